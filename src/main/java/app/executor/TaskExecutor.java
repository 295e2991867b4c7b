/*
 * Supplies one lazily created executor per process that forwards disk-IO work, main-thread checks
 * and main-thread posts to a single DefaultTaskExecutor.
 */
package app.executor;

import androidx.arch.core.executor.DefaultTaskExecutor;

public final class TaskExecutor extends androidx.arch.core.executor.TaskExecutor {
  public static volatile TaskExecutor instance;

  public final DefaultTaskExecutor delegate = new DefaultTaskExecutor();

  public static TaskExecutor getInstance() {
    if (instance != null) {
      return instance;
    }

    synchronized (TaskExecutor.class) {
      // Checked again under the lock because another thread may have created the instance between
      // the unlocked check and taking the monitor.
      if (instance != null) {
        return instance;
      }
      instance = new TaskExecutor();
    }

    return instance;
  }

  @Override
  public void executeOnDiskIO(Runnable runnable) {
    delegate.executeOnDiskIO(runnable);
  }

  public boolean isMainThread() {
    return delegate.isMainThread();
  }

  public void postToMainThread(Runnable runnable) {
    delegate.postToMainThread(runnable);
  }

}

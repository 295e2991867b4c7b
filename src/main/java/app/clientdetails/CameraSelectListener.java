/*
 * Handles a tap on one camera row. It makes the tapped position the adapter's selection and marks
 * the camera as selected. It then passes the camera to the listener and refreshes the whole list.
 */
package app.clientdetails;

import android.view.View;

import com.ralvenex.myco.smartsense.main.ui.CameraAdapter;
import com.ralvenex.myco.smartsense.networking.model.Camera;

import kotlin.jvm.internal.Intrinsics;

// Camera selection
public final class CameraSelectListener implements View.OnClickListener {
    public final CameraAdapter adapter;
    public final int position;
    public final Camera item;
    public final CameraAdapter.OnCameraClickListener listener;

    public CameraSelectListener(CameraAdapter cameraAdapter, int position, Camera camera, CameraAdapter.OnCameraClickListener onCameraClickListener) {
        this.adapter = cameraAdapter;
        this.position = position;
        this.item = camera;
        this.listener = onCameraClickListener;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        Intrinsics.checkNotNullParameter(this.item, "$item");
        Intrinsics.checkNotNullParameter(this.listener, "$listener");
        this.adapter.selectedPosition = this.position;
        // selectedPosition was just set to position, so this sets the flag to true.
        this.item.isSelected().set(this.position == this.adapter.selectedPosition);
        this.listener.onCameraClick(this.item);
        // A full refresh rebinds every visible row, not only the tapped one.
        this.adapter.notifyDataSetChanged();
    }
}

/*
 * A fixed-capacity stack of object references implementing Pools.Pool. release pushes an object
 * into the next free slot of the items array, and acquire pops the most recently released one.
 * size counts the filled slots, which always sit at the front of the array.
 */
package pool;

import androidx.core.util.Pools;

import app.clientrepo.ClientRepository;

public class ObjectPool implements Pools.Pool {
    public final Object items;
    public int size;

    @Override
    public boolean release(Object instance) {
        // Compares by identity, so releasing the same object twice throws, while an equal but
        // distinct object is accepted.
        boolean found;
        int i = 0;
        while (true) {
            if (i >= this.size) {
                found = false;
                break;
            } else if (((Object[]) this.items)[i] == instance) {
                found = true;
                break;
            } else {
                i++;
            }
        }
        if (found) {
            throw new IllegalStateException("Already in the pool!");
        }
        int length = ((Object[]) this.items).length;
        int count = this.size;
        // When the pool is full, release returns false and the caller keeps the object.
        if (count < length) {
            ((Object[]) this.items)[count] = instance;
            this.size = count + 1;
            return true;
        }
        return false;
    }

    /**
     * The argument is the capacity and must be positive; the pool starts empty.
     */
    public ObjectPool(int size) {
        if (size > 0) {
            this.items = new Object[size];
            return;
        }
        throw new IllegalArgumentException("The max pool size must be > 0");
    }

    @Override
    public Object acquire() {
        int count = this.size;
        if (count > 0) {
            int last = count - 1;
            Object items = this.items;
            Object result = ((Object[]) items)[last];
            ((Object[]) items)[last] = null;
            this.size = last;
            return result;
        }
        return null;
    }

    public ObjectPool(int i, ClientRepository s) {
        this.size = i;
        this.items = s;
    }

    public ObjectPool(String s, int i) {
        this.items = s;
        this.size = i;
    }
}

/* Stand-in for the host editor: a set of listening objects, read under a lock. */
package ly.img.android.pesdk.backend.model;

public interface EventSetInterface {
    boolean readLock();

    /** The object at index, or null past the end. */
    Object get(int index);

    void readUnlock();
}

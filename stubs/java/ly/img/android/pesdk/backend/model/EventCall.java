/* Stand-in for the host editor: an event class's three ways of calling the models of a set. */
package ly.img.android.pesdk.backend.model;

public interface EventCall {
    void call(EventSetInterface set, boolean isRevert);

    void callInMainThread(EventSetInterface set, boolean isRevert);

    void callOnWorkerThread(EventSetInterface set, boolean isRevert);
}

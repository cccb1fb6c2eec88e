/*
 * Stand-in for the host editor: the walk over a set that its generated event classes share. A subclass
 * hands each model to the handler interface of the given mode.
 */
package ly.img.android.pesdk.backend.model;

public abstract class AbstractEventCall implements EventCall {
    protected static final int SYNCHRONY = 0, MAIN_THREAD = 1, WORKER_THREAD = 2;

    protected abstract void deliver(EventSetInterface set, Object stateModel, boolean isRevert, int mode);

    private void walk(EventSetInterface set, boolean isRevert, int mode) {
        if (!set.readLock()) return;
        try {
            int i = 0;
            Object stateModel;
            while ((stateModel = set.get(i++)) != null) {
                deliver(set, stateModel, isRevert, mode);
            }
        } finally {
            set.readUnlock();
        }
    }

    @Override
    public void call(EventSetInterface set, boolean isRevert) {
        walk(set, isRevert, SYNCHRONY);
    }

    @Override
    public void callInMainThread(EventSetInterface set, boolean isRevert) {
        walk(set, isRevert, MAIN_THREAD);
    }

    @Override
    public void callOnWorkerThread(EventSetInterface set, boolean isRevert) {
        walk(set, isRevert, WORKER_THREAD);
    }
}

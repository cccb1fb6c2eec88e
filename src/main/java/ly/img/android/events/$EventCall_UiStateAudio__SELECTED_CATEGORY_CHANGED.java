package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/**
 * Dispatches the "UiStateAudio..SELECTED_CATEGORY_CHANGED" event. Lookups must use this key
 * exactly, including the double dot.
 */
public class $EventCall_UiStateAudio__SELECTED_CATEGORY_CHANGED implements EventCall {
    /**
     * The event name of this event
     */
    private final static String eventName = "UiStateAudio..SELECTED_CATEGORY_CHANGED";

    static {
        // Registration happens once, on class load; the dispatcher cannot find this event before
        // then.
        ImglyEventDispatcher.eventInterfaces.put(eventName, new $EventCall_UiStateAudio__SELECTED_CATEGORY_CHANGED());
    }


    /**
     * This will call all stateModels synchronous that implements the {@link Synchrony} interface to participate this event.
     *
     * @param set      a subset of all stateModels that implements the Synchrony Interface.
     * @param isRevert the revert flag, passed on to every stateModel
     */
    @Override
    public void call(EventSetInterface set, boolean isRevert) {
        // A failed read lock skips the whole set without calling any model or unlocking.
        if (!set.readLock()) return;

        try {
            int i = 0;
            Object stateModel;
            // Models are read until get returns null, so an empty set calls nothing. Each model is
            // handed to the set, cast to Synchrony.
            while ((stateModel = set.get(i++)) != null) {
                ((Synchrony) set).$callEvent_UiStateAudio__SELECTED_CATEGORY_CHANGED(stateModel, isRevert);
            }
        } finally {
            // The finally releases the lock even when a handler throws.
            set.readUnlock();
        }
    }

    /**
     * This will call all stateModels that implements the {@link MainThread} interface to participate this event.
     *
     * @param set      a subset of all stateModels that implements the MainThread Interface.
     * @param isRevert the revert flag, passed on to every stateModel
     */
    @Override
    public void callInMainThread(EventSetInterface set, boolean isRevert) {
        if (!set.readLock()) return;

        try {
            int i = 0;
            Object stateModel;
            // Same walk as in call; the set must implement MainThread, or the cast fails on the
            // first model.
            while ((stateModel = set.get(i++)) != null) {
                ((MainThread) set).$callEvent_UiStateAudio__SELECTED_CATEGORY_CHANGED_MAIN_TREAD(stateModel, isRevert);
            }
        } finally {
            set.readUnlock();
        }
    }

    /**
     * This will call all stateModels that implements the {@link WorkerThread} interface to participate this event.
     *
     * @param set      a subset of all stateModels that implements the WorkerThread Interface.
     * @param isRevert the revert flag, passed on to every stateModel
     */
    @Override
    public void callOnWorkerThread(EventSetInterface set, boolean isRevert) {
        if (!set.readLock()) return;

        try {
            int i = 0;
            Object stateModel;
            // Same walk; the set must implement WorkerThread here.
            while ((stateModel = set.get(i++)) != null) {
                ((WorkerThread) set).$callEvent_UiStateAudio__SELECTED_CATEGORY_CHANGED_WORKER_THREAD(stateModel, isRevert);
            }
        } finally {
            set.readUnlock();
        }
    }

    /**
     * Implemented by stateModels that take part in this event synchronously.
     */
    public interface Synchrony<T> {
        /**
         * Method that will be called for this event.
         *
         * @param stateModel the registered stateModel implements this Interface
         * @param isRevert   the revert flag of the event
         */
        void $callEvent_UiStateAudio__SELECTED_CATEGORY_CHANGED(T stateModel, boolean isRevert);
    }

    /**
     * Implemented by stateModels that take part in this event on the main thread.
     */
    public interface MainThread<T> {
        /**
         * Method that will be called for this event on the main thread.
         *
         * @param stateModel the registered stateModel implements this Interface
         * @param isRevert   the revert flag of the event
         */
        void $callEvent_UiStateAudio__SELECTED_CATEGORY_CHANGED_MAIN_TREAD(T stateModel, boolean isRevert);
    }

    /**
     * Implemented by stateModels that take part in this event on a worker thread.
     */
    public interface WorkerThread<T> {
        /**
         * Method that will be called for this event on a worker thread.
         *
         * @param stateModel the registered stateModel implements this Interface
         * @param isRevert   the revert flag of the event
         */
        void $callEvent_UiStateAudio__SELECTED_CATEGORY_CHANGED_WORKER_THREAD(T stateModel, boolean isRevert);
    }
}

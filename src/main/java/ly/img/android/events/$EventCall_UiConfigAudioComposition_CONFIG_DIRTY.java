package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/**
 * Dispatches the "UiConfigAudioComposition.CONFIG_DIRTY" event to every state model in an event
 * set, in one of three threading modes.
 */
public class $EventCall_UiConfigAudioComposition_CONFIG_DIRTY implements EventCall {
    /**
     * The event name of this event
     */
    private final static String eventName = "UiConfigAudioComposition.CONFIG_DIRTY";

    static {
        // One shared instance is registered under the event name when this class is loaded, so the
        // dispatcher can only find it after that load.
        ImglyEventDispatcher.eventInterfaces.put(eventName, new $EventCall_UiConfigAudioComposition_CONFIG_DIRTY());
    }


    /**
     * This will call all stateModels synchronous that implements the {@link $EventCall_UiConfigAudioComposition_CONFIG_DIRTY.Synchrony} interface to participate this event.
     *
     * @param set      a subset of all stateModels that implements the Synchrony Interface.
     * @param isRevert the revert flag, passed on to every stateModel
     */
    @Override
    public void call(EventSetInterface set, boolean isRevert) {
        // If the read lock cannot be taken, the event is dropped for this set: nothing is called
        // and nothing is unlocked.
        if (!set.readLock()) return;

        try {
            int i = 0;
            Object stateModel;
            // The loop stops at the first null from get, so an empty set calls nothing. The set
            // itself, not the model, is cast to the handler interface.
            while ((stateModel = set.get(i++)) != null) {
                ((Synchrony) set).$callEvent_UiConfigAudioComposition_CONFIG_DIRTY(stateModel, isRevert);
            }
        } finally {
            // Unlocking in finally keeps a throwing handler from leaving the set read-locked.
            set.readUnlock();
        }
    }

    /**
     * This will call all stateModels that implements the {@link $EventCall_UiConfigAudioComposition_CONFIG_DIRTY.MainThread} interface to participate this event.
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
            // Same walk as in call, but the set must implement MainThread, or the cast fails on
            // the first model.
            while ((stateModel = set.get(i++)) != null) {
                ((MainThread) set).$callEvent_UiConfigAudioComposition_CONFIG_DIRTY_MAIN_TREAD(stateModel, isRevert);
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
            // Same walk again; the set must implement WorkerThread here.
            while ((stateModel = set.get(i++)) != null) {
                ((WorkerThread) set).$callEvent_UiConfigAudioComposition_CONFIG_DIRTY_WORKER_THREAD(stateModel, isRevert);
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
        void $callEvent_UiConfigAudioComposition_CONFIG_DIRTY(T stateModel, boolean isRevert);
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
        void $callEvent_UiConfigAudioComposition_CONFIG_DIRTY_MAIN_TREAD(T stateModel, boolean isRevert);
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
        void $callEvent_UiConfigAudioComposition_CONFIG_DIRTY_WORKER_THREAD(T stateModel, boolean isRevert);
    }
}

/* Stand-in for the host editor's generated event class of "HistoryState.REDO". */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.AbstractEventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_HistoryState_REDO extends AbstractEventCall {
    static {
        ImglyEventDispatcher.eventInterfaces.put("HistoryState.REDO", new $EventCall_HistoryState_REDO());
    }

    @Override
    protected void deliver(EventSetInterface set, Object stateModel, boolean isRevert, int mode) {
        ((MainThread) set).$callEvent_HistoryState_REDO_MAIN_TREAD(stateModel, isRevert);
    }

    public interface MainThread<T> {
        void $callEvent_HistoryState_REDO_MAIN_TREAD(T stateModel, boolean isRevert);
    }
}

/* Stand-in for the host editor's generated event class of "HistoryState.UNDO". */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.AbstractEventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_HistoryState_UNDO extends AbstractEventCall {
    static {
        ImglyEventDispatcher.eventInterfaces.put("HistoryState.UNDO", new $EventCall_HistoryState_UNDO());
    }

    @Override
    protected void deliver(EventSetInterface set, Object stateModel, boolean isRevert, int mode) {
        ((MainThread) set).$callEvent_HistoryState_UNDO_MAIN_TREAD(stateModel, isRevert);
    }

    public interface MainThread<T> {
        void $callEvent_HistoryState_UNDO_MAIN_TREAD(T stateModel, boolean isRevert);
    }
}

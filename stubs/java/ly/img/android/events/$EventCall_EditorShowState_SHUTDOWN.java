/* Stand-in for the host editor's generated event class of "EditorShowState.SHUTDOWN". */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.AbstractEventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_SHUTDOWN extends AbstractEventCall {
    static {
        ImglyEventDispatcher.eventInterfaces.put("EditorShowState.SHUTDOWN", new $EventCall_EditorShowState_SHUTDOWN());
    }

    @Override
    protected void deliver(EventSetInterface set, Object stateModel, boolean isRevert, int mode) {
        ((Synchrony) set).$callEvent_EditorShowState_SHUTDOWN(stateModel, isRevert);
    }

    public interface Synchrony<T> {
        void $callEvent_EditorShowState_SHUTDOWN(T stateModel, boolean isRevert);
    }
}

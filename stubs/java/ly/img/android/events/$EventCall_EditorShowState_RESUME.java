/* Stand-in for the host editor's generated event class of "EditorShowState.RESUME". */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.AbstractEventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_RESUME extends AbstractEventCall {
    static {
        ImglyEventDispatcher.eventInterfaces.put("EditorShowState.RESUME", new $EventCall_EditorShowState_RESUME());
    }

    @Override
    protected void deliver(EventSetInterface set, Object stateModel, boolean isRevert, int mode) {
        ((Synchrony) set).$callEvent_EditorShowState_RESUME(stateModel, isRevert);
    }

    public interface Synchrony<T> {
        void $callEvent_EditorShowState_RESUME(T stateModel, boolean isRevert);
    }
}

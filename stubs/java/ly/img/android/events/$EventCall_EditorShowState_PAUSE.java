/* Stand-in for the host editor's generated event class of "EditorShowState.PAUSE". */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.AbstractEventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_EditorShowState_PAUSE extends AbstractEventCall {
    static {
        ImglyEventDispatcher.eventInterfaces.put("EditorShowState.PAUSE", new $EventCall_EditorShowState_PAUSE());
    }

    @Override
    protected void deliver(EventSetInterface set, Object stateModel, boolean isRevert, int mode) {
        ((Synchrony) set).$callEvent_EditorShowState_PAUSE(stateModel, isRevert);
    }

    public interface Synchrony<T> {
        void $callEvent_EditorShowState_PAUSE(T stateModel, boolean isRevert);
    }
}

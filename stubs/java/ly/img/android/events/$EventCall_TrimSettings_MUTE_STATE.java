/* Stand-in for the host editor's generated event class of "TrimSettings.MUTE_STATE". */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.AbstractEventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_TrimSettings_MUTE_STATE extends AbstractEventCall {
    static {
        ImglyEventDispatcher.eventInterfaces.put("TrimSettings.MUTE_STATE", new $EventCall_TrimSettings_MUTE_STATE());
    }

    @Override
    protected void deliver(EventSetInterface set, Object stateModel, boolean isRevert, int mode) {
        ((MainThread) set).$callEvent_TrimSettings_MUTE_STATE_MAIN_TREAD(stateModel, isRevert);
    }

    public interface MainThread<T> {
        void $callEvent_TrimSettings_MUTE_STATE_MAIN_TREAD(T stateModel, boolean isRevert);
    }
}

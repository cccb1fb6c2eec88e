/* Stand-in for the host editor's generated event class of "AudioOverlaySettings.START_TIME". */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.AbstractEventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_AudioOverlaySettings_START_TIME extends AbstractEventCall {
    static {
        ImglyEventDispatcher.eventInterfaces.put("AudioOverlaySettings.START_TIME", new $EventCall_AudioOverlaySettings_START_TIME());
    }

    @Override
    protected void deliver(EventSetInterface set, Object stateModel, boolean isRevert, int mode) {
        ((Synchrony) set).$callEvent_AudioOverlaySettings_START_TIME(stateModel, isRevert);
    }

    public interface Synchrony<T> {
        void $callEvent_AudioOverlaySettings_START_TIME(T stateModel, boolean isRevert);
    }
}

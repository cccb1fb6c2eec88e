/* Stand-in for the host editor's generated event class of "AudioOverlaySettings.AUDIO_OVERLAY_SELECTED". */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.AbstractEventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_AudioOverlaySettings_AUDIO_OVERLAY_SELECTED extends AbstractEventCall {
    static {
        ImglyEventDispatcher.eventInterfaces.put("AudioOverlaySettings.AUDIO_OVERLAY_SELECTED", new $EventCall_AudioOverlaySettings_AUDIO_OVERLAY_SELECTED());
    }

    @Override
    protected void deliver(EventSetInterface set, Object stateModel, boolean isRevert, int mode) {
        if (mode == WORKER_THREAD) {
            ((WorkerThread) set).$callEvent_AudioOverlaySettings_AUDIO_OVERLAY_SELECTED_WORKER_THREAD(stateModel, isRevert);
        } else {
            ((Synchrony) set).$callEvent_AudioOverlaySettings_AUDIO_OVERLAY_SELECTED(stateModel, isRevert);
        }
    }

    public interface Synchrony<T> {
        void $callEvent_AudioOverlaySettings_AUDIO_OVERLAY_SELECTED(T stateModel, boolean isRevert);
    }

    public interface WorkerThread<T> {
        void $callEvent_AudioOverlaySettings_AUDIO_OVERLAY_SELECTED_WORKER_THREAD(T stateModel, boolean isRevert);
    }
}

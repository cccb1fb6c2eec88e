/* Stand-in for the host editor's generated event class of "VideoState.PRESENTATION_TIME". */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.AbstractEventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_VideoState_PRESENTATION_TIME extends AbstractEventCall {
    static {
        ImglyEventDispatcher.eventInterfaces.put("VideoState.PRESENTATION_TIME", new $EventCall_VideoState_PRESENTATION_TIME());
    }

    @Override
    protected void deliver(EventSetInterface set, Object stateModel, boolean isRevert, int mode) {
        ((Synchrony) set).$callEvent_VideoState_PRESENTATION_TIME(stateModel, isRevert);
    }

    public interface Synchrony<T> {
        void $callEvent_VideoState_PRESENTATION_TIME(T stateModel, boolean isRevert);
    }
}

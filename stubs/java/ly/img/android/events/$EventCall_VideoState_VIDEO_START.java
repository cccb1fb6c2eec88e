/* Stand-in for the host editor's generated event class of "VideoState.VIDEO_START". */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.AbstractEventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_VideoState_VIDEO_START extends AbstractEventCall {
    static {
        ImglyEventDispatcher.eventInterfaces.put("VideoState.VIDEO_START", new $EventCall_VideoState_VIDEO_START());
    }

    @Override
    protected void deliver(EventSetInterface set, Object stateModel, boolean isRevert, int mode) {
        ((MainThread) set).$callEvent_VideoState_VIDEO_START_MAIN_TREAD(stateModel, isRevert);
    }

    public interface MainThread<T> {
        void $callEvent_VideoState_VIDEO_START_MAIN_TREAD(T stateModel, boolean isRevert);
    }
}

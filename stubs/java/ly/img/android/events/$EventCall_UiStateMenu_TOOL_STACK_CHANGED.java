/* Stand-in for the host editor's generated event class of "UiStateMenu.TOOL_STACK_CHANGED". */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.AbstractEventCall;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

public class $EventCall_UiStateMenu_TOOL_STACK_CHANGED extends AbstractEventCall {
    static {
        ImglyEventDispatcher.eventInterfaces.put("UiStateMenu.TOOL_STACK_CHANGED", new $EventCall_UiStateMenu_TOOL_STACK_CHANGED());
    }

    @Override
    protected void deliver(EventSetInterface set, Object stateModel, boolean isRevert, int mode) {
        ((MainThread) set).$callEvent_UiStateMenu_TOOL_STACK_CHANGED_MAIN_TREAD(stateModel, isRevert);
    }

    public interface MainThread<T> {
        void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MAIN_TREAD(T stateModel, boolean isRevert);
    }
}

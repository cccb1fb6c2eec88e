/*
 * Returns the VideoState state model from the context's state handler each time it is invoked, as
 * a function yielding a StateObservable.
 */
package ly.img.android.pesdk.ui.widgets

import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerContext
import ly.img.android.pesdk.backend.model.state.manager.StateObservable

class VideoStateProvider(val stateHandlerContext: StateHandlerContext) : () -> StateObservable {
    override fun invoke(): StateObservable = stateHandlerContext.stateHandler.getStateModel(VideoState::class.java)
}

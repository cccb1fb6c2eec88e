/*
 * Returns the AudioOverlaySettings state model from the context's state handler each time it is
 * invoked, as a function yielding a StateObservable.
 */
package ly.img.android.pesdk.ui.widgets

import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerContext
import ly.img.android.pesdk.backend.model.state.manager.StateObservable

class AudioOverlaySettingsProvider(val stateHandlerContext: StateHandlerContext) : () -> StateObservable {
    override fun invoke(): StateObservable = stateHandlerContext.stateHandler.getStateModel(AudioOverlaySettings::class.java)
}

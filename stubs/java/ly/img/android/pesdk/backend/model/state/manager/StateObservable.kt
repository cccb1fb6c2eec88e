/* Stand-in for the host editor: the base of its state models, which fire events through their handler. */
package ly.img.android.pesdk.backend.model.state.manager

abstract class StateObservable {
    lateinit var stateHandler: StateHandler

    fun dispatchEvent(event: String, isRevert: Boolean = false) {
        if (::stateHandler.isInitialized) stateHandler.dispatch(event, isRevert)
    }
}

abstract class ImglyState : StateObservable()

abstract class Settings<T : Settings<T>> : StateObservable()

interface SettingsHolderInterface

interface StateHandlerContext {
    val stateHandler: StateHandler
}

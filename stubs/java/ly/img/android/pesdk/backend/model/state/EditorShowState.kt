/* Stand-in for the host editor: its screen's life cycle, told by event. */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState

class EditorShowState : ImglyState() {
    fun resume() = dispatchEvent("EditorShowState.RESUME")

    fun pause() = dispatchEvent("EditorShowState.PAUSE")

    fun shutdown() = dispatchEvent("EditorShowState.SHUTDOWN")
}

/*
 * Stand-in for the host editor's video player, which is not rebuilt here: the video's length, whether it
 * plays and its presentation time, each change told by event.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState

class VideoState : ImglyState() {
    var durationInNano = 0L

    var isPlaying = false
        private set

    var presentationTimeInNano = 0L
        set(value) {
            field = value
            dispatchEvent("VideoState.PRESENTATION_TIME")
        }

    /** Seeking moves the presentation time. */
    var seekTimeInNano: Long
        get() = presentationTimeInNano
        set(value) {
            presentationTimeInNano = value
        }

    fun startVideo() {
        isPlaying = true
        dispatchEvent("VideoState.VIDEO_START")
    }

    fun stopVideo() {
        isPlaying = false
        dispatchEvent("VideoState.VIDEO_STOP")
    }
}

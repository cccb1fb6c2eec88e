/* Stand-in for the host editor: the audio track laid over the video, and where in it the video starts. */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.state.manager.Settings

class AudioOverlaySettings : Settings<AudioOverlaySettings>() {
    var audioOverlay: AudioTrackAsset? = null
        set(value) {
            field = value
            dispatchEvent("AudioOverlaySettings.AUDIO_OVERLAY_SELECTED")
        }

    /** The time in the audio track at which the video starts. */
    var startTimeInNano = 0L
        set(value) {
            field = value
            dispatchEvent("AudioOverlaySettings.START_TIME")
        }
}

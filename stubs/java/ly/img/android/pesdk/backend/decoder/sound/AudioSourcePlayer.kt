/*
 * Stand-in for the host editor's audio player, which drives the sound device: it keeps which source
 * plays and whether it is playing, paused or stopped, and makes no sound.
 */
package ly.img.android.pesdk.backend.decoder.sound

import ly.img.android.pesdk.backend.decoder.AudioSource

class AudioSourcePlayer {
    /** A new source starts playing. */
    var audioSource: AudioSource? = null
        set(value) {
            field = value
            isPlaying = value != null
        }
    var isPlaying = false
        private set
    private var pausedByApp = false

    fun stop() {
        isPlaying = false
    }

    fun onAppPause() {
        pausedByApp = isPlaying
        stop()
    }

    fun onAppResume() {
        if (pausedByApp) isPlaying = true
        pausedByApp = false
    }

    fun onAppStop() {
        audioSource = null
    }
}

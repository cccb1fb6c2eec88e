/* Stand-in for the host editor: the video's own sound and the shortest length it may be trimmed to. */
package ly.img.android.pesdk.backend.model.state

import java.util.concurrent.TimeUnit
import ly.img.android.pesdk.backend.model.state.manager.Settings

class TrimSettings : Settings<TrimSettings>() {
    val minimalVideoLengthInNanoseconds = TimeUnit.MILLISECONDS.toNanos(500)

    var isMuted = false
        set(value) {
            field = value
            dispatchEvent("TrimSettings.MUTE_STATE")
        }
}

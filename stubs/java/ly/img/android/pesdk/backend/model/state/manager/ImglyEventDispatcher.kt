/* Stand-in for the host editor: the event classes by event name; each registers itself when loaded. */
package ly.img.android.pesdk.backend.model.state.manager

import java.util.concurrent.ConcurrentHashMap
import ly.img.android.pesdk.backend.model.EventCall

object ImglyEventDispatcher {
    @JvmField
    val eventInterfaces = ConcurrentHashMap<String, EventCall>()

    fun find(event: String): EventCall = eventInterfaces[event] ?: run {
        Class.forName("ly.img.android.events.\$EventCall_" + event.replace('.', '_'))
        eventInterfaces.getValue(event)
    }
}

/*
 * Stand-in for the host editor's state handler: one model per class, made on first use; the modules'
 * INIT and event accessor maps loaded when it is made; listeners registered through their accessor's
 * event set; events delivered through the $EventCall classes.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.content.Context
import android.content.ContextWrapper
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import ly.img.android.events.`$EventAccessorMap`
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.utils.ThreadUtils

class StateHandler(context: Context) : SettingsHolderInterface {
    private val models = HashMap<Class<*>, StateObservable>()
    private val eventSets = ConcurrentHashMap<Class<*>, `$EventSet`>()
    private val firedEvents: MutableSet<String> = ConcurrentHashMap.newKeySet()

    init {
        handlers[context] = this
        ImageSource.context = context.applicationContext
        for (module in MODULES) {
            Class.forName("$module.INIT").getConstructor(SettingsHolderInterface::class.java).newInstance(this)
            Class.forName("$module.events.\$EventAccessorMap")
        }
    }

    operator fun <T : StateObservable> get(type: KClass<T>): T = getStateModel(type.java)

    @Suppress("UNCHECKED_CAST")
    fun <T : StateObservable> getStateModel(type: Class<T>): T = synchronized(models) {
        models.getOrPut(type) { type.getDeclaredConstructor().newInstance().also { it.stateHandler = this } } as T
    }

    fun <T : StateObservable> getSettingsModel(type: Class<T>): T = getStateModel(type)

    fun registerSettingsListener(listener: Any) = eventSetOf(listener).add(listener)

    fun unregisterSettingsListener(listener: Any) = eventSetOf(listener).remove(listener)

    private fun eventSetOf(listener: Any): `$EventSet` {
        var type: Class<*>? = listener.javaClass
        while (type != null && type !in `$EventAccessorMap`.classAccessorsMap) type = type.superclass
        val accessor = `$EventAccessorMap`.classAccessorsMap[type] ?: error("No event accessor for ${listener.javaClass}")
        return eventSets.getOrPut(accessor) {
            (accessor.getDeclaredConstructor().newInstance() as `$EventSet`).also {
                it.stateHandler = this
                it.initStates = firedEvents
            }
        }
    }

    /** Delivers the event to every set that lists it, on the thread that the set asks for. */
    fun dispatch(event: String, isRevert: Boolean) {
        firedEvents += event
        val call by lazy { ImglyEventDispatcher.find(event) }
        for (set in eventSets.values) {
            when (event) {
                in set.synchronyEventNames -> call.call(set, isRevert)
                in set.mainThreadEventNames -> ThreadUtils.runOnMainThread { call.callInMainThread(set, isRevert) }
                in set.workerThreadEventNames -> ThreadUtils.runOnWorkerThread { call.callOnWorkerThread(set, isRevert) }
            }
        }
    }

    companion object {
        private val MODULES = listOf("ly.img.android.pesdk.ui.audio_composition")
        private val handlers = Collections.synchronizedMap(WeakHashMap<Context, StateHandler>())

        /** The handler made for this context or one that it wraps. */
        @JvmStatic
        fun findInViewContext(context: Context): StateHandler {
            var current: Context? = context
            while (current != null) {
                handlers[current]?.let { return it }
                current = (current as? ContextWrapper)?.baseContext
            }
            error("No StateHandler for $context")
        }
    }
}

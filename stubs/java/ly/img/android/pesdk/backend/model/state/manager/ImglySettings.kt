/*
 * Stand-in for the host editor: settings whose values are property delegates, written to a parcel in
 * the order they are declared and read back in that order. No licence is present, so no feature is.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.constant.RevertStrategy

abstract class ImglySettings(parcel: Parcel?) : Settings<ImglySettings>(), Parcelable, Cloneable {
    private val parceled: List<Any?>? = parcel?.let {
        ArrayList<Any?>().apply { it.readList(this, this@ImglySettings.javaClass.classLoader) }
    }
    private val values = ArrayList<Value<*>>()

    @Suppress("UNCHECKED_CAST")
    protected fun <T> value(initial: T, revertStrategy: RevertStrategy): ReadWriteProperty<Any, T> =
        Value(if (parceled != null) parceled[values.size] as T else initial).also { values += it }

    private class Value<T>(var value: T) : ReadWriteProperty<Any, T> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = value
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            this.value = value
        }
    }

    abstract fun hasChanges(): Boolean

    abstract fun hasNonDefaults(): Boolean

    abstract fun isAllowedWithLicensed(): Boolean

    protected fun hasFeature(feature: Feature): Boolean = false

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeList(values.map { it.value })
}

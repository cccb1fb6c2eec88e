/* Stand-in for the host editor: a list that tells its callbacks of every change, before and after removals. */
package ly.img.android.pesdk.utils

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.CopyOnWriteArrayList

open class DataSourceArrayList<T> : ArrayList<T>, Parcelable {
    interface Callback {
        fun listInvalid(data: List<*>)
        fun listItemChanged(data: List<*>, index: Int)
        fun listItemAdded(data: List<*>, index: Int)
        fun listItemsAdded(data: List<*>, from: Int, to: Int)
        fun listItemRemoved(data: List<*>, index: Int)
        fun listItemsRemoved(data: List<*>, from: Int, to: Int)
        fun beforeListItemRemoved(data: List<*>, index: Int)
        fun beforeListItemsRemoved(data: List<*>, from: Int, to: Int)
    }

    private val callbacks = CopyOnWriteArrayList<Callback>()

    constructor() : super()

    @Suppress("UNCHECKED_CAST")
    protected constructor(parcel: Parcel) : super() {
        parcel.readList(this as MutableList<Any?>, javaClass.classLoader)
    }

    fun addCallback(callback: Callback) = callbacks.addIfAbsent(callback)

    fun removeCallback(callback: Callback) = callbacks.remove(callback)

    private inline fun tell(event: Callback.() -> Unit) = callbacks.forEach(event)

    /** Replaces the whole content. */
    fun set(list: Collection<T>) {
        super.clear()
        super.addAll(list)
        tell { listInvalid(this@DataSourceArrayList) }
    }

    override fun add(element: T): Boolean = super.add(element).also { tell { listItemAdded(this@DataSourceArrayList, size - 1) } }

    override fun add(index: Int, element: T) {
        super.add(index, element)
        tell { listItemAdded(this@DataSourceArrayList, index) }
    }

    override fun addAll(elements: Collection<T>): Boolean {
        val from = size
        return super.addAll(elements).also { tell { listItemsAdded(this@DataSourceArrayList, from, size) } }
    }

    override fun set(index: Int, element: T): T = super.set(index, element).also { tell { listItemChanged(this@DataSourceArrayList, index) } }

    override fun removeAt(index: Int): T {
        tell { beforeListItemRemoved(this@DataSourceArrayList, index) }
        return super.removeAt(index).also { tell { listItemRemoved(this@DataSourceArrayList, index) } }
    }

    override fun remove(element: T): Boolean = indexOf(element).let { it >= 0 && removeAt(it).let { true } }

    override fun removeRange(fromIndex: Int, toIndex: Int) {
        tell { beforeListItemsRemoved(this@DataSourceArrayList, fromIndex, toIndex) }
        super.removeRange(fromIndex, toIndex)
        tell { listItemsRemoved(this@DataSourceArrayList, fromIndex, toIndex) }
    }

    override fun clear() = removeRange(0, size)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeList(this)

    companion object {
        @JvmField
        val CREATOR = parcelCreator { DataSourceArrayList<Any?>(it) }
    }
}

/* Stand-in for the host editor: an entry of a DataSourceListAdapter. */
package ly.img.android.pesdk.ui.adapter

interface DataSourceInterface {
    /** The layout of the entry, which is also its view type. */
    fun getLayout(): Int

    fun isSelectable(): Boolean = false

    fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>> = DataSourceListAdapter.DefaultViewHolder::class.java
}

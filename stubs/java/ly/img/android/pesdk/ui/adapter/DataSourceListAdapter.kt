/*
 * Stand-in for the host editor's list adapter: an entry's layout is its view type and its holder is made
 * from getViewHolderClass(); bindData(item) runs at once, createAsyncData on a worker thread and then
 * bindData(item, data) on the main thread. One entry at most is selected.
 */
package ly.img.android.pesdk.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.widgets.ImageSourceView
import ly.img.android.pesdk.utils.DataSourceArrayList
import ly.img.android.pesdk.utils.ThreadUtils

@Suppress("UNCHECKED_CAST")
open class DataSourceListAdapter : RecyclerView.Adapter<DataSourceListAdapter.DataSourceViewHolder<*, *>>(), DataSourceArrayList.Callback {
    interface OnItemClickListener<T> {
        fun onItemClick(entity: T?)
    }

    var data: List<DataSourceInterface> = emptyList()
        private set
    private var listener: OnItemClickListener<DataSourceInterface>? = null
    private var selected: DataSourceInterface? = null

    fun setData(data: List<DataSourceInterface>) {
        (this.data as? DataSourceArrayList<*>)?.removeCallback(this)
        this.data = data
        (data as? DataSourceArrayList<*>)?.addCallback(this)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<*>) {
        this.listener = listener as OnItemClickListener<DataSourceInterface>
    }

    fun dispatchOnItemClick(item: DataSourceInterface?) = listener?.onItemClick(item)

    fun dispatchOnItemClick(index: Int) = dispatchOnItemClick(data.getOrNull(index))

    /** Selects the entry, or nothing with null; an entry that is not selectable changes nothing. */
    fun setSelection(item: DataSourceInterface?) {
        if (item?.isSelectable() == false) return
        val old = selected
        selected = item
        for (position in intArrayOf(getPosition(old), getPosition(item))) {
            if (position >= 0) notifyItemChanged(position)
        }
    }

    fun setSelection(index: Int) = setSelection(data.getOrNull(index))

    fun getPosition(item: DataSourceInterface?): Int = if (item == null) -1 else data.indexOf(item)

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int) = data[position].getLayout()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataSourceViewHolder<*, *> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holderClass = data.first { it.getLayout() == viewType }.getViewHolderClass()
        return holderClass.getConstructor(View::class.java).newInstance(view).also { it.adapter = this }
    }

    override fun onBindViewHolder(holder: DataSourceViewHolder<*, *>, position: Int) =
        (holder as DataSourceViewHolder<Any, Any>).bind(data[position], data[position] == selected)

    override fun listInvalid(data: List<*>) = notifyDataSetChanged()
    override fun listItemChanged(data: List<*>, index: Int) = notifyDataSetChanged()
    override fun listItemAdded(data: List<*>, index: Int) = notifyDataSetChanged()
    override fun listItemsAdded(data: List<*>, from: Int, to: Int) = notifyDataSetChanged()
    override fun listItemRemoved(data: List<*>, index: Int) = notifyDataSetChanged()
    override fun listItemsRemoved(data: List<*>, from: Int, to: Int) = notifyDataSetChanged()
    override fun beforeListItemRemoved(data: List<*>, index: Int) = Unit
    override fun beforeListItemsRemoved(data: List<*>, from: Int, to: Int) = Unit

    abstract class DataSourceViewHolder<T, D>(view: View) : RecyclerView.ViewHolder(view) {
        val stateHandler: StateHandler = StateHandler.findInViewContext(view.context)
        val uiDensity: Float = view.resources.displayMetrics.density
        internal var adapter: DataSourceListAdapter? = null
        private var item: T? = null

        internal fun bind(item: T, selected: Boolean) {
            this.item = item
            bindData(item)
            setSelectedState(selected)
            ThreadUtils.runOnWorkerThread {
                val data = createAsyncData(item) ?: return@runOnWorkerThread
                ThreadUtils.runOnMainThread { if (this.item === item) bindData(item, data) }
            }
        }

        open fun createAsyncData(data: T): D? = null

        abstract fun bindData(data: T)

        open fun bindData(data: T, d: D) = Unit

        open fun setSelectedState(selected: Boolean) {
            itemView.isSelected = selected
        }

        fun dispatchOnItemClick() = adapter?.dispatchOnItemClick(item as DataSourceInterface?)

        fun dispatchSelection() = adapter?.setSelection(item as DataSourceInterface?)
    }

    /** Binds the label and image of entries that have no holder of their own; a toggle shows as activated. */
    class DefaultViewHolder(view: View) : DataSourceViewHolder<AbstractIdItem, Unit>(view) {
        private val labelView = view.findViewById<TextView?>(R.id.label)
        private val imageView = view.findViewById<ImageSourceView?>(R.id.image)

        init {
            view.setOnClickListener {
                dispatchOnItemClick()
                dispatchSelection()
            }
        }

        override fun bindData(data: AbstractIdItem) {
            labelView?.text = data.getName(itemView.context)
            data.thumbnailSource?.let { imageView?.setImageSource(it) }
            itemView.isActivated = (data as? ToggleOption)?.isChecked == true
        }
    }
}

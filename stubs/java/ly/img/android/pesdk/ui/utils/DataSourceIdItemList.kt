/* Stand-in for the host editor: a DataSourceArrayList of items found by id. */
package ly.img.android.pesdk.ui.utils

import android.os.Parcel
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.utils.DataSourceArrayList
import ly.img.android.pesdk.utils.parcelCreator

class DataSourceIdItemList<T : AbstractIdItem> : DataSourceArrayList<T> {
    constructor() : super()

    private constructor(parcel: Parcel) : super(parcel)

    fun findById(id: String?): T? = firstOrNull { it.id == id }

    companion object {
        @JvmField
        val CREATOR = parcelCreator { DataSourceIdItemList<AbstractIdItem>(it) }
    }
}

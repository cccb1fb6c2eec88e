/*
 * Stand-in for the host editor's tool options: an option with a number id, a quick option, a toggle and
 * the space between groups of options.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.utils.parcelCreator

open class OptionItem : AbstractIdItem {
    constructor(id: Int, @StringRes name: Int, icon: ImageSource?) : super(id.toString(), name, icon)

    protected constructor(parcel: Parcel) : super(parcel)

    val optionId: Int
        get() = id!!.toInt()

    override fun getLayout() = R.layout.imgly_list_item_option

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = parcelCreator(::OptionItem)
    }
}

class QuickOptionItem : OptionItem {
    constructor(id: Int, @StringRes name: Int, icon: ImageSource?) : super(id, name, icon)

    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = parcelCreator(::QuickOptionItem)
    }
}

class ToggleOption : OptionItem {
    var isChecked = false

    constructor(id: Int, @StringRes name: Int, icon: ImageSource?) : super(id, name, icon)

    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR = parcelCreator(::ToggleOption)
    }
}

class SpaceItem : OptionItem {
    constructor() : super(-1, 0, null)

    private constructor(parcel: Parcel) : super(parcel)

    override fun getLayout() = R.layout.imgly_list_item_space

    companion object {
        @JvmField
        val CREATOR = parcelCreator(::SpaceItem)

        /** Sets the list to the groups' items with a space between each two groups. */
        @JvmStatic
        fun fillListSpacedByGroups(list: MutableList<OptionItem>, lists: List<List<OptionItem>>) {
            list.clear()
            lists.forEachIndexed { index, group ->
                if (index > 0) list.add(SpaceItem())
                list.addAll(group)
            }
        }
    }
}

/*
 * Models a selectable list category that groups audio track items, named either by a string
 * resource or by a plain string. Every constructor copies the given tracks into a
 * DataSourceArrayList and picks a row layout. When a preview source is passed, it uses the normal
 * category layout. Otherwise it uses the icon layout with the default category drawable. The
 * tracks and the chosen layout are written to a Parcel after the base item's fields, and the
 * parcel constructor used by CREATOR reads them back in that same order.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.audio_composition.R
import ly.img.android.pesdk.utils.DataSourceArrayList

class AudioTrackCategoryItem : AbstractIdItem {
    constructor(id: String, @StringRes name: Int, previewSource: ImageSource?,
                data: List<AudioTrackItem>)
            : super(id, name, previewSource) {
        this.data = DataSourceArrayList<AudioTrackItem>()
        this.data.set(data)
        layout = R.layout.imgly_list_item_audio_category
    }

    constructor(id: String, @StringRes name: Int, previewSource: ImageSource?,
                vararg data: AudioTrackItem)
            : super(id, name, previewSource) {
        this.data = DataSourceArrayList<AudioTrackItem>()
        // listOf(*data) turns the vararg array into a list so this shape shares the same set call
        // as the list constructors; passing no tracks yields an empty category.
        this.data.set(listOf(*data))
        layout = R.layout.imgly_list_item_audio_category
    }

    constructor(id: String, name: String, previewSource: ImageSource?,
                data: List<AudioTrackItem>)
            : super(id, name, previewSource) {
        this.data = DataSourceArrayList<AudioTrackItem>()
        this.data.set(data)
        layout = R.layout.imgly_list_item_audio_category
    }

    constructor(id: String, name: String, previewSource: ImageSource?,
                vararg data: AudioTrackItem)
            : super(id, name, previewSource) {
        this.data = DataSourceArrayList<AudioTrackItem>()
        this.data.set(listOf(*data))
        layout = R.layout.imgly_list_item_audio_category
    }

    // Without a preview source the default category icon and the icon layout are used.
    constructor(id: String, @StringRes name: Int,
                data: List<AudioTrackItem>)
            : super(id, name, ImageSource.create(R.drawable.imgly_icon_audio_category)) {
        this.data = DataSourceArrayList<AudioTrackItem>()
        this.data.set(data)
        layout = R.layout.imgly_list_item_audio_category_icon
    }

    constructor(id: String, @StringRes name: Int,
                vararg data: AudioTrackItem)
            : super(id, name, ImageSource.create(R.drawable.imgly_icon_audio_category)) {
        this.data = DataSourceArrayList<AudioTrackItem>()
        this.data.set(listOf(*data))
        layout = R.layout.imgly_list_item_audio_category_icon
    }

    constructor(id: String, name: String,
                data: List<AudioTrackItem>)
            : super(id, name, ImageSource.create(R.drawable.imgly_icon_audio_category)) {
        this.data = DataSourceArrayList<AudioTrackItem>()
        this.data.set(data)
        layout = R.layout.imgly_list_item_audio_category_icon
    }

    constructor(id: String, name: String,
                vararg data: AudioTrackItem)
            : super(id, name, ImageSource.create(R.drawable.imgly_icon_audio_category)) {
        this.data = DataSourceArrayList<AudioTrackItem>()
        this.data.set(listOf(*data))
        layout = R.layout.imgly_list_item_audio_category_icon
    }

    /**
     * Assigned by every constructor and restored from the parcel, so a category rebuilt from a
     * Parcel keeps the same layout variant as the one that was written.
     */
    private val layout: Int

    override fun getLayout(): Int = layout

    override fun isSelectable() = true

    override fun <T : AbstractAsset> getData(configMap: ConfigMap<T>): T? {
        return super.getData(configMap)
    }

    protected val data: DataSourceArrayList<AudioTrackItem>

    /**
     * Returns the backing list itself, not a copy, so adding or removing through it changes this
     * category's tracks.
     */
    val audioTrackList: ArrayList<AudioTrackItem>
        get() = data

    /**
     * Two categories are equal only if both the id and the track lists match; the name and preview
     * source are not compared.
     */
    override fun equals(other: Any?): Boolean {
        return other is AudioTrackCategoryItem && this.id == other.id && this.data == other.data
    }

    /**
     * Hashing only the tracks stays consistent with equals, since equal categories always have
     * equal lists; categories with the same tracks but different ids simply share a hash.
     */
    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun describeContents() = 0

    /**
     * The write order here (base fields, then tracks, then layout) must match the reads in the
     * parcel constructor, or values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(data, flags)
        dest.writeInt(layout)
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        // The track item's class loader is passed so the nested items can be recreated; the
        // non-null assertion throws if the parcel holds null at this position.
        data = parcel.readParcelable<DataSourceArrayList<AudioTrackItem>>(
                AudioTrackItem::class.java.classLoader
        )!!
        layout = parcel.readInt()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioTrackCategoryItem> =
                object : Parcelable.Creator<AudioTrackCategoryItem> {
                    override fun createFromParcel(source: Parcel): AudioTrackCategoryItem =
                            AudioTrackCategoryItem(source)

                    override fun newArray(size: Int): Array<AudioTrackCategoryItem?> =
                            arrayOfNulls(size)
                }
    }
}

/* Stand-in for the host editor: a list entry with an id, a name and a thumbnail, equal by class and id. */
package ly.img.android.pesdk.ui.panels.item

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.adapter.DataSourceInterface

abstract class AbstractIdItem : DataSourceInterface, Parcelable {
    val id: String?
    private val name: String?
    @StringRes
    private val nameRes: Int
    val thumbnailSource: ImageSource?

    constructor(id: String?, name: String?, thumbnailSource: ImageSource?) {
        this.id = id
        this.name = name
        this.nameRes = 0
        this.thumbnailSource = thumbnailSource
    }

    constructor(id: String?, @StringRes name: Int, thumbnailSource: ImageSource?) {
        this.id = id
        this.name = null
        this.nameRes = name
        this.thumbnailSource = thumbnailSource
    }

    protected constructor(parcel: Parcel) {
        id = parcel.readString()
        name = parcel.readString()
        nameRes = parcel.readInt()
        thumbnailSource = parcel.readParcelable(ImageSource::class.java.classLoader)
    }

    fun getName(context: Context): String? = name ?: nameRes.takeIf { it != 0 }?.let(context::getString)

    fun hasThumbnail() = thumbnailSource != null

    /** The asset of the same id. */
    open fun <T : AbstractAsset> getData(configMap: ConfigMap<T>): T? = configMap[id]

    override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as AbstractIdItem).id == id

    override fun hashCode() = id.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeInt(nameRes)
        dest.writeParcelable(thumbnailSource, flags)
    }
}

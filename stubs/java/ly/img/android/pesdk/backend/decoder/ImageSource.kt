/* Stand-in for the host editor's image source: an image from the app's resources. */
package ly.img.android.pesdk.backend.decoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import ly.img.android.pesdk.utils.parcelCreator

class ImageSource private constructor(@DrawableRes val resourceId: Int) : Parcelable {

    /** The image scaled to fit inside width x height, or to fill it when fit is false. */
    fun getBitmap(width: Int, height: Int, fit: Boolean): Bitmap? {
        val bitmap = BitmapFactory.decodeResource(context.resources, resourceId) ?: return null
        val scaleX = width.toFloat() / bitmap.width
        val scaleY = height.toFloat() / bitmap.height
        val scale = if (fit) min(scaleX, scaleY) else max(scaleX, scaleY)
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).roundToInt(), (bitmap.height * scale).roundToInt(), true)
    }

    override fun equals(other: Any?) = other is ImageSource && other.resourceId == resourceId

    override fun hashCode() = resourceId

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(resourceId)

    companion object {
        internal lateinit var context: Context

        @JvmStatic
        fun create(@DrawableRes resourceId: Int) = ImageSource(resourceId)

        @JvmField
        val CREATOR = parcelCreator { ImageSource(it.readInt()) }
    }
}

/* Stand-in for the host editor: the Parcelable.Creator of a class from its parcel constructor. */
package ly.img.android.pesdk.utils

import android.os.Parcel
import android.os.Parcelable

inline fun <reified T> parcelCreator(crossinline create: (Parcel) -> T) = object : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = create(source)
    override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
}

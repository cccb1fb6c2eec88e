/* Stand-in for the host editor's Kotlin extensions. */
package ly.img.android.pesdk.kotlin_extension

fun Int.butMin(minimum: Int): Int = coerceAtLeast(minimum)

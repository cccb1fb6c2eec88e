/* Stand-in for the host editor's time unit extension. */
package ly.img.android.pesdk.utils

import java.util.concurrent.TimeUnit

fun Long.convert(from: TimeUnit, to: TimeUnit): Long = to.convert(this, from)

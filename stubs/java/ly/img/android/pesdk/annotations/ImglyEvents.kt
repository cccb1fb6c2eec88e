/* Stand-in for the host editor's marker of event name holders. */
package ly.img.android.pesdk.annotations

annotation class ImglyEvents

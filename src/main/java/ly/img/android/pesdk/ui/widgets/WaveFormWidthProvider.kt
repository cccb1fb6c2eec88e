/*
 * Requests a new layout of the view, then returns its current width.
 */
package ly.img.android.pesdk.ui.widgets

internal class WaveFormWidthProvider(
    private val view: AudioPlayWindowSliderView
) : () -> Int {
    override fun invoke(): Int {
        view.requestLayout()
        return view.width
    }
}

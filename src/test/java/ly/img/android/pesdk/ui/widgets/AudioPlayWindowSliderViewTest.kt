/*
 * Robolectric tests of the waveform slider shown in the audio overlay options panel. openSlider
 * sets a 2 s video and a 4 s overlay made of a loud part and a quiet part, opens the panel and
 * returns its first child. The tests read the view's wavesCache and maxSampleLoudness, check
 * redraws on time changes, and check rebuilds when the overlay or the video length changes. They
 * also turn horizontal drags into AudioOverlaySettings.startTimeInNano. awaitWaves is the shared
 * wait for a finished cache.
 */
package ly.img.android.pesdk.ui.widgets

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.MotionEvent
import android.view.ViewGroup
import java.util.concurrent.TimeUnit
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.ui.audio_composition.idleMainLooper
import ly.img.android.pesdk.ui.audio_composition.startEditor
import ly.img.android.pesdk.ui.audio_composition.writeWav
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioPlayWindowSliderViewTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val stateHandler by lazy { startEditor() }
    private val overlay by lazy { stateHandler[AudioOverlaySettings::class] }
    private val video by lazy { stateHandler[VideoState::class] }

    /** Opens the options panel over a 2 s video with a track of a loud and a quiet 2 s part. */
    private fun openSlider(): AudioPlayWindowSliderView {
        video.durationInNano = TimeUnit.SECONDS.toNanos(2)
        overlay.audioOverlay = track(2.0 to 0.9, 2.0 to 0.1)
        stateHandler[UiStateMenu::class].run {
            openTool(AudioOverlayOptionsToolPanel.TOOL_ID)
            return (container.getChildAt(0) as ViewGroup).getChildAt(0) as AudioPlayWindowSliderView
        }
    }

    /**
     * Each pair goes to writeWav as one part; the tests treat the first number as seconds, since a
     * 6 s track yields 3/2 the values of the 4 s one.
     */
    private fun track(vararg parts: Pair<Double, Double>) = AudioTrackAsset("t", AudioSource.create(writeWav(folder.newFile(), *parts)))

    /**
     * The cache must be a different array object than old, which the default null always is, and
     * must hold more than one value with a positive last one.
     */
    private fun AudioPlayWindowSliderView.awaitWaves(old: ShortArray? = null) =
        idleMainLooper { wavesCache !== old && wavesCache.size > 1 && wavesCache.last() > 0 }

    @Test
    fun buildsDrawsAndReloadsTheWaveform() {
        val view = openSlider()
        view.awaitWaves()
        val waves = view.wavesCache
        val half = waves.size / 2
        // The first half comes from the 0.9 part and the second from the 0.1 part; one value on
        // each side of the middle is left out because it may straddle the boundary.
        assertTrue(waves.take(half - 1).min() > 20000 && waves.drop(half + 1).max() < 4000)
        assertTrue(view.maxSampleLoudness > 20000)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The waveform counts as drawn if any pixel on the bitmap's middle row is white.
        assertTrue((0 until view.width).any { bitmap.getPixel(it, view.height / 2) == Color.WHITE })

        for (change in listOf({ video.presentationTimeInNano = 5 }, { overlay.startTimeInNano = 5 })) {
            // The invalidation flag is cleared before each change, so an earlier redraw cannot
            // satisfy the check.
            shadowOf(view).clearWasInvalidated()
            change()
            idleMainLooper { shadowOf(view).wasInvalidated() }
            assertTrue(shadowOf(view).wasInvalidated())
        }

        overlay.audioOverlay = track(6.0 to 0.5)
        view.awaitWaves(waves)
        // The 6 s track against the 4 s one gives 1.5 times the values; for example, 100 values
        // become 150.
        assertEquals(waves.size * 3 / 2, view.wavesCache.size)
    }

    @Test
    fun noWavesForAVideoUnderTheMinimalLengthOrWithoutAudio() {
        val view = openSlider()
        view.awaitWaves()
        for (change in listOf({ video.durationInNano = 300; overlay.audioOverlay = track(2.0 to 0.9) }, { overlay.audioOverlay = null })) {
            val old = view.wavesCache
            change()
            idleMainLooper { view.wavesCache !== old }
            assertTrue(view.wavesCache !== old && view.wavesCache.size == 1)
        }
    }

    @Test
    fun draggingMovesTheStartTimeWithinTheAudio() {
        val view = openSlider()
        view.awaitWaves()
        // The content width spans the 2 s video. A quarter window left moves the start 0.5 s
        // later, checked to within 10 ms.
        val window = view.width - view.paddingLeft - view.paddingRight
        var x = 1000f
        // Each drag begins a new gesture at the x where the last one ended, so drags add up.
        fun drag(pixels: Float) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10f, 0))
            x += pixels
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 10f, 0))
        }
        drag(-window / 4f)
        assertEquals(TimeUnit.MILLISECONDS.toNanos(500).toDouble(), overlay.startTimeInNano.toDouble(), 1e7)
        drag(-window * 2f)
        // Two windows would be 4 s, but the start stops at 2 s, the 4 s track minus the 2 s video.
        assertEquals(TimeUnit.SECONDS.toNanos(2), overlay.startTimeInNano)
        drag(window * 3f)
        // Three windows to the right would pass zero, so the start clamps at 0.
        assertEquals(0L, overlay.startTimeInNano)
    }
}

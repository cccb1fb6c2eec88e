/*
 * Fills the audio slider view's waveform cache on a worker thread while holding the view's
 * updateLook lock for the whole pass. Without PCM data, without a source, or with a video shorter
 * than the trim minimum, it leaves a one-sample cache. Otherwise it waits on the main thread for a
 * positive width and derives a sample rate from the view's pixel scale. It then reads the PCM data
 * buffer by buffer into absolute loudness values, tracks the peak for scaling, and posts a redraw
 * at most about every 100 ms.
 */
package ly.img.android.pesdk.ui.widgets

import android.os.SystemClock
import androidx.annotation.WorkerThread
import java.util.concurrent.TimeUnit
import kotlin.concurrent.withLock
import kotlin.math.abs
import kotlin.math.absoluteValue
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.ThreadUtils.ReplaceThreadRunnable
import ly.img.android.pesdk.utils.convert
import kotlin.math.roundToInt

internal class WaveFormRunnable(waveFormCacheKey: String, private val view: AudioPlayWindowSliderView) : ReplaceThreadRunnable(waveFormCacheKey) {

    @WorkerThread
    override fun run() {
        view.updateLook.withLock {
            val pcmAudioData = view.pcmAudioData
            if (pcmAudioData == null || view.audioSource == null
                || view.videoState.durationInNano < view.trimSettings.minimalVideoLengthInNanoseconds
            ) {
                view.wavesCache = ShortArray(1)
                view.invalidate()
                return
            }

            // Wait for the view to be laid out before we try to render the waves
            var waitXMainCycle = 10
            var viewWidth = 0
            // Asks the main thread for the width up to 11 times, stopping early once it is
            // positive or the view is detached.
            do {
                viewWidth = ThreadUtils.syncWithMainThread(WaveFormWidthProvider(view))
                if (!view.isAttached || viewWidth > 0) {
                    break
                }
            } while (waitXMainCycle-- > 0)

            if (viewWidth <= 0) {
                view.wavesCache = ShortArray(1)
                return
            }

            val audioSource = view.audioSource ?: return
            val startTime = 0L
            // endTime stays null for an unknown duration or one of at most 1 ns, which skips
            // rendering.
            val endTime = audioSource.fetchFormatInfo()
                ?.durationInNanoseconds
                ?.takeIf { it > 1 } // ignore invalid durations

            if (endTime != null) {
                val duration = (endTime - startTime)
                val durationInSeconds = duration.convert(TimeUnit.NANOSECONDS, TimeUnit.SECONDS).toInt()
                // For example, 10,000,000 ns per pixel gives 100 pixels per second, and with
                // samples 2 pixels wide that is 50 samples per second.
                val uiSamplesPerSecond = 1000000000 / view.nanosecondsPerPixel / (AudioPlayWindowSliderView.sampleWidthInDP * view.uiDensity)
                // The sample rate is never below 10.
                val takeSampleRate = uiSamplesPerSecond.roundToInt().butMin(10)

                var waveCacheSampleIndex = 0
                // Counts whole seconds only, so a 2.9 s clip at 50 samples per second gets 100
                // slots.
                val wavesCache = ShortArray((durationInSeconds * takeSampleRate).butMin(0))
                // Each read covers about a tenth of a second of samples, never fewer than 2.
                val bufferSampleCount = (takeSampleRate / 10).butMin(2)
                val buffer = ShortArray(bufferSampleCount)
                // Published before reading so that cache indexes map to time while the cache is
                // still filling.
                view.waveSampleRatePerNanosecond = takeSampleRate / 1000000000.0
                view.wavesCache = wavesCache
                val updateInterval = 100

                // Roughly 10 frames per seconds
                var targetInterruptTime = SystemClock.uptimeMillis() + updateInterval

                var requestTime = startTime
                var maxSampleValue = 0

                view.maxSampleLoudness = 500

                while (requestTime in startTime..<endTime) {
                    // readData returns the next request time, and the loop ends once that reaches
                    // endTime.
                    requestTime = pcmAudioData.readData(buffer, requestTime, takeSampleRate, 1)

                    // abs max value check
                    if (waveCacheSampleIndex < wavesCache.lastIndex) {
                        buffer.forEach { sample ->
                            val sampleValue = sample.toInt().absoluteValue

                            if (waveCacheSampleIndex <= wavesCache.lastIndex) {
                                // Floored at 1 so every filled slot has a nonzero height.
                                wavesCache[waveCacheSampleIndex++] = sampleValue.butMin(1).toShort()
                                view.maxSampleLoudness = sampleValue.butMin(view.maxSampleLoudness)
                            }
                        }
                    }

                    // Rescans the whole cache on every pass and floors the peak at 500.
                    maxSampleValue = view.wavesCache.maxByOrNull { abs(it.toInt()) }?.toInt() ?: 1000
                    view.maxSampleLoudness = maxSampleValue.butMin(500)

                    // get next saved time for an invalidate
                    val newTime = SystemClock.uptimeMillis()


                    if (targetInterruptTime < newTime) {
                        // Abandons the pass if the view has switched to other PCM data or was
                        // detached.
                        if (pcmAudioData != view.pcmAudioData || !view.isAttached) {
                            return
                        }
                        // Max 10 frames per seconds
                        view.postInvalidate()
                        targetInterruptTime = SystemClock.uptimeMillis() + updateInterval
                    }
                }
                view.postInvalidate()

                // Reached only after reading gets to the end.
                pcmAudioData.release()
            }
        }
    }
}

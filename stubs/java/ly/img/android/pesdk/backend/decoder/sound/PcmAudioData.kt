/* Stand-in for the host editor's PCM decoder: the samples of an AudioSource, mixed to mono and resampled. */
package ly.img.android.pesdk.backend.decoder.sound

import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioSystem
import kotlin.math.abs
import ly.img.android.pesdk.backend.decoder.AudioSource

class PcmAudioData(private val source: AudioSource) {
    private var samples: ShortArray? = null
    private var sampleRate = 1f

    private fun decode(): ShortArray = samples ?: AudioSystem.getAudioInputStream(source.file).use { input ->
        val channels = input.format.channels
        sampleRate = input.format.sampleRate
        val format = AudioFormat(sampleRate, 16, channels, true, false)
        val bytes = AudioSystem.getAudioInputStream(format, input).use { it.readAllBytes() }
        ShortArray(bytes.size / 2 / channels) { frame ->
            (0 until channels).sumOf { channel ->
                val at = (frame * channels + channel) * 2
                (bytes[at].toInt() and 0xFF) or (bytes[at + 1].toInt() shl 8)
            }.div(channels).toShort()
        }
    }.also { samples = it }

    /**
     * Fills the buffer with the loudest sample of each 1/sampleRate second from timeInNano on, the same
     * value in each of the channels, and silence past the end. Returns the time after the last one.
     */
    @Synchronized
    fun readData(buffer: ShortArray, timeInNano: Long, sampleRate: Int, channels: Int): Long {
        val samples = decode()
        val frames = buffer.size / channels
        for (frame in 0 until frames) {
            val seconds = timeInNano / 1e9 + frame.toDouble() / sampleRate
            val from = (seconds * this.sampleRate).toInt()
            val to = maxOf(from + 1, ((seconds + 1.0 / sampleRate) * this.sampleRate).toInt()).coerceAtMost(samples.size)
            val loudest = (from until to).maxByOrNull { abs(samples[it].toInt()) }?.let { samples[it] } ?: 0
            buffer.fill(loudest, frame * channels, (frame + 1) * channels)
        }
        return timeInNano + frames * 1_000_000_000L / sampleRate
    }

    @Synchronized
    fun release() {
        samples = null
    }
}

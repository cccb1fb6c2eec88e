/* Stand-in for the host editor's audio source: a WAV file, read with javax.sound.sampled. */
package ly.img.android.pesdk.backend.decoder

import java.io.File
import javax.sound.sampled.AudioSystem

class AudioSource private constructor(val file: File) {
    class FormatInfo(val durationInNanoseconds: Long)

    /** The file's format, or null when it is no readable audio file. */
    fun fetchFormatInfo(): FormatInfo? = try {
        val format = AudioSystem.getAudioFileFormat(file)
        FormatInfo((format.frameLength / format.format.frameRate.toDouble() * 1e9).toLong()).takeIf { it.durationInNanoseconds > 0 }
    } catch (e: Exception) {
        null
    }

    companion object {
        @JvmStatic
        fun create(file: File) = AudioSource(file)
    }
}

/*
 * Stand-in for the host editor: an audio track. Title and artist fall back to the file's name and an
 * empty text; the WAV files read here hold no cover.
 */
package ly.img.android.pesdk.backend.model.config

import android.graphics.Bitmap
import ly.img.android.pesdk.backend.decoder.AudioSource

class AudioTrackAsset @JvmOverloads constructor(
    id: String,
    val audioSource: AudioSource,
    val title: String? = null,
    val artist: String? = null
) : AbstractAsset(id) {
    fun fetchTitle(): String = title ?: audioSource.file.nameWithoutExtension

    fun fetchArtist(): String = artist ?: ""

    /** The duration in whole seconds. */
    fun fetchDuration(): Int = ((audioSource.fetchFormatInfo()?.durationInNanoseconds ?: 0L) / 1_000_000_000L).toInt()

    fun fetchCover(): Bitmap? = null
}

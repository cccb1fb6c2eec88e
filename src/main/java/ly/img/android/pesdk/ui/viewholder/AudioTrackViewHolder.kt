/*
 * Binds an audio track item to a list row in two steps. The one-argument bindData looks up the
 * item's AudioTrackAsset in the asset config and sets the title, the artist and any item thumbnail
 * right away. createAsyncData fetches title, artist, duration and a cover into an ArtistInfo,
 * which the two-argument bindData then shows. Clicks on the content holder report an item click
 * and then a selection, and the selection state toggles the content holder and the play/pause
 * icon.
 */
package ly.img.android.pesdk.ui.viewholder

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.audio_composition.R
import ly.img.android.pesdk.ui.panels.item.AudioTrackItem
import ly.img.android.pesdk.ui.widgets.ImageSourceView
import kotlin.math.floor
import kotlin.math.roundToInt
import ly.img.android.pesdk.ui.video_trim.R as VideoTrimR

@Keep
class AudioTrackViewHolder(view: View) :
        DataSourceListAdapter.DataSourceViewHolder<AudioTrackItem, AudioTrackViewHolder.ArtistInfo>(view), View.OnClickListener {
    /**
     * Created lazily on first use, sized 64 scaled by the UI density and rounded, so a density of
     * 2.0 gives a 128 by 128 bitmap.
     */
    private val defaultCover: Bitmap? by lazy {
        ImageSource.create(R.drawable.imgly_placeholder_album_cover)
                .getBitmap((64 * uiDensity).roundToInt(), (64 * uiDensity).roundToInt(), true)
    }

    private val assetConfig = stateHandler.getSettingsModel(AssetConfig::class.java)

    /**
     * Each lookup is nullable so the holder works with layouts that lack some of these views;
     * every later use goes through a safe call.
     */
    private val imageView = view.findViewById<ImageSourceView?>(R.id.image)
    private val labelView = view.findViewById<TextView?>(R.id.label)
    private val artistView = view.findViewById<TextView?>(R.id.artist)
    private val durationView = view.findViewById<TextView?>(R.id.duration)
    private val playPauseIconView = view.findViewById<View?>(R.id.play_pause_icon)

    private val contentHolder = view.findViewById<View?>(R.id.contentHolder)?.also {
        it.setOnClickListener(this)
    }

    /**
     * Returns null when the item has no matching asset. A cover is fetched only if the item has no
     * thumbnail of its own and the row has an image view, falling back to the default cover.
     * Otherwise the cover stays null, and the thumbnail set in bindData is left in place.
     */
    override fun createAsyncData(data: AudioTrackItem): ArtistInfo? {
        return data.getData(assetConfig.getAssetMap(AudioTrackAsset::class.java))?.let {
            ArtistInfo(
                    it.fetchTitle(),
                    it.fetchArtist(),
                    it.fetchDuration(),
                    if (!data.hasThumbnail() && imageView != null) {
                        it.fetchCover() ?: defaultCover
                    } else {
                        null
                    }
            )
        }
    }

    override fun bindData(data: AudioTrackItem) {
        val audioTrackAsset = data.getData(assetConfig.getAssetMap(AudioTrackAsset::class.java))

        labelView?.text = audioTrackAsset?.title ?: ""
        artistView?.text = audioTrackAsset?.artist ?: ""

        if (data.hasThumbnail()) {
            data.thumbnailSource?.let { imageView?.setImageSource(it) }
        }
    }

    override fun bindData(data: AudioTrackItem, artistInfo: ArtistInfo) {
        super.bindData(data, artistInfo)

        labelView?.text = artistInfo.title
        artistView?.text = artistInfo.artist
        durationView?.also { view ->
            // Split the total duration into whole minutes and remaining seconds.
            artistInfo.durationInSeconds.toLong().also {
                // For 125 seconds, floor(125 / 60) gives 2 minutes, and 125 - 120 leaves 5
                // seconds.
                val minutes = floor(it / 60F).toLong()
                val seconds = (it - minutes * 60F).toLong()

                view.text = view.resources.getString(
                        VideoTrimR.string.vesdk_trim_current_time,
                        minutes,
                        seconds
                )
            }
        }

        artistInfo.cover?.let {
            imageView?.setImageBitmap(it)
        }
    }

    data class ArtistInfo(
            val title: String,
            val artist: String,
            val durationInSeconds: Int,
            val cover: Bitmap?
    )

    override fun setSelectedState(selected: Boolean) {
        contentHolder?.isSelected = selected

        /**
         * Only the selected row gets an enabled play/pause icon.
         */
        playPauseIconView?.isEnabled = selected
    }

    override fun onClick(view: View) {
        dispatchOnItemClick()
        dispatchSelection()
    }
}

/*
 * Defines a selectable list entry for one audio track that carries only an id and an optional
 * preview source, passing null as its name. It renders with the audio track row layout through
 * AudioTrackViewHolder. It parcels nothing beyond what the base item writes.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.audio_composition.R
import ly.img.android.pesdk.ui.viewholder.AudioTrackViewHolder

class AudioTrackItem : AbstractIdItem {
    /**
     * previewSource defaults to null, so a track can be created from its id alone.
     */
    constructor(id: String?, previewSource: ImageSource? = null)
            : super(id, null, previewSource)

    override fun getLayout() = R.layout.imgly_list_item_audio_track

    override fun isSelectable() = true

    override fun describeContents() = 0

    override fun getViewHolderClass(): Class<AudioTrackViewHolder> {
        return AudioTrackViewHolder::class.java
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }

    protected constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioTrackItem> =
                object : Parcelable.Creator<AudioTrackItem> {
                    override fun createFromParcel(source: Parcel) = AudioTrackItem(source)
                    override fun newArray(size: Int) = arrayOfNulls<AudioTrackItem>(size)
                }
    }
}

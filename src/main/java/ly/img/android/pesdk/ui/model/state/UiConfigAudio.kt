package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.audio_composition.R
import ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

@Suppress("ConstantConditionIf")
open class UiConfigAudio
/**
 * With no parcel this builds a default config. JvmOverloads also gives Java callers a no-argument
 * constructor.
 */
@JvmOverloads internal constructor(parcel: Parcel? = null)
    : ImglySettings(parcel) {
    /**
     * Gets list of quick options shown for the audio tool.
     *
     * @return the DataSourceArrayList to get or add options
     */
    var quickOptionList: DataSourceArrayList<OptionItem> by value(
        DataSourceArrayList<OptionItem>().also {
            // Three groups: delete (id 1), the play/pause toggle (id 0), and an empty group.
            SpaceItem.fillListSpacedByGroups(list = it, lists = listOf(
                listOf(
                    // delete action
                    QuickOptionItem(
                        AudioOverlayOptionsToolPanel.OPTION_DELETE, R.string.pesdk_editor_title_name,
                        ImageSource.create(R.drawable.imgly_icon_delete)
                    )
                ),
                // play/pause toggle
                listOf(ToggleOption(AudioOverlayOptionsToolPanel.OPTION_PLAY_PAUSE, R.string.pesdk_editor_title_name, ImageSource.create(R.drawable.imgly_icon_play_pause_option))),
                emptyList()
            ))

        },
        revertStrategy = RevertStrategy.PRIMITIVE
    )
        private set

    /**
     * Backing list of the available audio track items.
     */
    private var audioTrackListsValue: DataSourceIdItemList<AbstractIdItem> by value(DataSourceIdItemList<AbstractIdItem>(),
        revertStrategy = RevertStrategy.PRIMITIVE)
    // This is a read-only property that returns the same backing list instance, so changes made
    // through it reach the stored value.
    val audioTrackLists: DataSourceIdItemList<AbstractIdItem>
        get() = audioTrackListsValue

    /**
     * Set the list of quick options shown for the audio tool.
     *
     * @param quickOptionList The [List] of [OptionItem] to display
     * @see .getQuickOptionList
     * @see .setQuickOptionList
     */
    fun setQuickOptionList(quickOptionList: ArrayList<OptionItem>) {
        // This writes into the existing list object, because the property setter is private.
        this.quickOptionList.set(quickOptionList)
    }

    fun setQuickOptionList(vararg quickOptions: OptionItem) {
        this.quickOptionList.set(listOf(*quickOptions))
    }

    /**
     * Set the list of available audio track items.
     *
     */
    fun setAudioTrackLists(value: List<AbstractIdItem>) {
        this.audioTrackLists.set(value)
    }

    fun setAudioTrackLists(vararg value: AbstractIdItem) {
        this.audioTrackLists.set(listOf(*value))
    }

    /**
     * Returns the first audio track item with the given id
     *
     * @param id The id of the item to find
     * @return the instance of the item or null
     */
    fun getAudioTrackList(id: String?): AbstractIdItem? = audioTrackLists.findById(id)

    @ImglyEvents
    object Event {
        // The prefix is "UiConfigAudioComposition", not this class's name, so the event string is
        // "UiConfigAudioComposition.CONFIG_DIRTY".
        private const val CLASS = "UiConfigAudioComposition"

        /**
         * Gets dispatched if the config was changed.
         */
        const val CONFIG_DIRTY = "$CLASS.CONFIG_DIRTY"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigAudio> {
            override fun createFromParcel(source: Parcel): UiConfigAudio {
                return UiConfigAudio(source)
            }

            // Slots stay null until the framework fills them.
            override fun newArray(size: Int): Array<UiConfigAudio?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Always false, so editing the quick options or audio track lists never counts as a change for
    // this config.
    override fun hasChanges(): Boolean = false

    // Always false for the same reason: these lists never count as non-default values.
    override fun hasNonDefaults(): Boolean = false

    // This config is allowed only when the license includes Feature.AUDIO. It is final, so
    // subclasses cannot change this check.
    final override fun isAllowedWithLicensed(): Boolean = hasFeature(Feature.AUDIO)

    public override fun clone(): Any = super.clone()
}

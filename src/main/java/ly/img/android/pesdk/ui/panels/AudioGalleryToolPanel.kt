/*
 * Drives an audio-track picker in which a category list fills a track list, and tapping a track
 * stores it in UiStateAudio and previews it through a private AudioSourcePlayer. onAttached wires
 * both adapters, drops a stale selection and replays a click on the first category, so the track
 * list is filled before the saved track is highlighted again. onBeforeDetach stops the preview and
 * copies the chosen track into AudioOverlaySettings unless changes are reverted. It then opens the
 * main menu when no overlay remains, or rewinds the video to zero, and clears the muted flag.
 * Removal callbacks from the category list re-open the selected category after a short delay, and
 * the app lifecycle hooks forward to the preview player.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import ly.img.android.Feature
import ly.img.android.pesdk.backend.decoder.sound.AudioSourcePlayer
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.audio_composition.R
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiStateAudio
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.AudioTrackCategoryItem
import ly.img.android.pesdk.ui.panels.item.AudioTrackItem
import ly.img.android.pesdk.ui.widgets.DraggableExpandView
import ly.img.android.pesdk.utils.DataSourceArrayList
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews

/**
 * Tool Control Panel for the Audio Option Tool
 *
 */
open class AudioGalleryToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler),
    DataSourceListAdapter.OnItemClickListener<AbstractIdItem>, DataSourceArrayList.Callback {
    // region Constants
    override val layoutResource: Int
        get() = LAYOUT
    /**
     * An empty array, so this panel names no settings classes for its history.
     */
    override val historySettings: Array<Class<out Settings<*>>>?
        get() = arrayOf()

    // endregion

    // region State
    fun feature(): Feature = Feature.AUDIO
    override val isCancelable: Boolean
        get() = true
    private val uiConfig: UiConfigAudio = stateHandler[UiConfigAudio::class]
    private val menuState: UiStateMenu = stateHandler[UiStateMenu::class]
    private val videoState: VideoState = stateHandler[VideoState::class]
    private val assetConfig: AssetConfig = stateHandler[AssetConfig::class]
    private val trimSettings = stateHandler[TrimSettings::class]
    private val uiStateAudio = stateHandler[UiStateAudio::class]
    private val audioComposition: AudioOverlaySettings = stateHandler[AudioOverlaySettings::class]
    /**
     * One player per panel instance; onItemClick sets its source, onBeforeDetach clears and stops
     * it, and the app lifecycle methods forward to it.
     */
    private val previewPlayer = AudioSourcePlayer()
    // endregion

    // region View References
    private var expandView: DraggableExpandView? = null
    /**
     * Assigned in preAttach, so touching it earlier throws an uninitialized-property exception.
     */
    private lateinit var audioListView: RecyclerView
    private lateinit var categoryListView: RecyclerView
    // endregion

    // region Memory Objects
    private lateinit var categoryListAdapter: DataSourceListAdapter
    private lateinit var audioListAdapter: DataSourceListAdapter
    /**
     * Remembers the last tapped track, so a second tap on an equal item toggles the selection off
     * instead of previewing it again.
     */
    private var selectedEntry: AbstractIdItem? = null
    // endregion

    // region Panel lifecycle
    override fun preAttach(context: Context?, view: View) {
        super.preAttach(context, view)
        expandView = view.findViewById(R.id.expandView)
        audioListView = view.findViewById(R.id.songList)
        categoryListView = view.findViewById(R.id.optionList)
    }

    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        val audioTrackListConfig = uiConfig.audioTrackLists
        audioTrackListConfig.addCallback(this)
        categoryListAdapter = DataSourceListAdapter()
        categoryListAdapter.setData(audioTrackListConfig)
        categoryListAdapter.setOnItemClickListener(this)
        categoryListView.adapter = categoryListAdapter
        audioListAdapter = DataSourceListAdapter()
        audioListAdapter.setOnItemClickListener(this)
        audioListView.adapter = audioListAdapter

        // Clear the selected track if it does not match the current audio overlay
        if (audioComposition.audioOverlay?.id != uiStateAudio.selectedAudioTrack?.id) {
            uiStateAudio.selectedAudioTrack = null
        }
        // Picks the first AudioTrackCategoryItem in the category data; if there is none, no
        // category is opened and the track list stays empty.
        var firstItem: DataSourceInterface? = null
        for (entry in categoryListAdapter.data) {
            if (entry is AudioTrackCategoryItem) {
                firstItem = entry
                break
            }
        }
        if (firstItem != null) {
            // The dispatched click runs onItemClick, which records selectedCategory and loads this
            // category's tracks into audioListAdapter. That must happen before the posted
            // reselection below, or the saved track would not be in the list to highlight.
            categoryListAdapter.dispatchOnItemClick(firstItem)
            categoryListAdapter.setSelection(firstItem)
            categoryListView.post {
                // Trigger the next on the UI thread. Update the selection to reflect the restored
                // instance state.
                audioListAdapter.setSelection(uiStateAudio.selectedAudioTrack)
            }
        }
    }



    override fun createShowAnimator(panelView: View): Animator {
        val animatorSet = AnimatorSet()
        // When the layout has no expandView, the track list itself is animated.
        val audioList = expandView ?: audioListView
        // Both lists fade in while sliding up, the category list from its full height and the
        // track list from half of its height; a 200 px track list starts at translationY 100.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(categoryListView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(categoryListView, "translationY", categoryListView.height.toFloat(), 0f),
                ObjectAnimator.ofFloat(audioList, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(audioList, "translationY", audioList.height / 2f, 0f)
        )

        animatorSet.addListener(SetHardwareAnimatedViews(categoryListView, audioList))
        animatorSet.duration = 300
        return animatorSet
    }

    override fun createExitAnimator(panelView: View): Animator {
        val animatorSet = AnimatorSet()

        // The whole panel fades out and slides down by the track list's height over 300 ms.
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
            ObjectAnimator.ofFloat(panelView, "translationY", 0f, audioListView.height.toFloat()))
        animatorSet.addListener(SetHardwareAnimatedViews(panelView))

        animatorSet.duration = 300
        return animatorSet
    }

    override fun onBeforeDetach(panelView: View, revertChanges: Boolean): Int {
        // Preview playback ends on every detach, whether changes are kept or reverted.
        previewPlayer.audioSource = null
        previewPlayer.stop()
        // When reverting, the existing overlay is left untouched. Otherwise the selected track
        // replaces it, or null if nothing is selected, so confirming with no selection removes the
        // overlay.
        if (!revertChanges) {
            audioComposition.audioOverlay = uiStateAudio.selectedAudioTrack?.getData(
                    assetConfig.getAssetMap(AudioTrackAsset::class.java))
        }

        // Checked after the update above: with no overlay the main menu opens, otherwise the video
        // seeks to 0 so it plays from the start with the chosen track.
        if (audioComposition.audioOverlay == null) {
            menuState.openMainMenu()
        } else {
            videoState.seekTimeInNano = 0
        }
        // Resets the flag that onItemClick sets when a track preview starts.
        trimSettings.isMuted = false
        return super.onBeforeDetach(panelView, revertChanges)
    }

    override fun onDetached() = Unit
    // endregion

    // region Click Listener
    override fun onItemClick(entity: AbstractIdItem?) {
        if (entity is AudioTrackCategoryItem) {
            val itemPos = categoryListAdapter.getPosition(entity)
            // The stored position is what listItemRemoved and listItemsRemoved later compare
            // against removed indices.
            uiStateAudio.selectedCategory = itemPos
            audioListView.scrollToPosition(0)
            audioListAdapter.setData(entity.audioTrackList)
            // Posted, so the expand view opens after the pending layout pass.
            expandView?.post {
                expandView?.open()
            }
        } else if (entity is AudioTrackItem) {
            // A repeated tap on the same track clears the highlight, the preview source and the
            // stored track. The highlight change is posted to the list's message queue.
            if (selectedEntry == entity) {
                audioListView.post {
                    audioListAdapter.setSelection(null)
                }
                selectedEntry = null
                previewPlayer.audioSource = null
                uiStateAudio.selectedAudioTrack = null
            } else {
                selectedEntry = entity
                // Set on each new track choice; only onBeforeDetach sets it back to false.
                trimSettings.isMuted = true
                uiStateAudio.selectedAudioTrack = entity
                val data = entity.getData(assetConfig.getAssetMap(AudioTrackAsset::class.java))
                // If getData returns null, the player is left with no source.
                previewPlayer.audioSource = data?.audioSource
            }
        }
    }
    // endregion

    // region Helper
    override fun listInvalid(data: List<*>) = Unit

    override fun listItemChanged(data: List<*>, index: Int) = Unit

    override fun listItemAdded(data: List<*>, index: Int) = Unit

    override fun listItemsAdded(data: List<*>, from: Int, to: Int) = Unit

    /**
     * Runs 100 ms later. If the removed index equals the selected category, a click on that same
     * index is replayed; with category 2 selected and index 2 removed, the entry that moved into
     * position 2 is opened.
     */
    override fun listItemRemoved(data: List<*>, index: Int) {
        audioListView.postDelayed({
            if (uiStateAudio.selectedCategory == index) {
                categoryListAdapter.dispatchOnItemClick(index)
                categoryListAdapter.setSelection(index)
            }
        }, 100)
    }

    /**
     * The range excludes to, so removing from 1 to 4 re-opens the selection only when it is 1, 2
     * or 3. The click is replayed on the stored index, which now holds the next surviving entry.
     */
    override fun listItemsRemoved(data: List<*>, from: Int, to: Int) {
        audioListView.postDelayed({
            if (uiStateAudio.selectedCategory in from until to) {
                categoryListAdapter.dispatchOnItemClick(uiStateAudio.selectedCategory)
                categoryListAdapter.setSelection(uiStateAudio.selectedCategory)
            }
        }, 100)
    }

    override fun beforeListItemRemoved(data: List<*>, index: Int) = Unit

    override fun beforeListItemsRemoved(data: List<*>, from: Int, to: Int) = Unit

    // endregion

    // region App Lifecycle
    fun onAppPause() {
        // Forwards app pause, resume and stop to the preview player so playback follows the app
        // state.
        previewPlayer.onAppPause()
    }

    fun onAppResume() {
        previewPlayer.onAppResume()
    }

    fun onAppStop() {
        previewPlayer.onAppStop()
    }
    // endregion

    companion object {
        /**
         * The identifier for that Tool Panel.
         */
        const val TOOL_ID = "imgly_tool_audio_gallery"
        /**
         * Returned through layoutResource as the panel's layout.
         */
        private val LAYOUT = R.layout.imgly_panel_tool_audio_gallery
    }
}

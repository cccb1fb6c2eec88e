package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.audio_composition.R
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Tool Control Panel for the options of the audio overlay: the waveform slider and the quick options.
 */
open class AudioOverlayOptionsToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler),
    DataSourceListAdapter.OnItemClickListener<OptionItem> {
    // region Constants
    override val layoutResource: Int
        get() = LAYOUT
    override val historySettings: Array<Class<out Settings<*>>>?
        get() = arrayOf(AudioOverlaySettings::class.java)
    // endregion

    // region State
    private val uiConfig: UiConfigAudio = stateHandler[UiConfigAudio::class]
    private val menuState: UiStateMenu = stateHandler[UiStateMenu::class]
    private val videoState: VideoState = stateHandler[VideoState::class]
    private val historyState: HistoryState = stateHandler[HistoryState::class]
    private val audioOverlaySettings: AudioOverlaySettings = stateHandler[AudioOverlaySettings::class]
    @Volatile
    private var isAttached = false
    // endregion

    // region View References
    private lateinit var panelView: View
    private lateinit var optionListView: RecyclerView
    // endregion

    // region Memory Objects
    private lateinit var quickOptionsAdapter: DataSourceListAdapter
    // endregion

    // region Panel lifecycle
    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        this.panelView = panelView
        isAttached = true
        optionListView = panelView.findViewById(R.id.optionList)
        quickOptionsAdapter = DataSourceListAdapter()
        quickOptionsAdapter.setData(uiConfig.quickOptionList)
        quickOptionsAdapter.setOnItemClickListener(this)
        optionListView.adapter = quickOptionsAdapter

        // With no audio yet, the gallery opens above this panel to pick one.
        if (audioOverlaySettings.audioOverlay == null) {
            menuState.openTool(AudioGalleryToolPanel.TOOL_ID)
        }
        onMenuChanged(historyState)
    }

    override fun createShowAnimator(panelView: View): Animator {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(panelView, "translationY", panelView.height.toFloat(), 0f)
        )
        animatorSet.addListener(SetHardwareAnimatedViews(panelView))
        animatorSet.duration = 300
        return animatorSet
    }

    override fun createExitAnimator(panelView: View): Animator {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
            ObjectAnimator.ofFloat(panelView, "translationY", 0f, panelView.height.toFloat())
        )
        animatorSet.addListener(SetHardwareAnimatedViews(panelView))
        animatorSet.duration = 300
        return animatorSet
    }

    override fun onBeforeDetach(panelView: View, revertChanges: Boolean): Int {
        isAttached = false
        return super.onBeforeDetach(panelView, revertChanges)
    }

    override fun onDetached() = Unit
    // endregion

    // region Click Listener
    override fun onItemClick(entity: OptionItem?) {
        when (entity?.optionId) {
            OPTION_PLAY_PAUSE -> if (videoState.isPlaying) videoState.stopVideo() else videoState.startVideo()
            OPTION_DELETE -> {
                audioOverlaySettings.audioOverlay = null
                menuState.openMainMenu()
            }
        }
    }
    // endregion

    // region Event handlers
    /** The play/pause toggle shows whether the video plays. */
    fun onMenuChanged(historyState: HistoryState) {
        for (option in uiConfig.quickOptionList) {
            if (option is ToggleOption) {
                option.isChecked = videoState.isPlaying
                quickOptionsAdapter.notifyItemChanged(quickOptionsAdapter.getPosition(option))
            }
        }
    }

    /** The content shows only while this panel is the current tool. */
    internal fun onUpdateVisibility(menuState: UiStateMenu) {
        panelView.visibility = if (menuState.currentTool === this) View.VISIBLE else View.INVISIBLE
    }

    /** With the audio removed while the panel is open, the editor returns to its main menu. */
    internal fun onOverlayAudioChange() {
        if (audioOverlaySettings.audioOverlay == null && isAttached) {
            ThreadUtils.runOnMainThread { if (isAttached) menuState.openMainMenu() }
        }
    }
    // endregion

    companion object {
        /**
         * The identifier for that Tool Panel.
         */
        const val TOOL_ID = "imgly_tool_audio_overlay_options"
        private val LAYOUT = R.layout.imgly_panel_tool_audio_overlay_options
        const val OPTION_PLAY_PAUSE = 0
        const val OPTION_DELETE = 1
    }
}

/*
 * Robolectric tests of the audio overlay options panel, driven through the editor's state models
 * that startEditor returns. Each test first calls openOptions. It registers asset "a", lists it as
 * the only track of category "c", opens the panel by its tool id, and runs the main looper until
 * the option list shows four rows. The tests then act through row clicks or model setters. They
 * check the menu's current tool, the panel's visibility, the video's playing state and the
 * quick-option toggle. The stateHandler-based properties are lazy, so the editor starts on first
 * use inside a test, after the TemporaryFolder rule has run.
 */
package ly.img.android.pesdk.ui.panels

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.ui.audio_composition.R
import ly.img.android.pesdk.ui.audio_composition.idleMainLooper
import ly.img.android.pesdk.ui.audio_composition.startEditor
import ly.img.android.pesdk.ui.audio_composition.writeWav
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.item.AudioTrackCategoryItem
import ly.img.android.pesdk.ui.panels.item.AudioTrackItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.widgets.AudioPlayWindowSliderView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioOverlayOptionsToolPanelTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val stateHandler by lazy { startEditor() }
    private val menu by lazy { stateHandler[UiStateMenu::class] }
    private val overlay by lazy { stateHandler[AudioOverlaySettings::class] }
    private val video by lazy { stateHandler[VideoState::class] }
    /**
     * The asset id "a" matches the AudioTrackItem("a") that openOptions lists, and tests also set
     * this same asset as the overlay directly; its WAV is written once into a fresh temporary
     * file.
     */
    private val asset by lazy { AudioTrackAsset("a", AudioSource.create(writeWav(folder.newFile(), 1.0 to 0.5)), "A") }
    /**
     * The options panel is taken as the container's first child; while the gallery is open above
     * it, the gallery is child 1.
     */
    private val optionsView get() = menu.container.getChildAt(0) as ViewGroup
    /**
     * Reads a laid-out RecyclerView child, not an adapter position, so index 0..3 relies on
     * openOptions having waited for all four rows to be present.
     */
    private fun option(index: Int) = optionsView.findViewById<RecyclerView>(R.id.optionList).getChildAt(index)

    private fun openOptions() {
        stateHandler[AssetConfig::class].addAsset(asset)
        stateHandler[UiConfigAudio::class].setAudioTrackLists(AudioTrackCategoryItem("c", "C", AudioTrackItem("a")))
        menu.openTool(AudioOverlayOptionsToolPanel.TOOL_ID)
        // Later code indexes rows 0..3, so the panel counts as ready only once the option list has
        // four children.
        idleMainLooper { optionsView.findViewById<RecyclerView>(R.id.optionList).childCount == 4 }
    }

    @Test
    fun withoutAnOverlayTheGalleryOpensAboveAndHidesTheOptions() {
        openOptions()
        idleMainLooper { optionsView.visibility == View.INVISIBLE }
        assertTrue(menu.currentTool is AudioGalleryToolPanel)
        assertEquals(View.INVISIBLE, optionsView.visibility)

        val gallery = menu.container.getChildAt(1)
        idleMainLooper { gallery.findViewById<RecyclerView>(R.id.songList).childCount == 1 }
        // The gallery lists one song, the "a" track from openOptions; clicking it and then
        // acceptAndLeave closes the gallery.
        gallery.findViewById<RecyclerView>(R.id.songList).getChildAt(0).performClick()
        menu.acceptAndLeave()
        idleMainLooper { optionsView.visibility == View.VISIBLE }
        assertTrue(menu.currentTool is AudioOverlayOptionsToolPanel)
        assertEquals(View.VISIBLE, optionsView.visibility)
    }

    @Test
    fun withAnOverlayTheOptionsShowTheQuickOptionsAndTheSlider() {
        overlay.audioOverlay = asset
        openOptions()
        assertTrue(menu.currentTool is AudioOverlayOptionsToolPanel)
        assertEquals(1, menu.container.childCount)
        assertEquals(View.VISIBLE, optionsView.visibility)
        assertTrue(optionsView.getChildAt(0) is AudioPlayWindowSliderView)
        assertEquals(listOf(true, false, true, false), (0..3).map { option(it).findViewById<View?>(R.id.image) != null })
    }

    @Test
    fun quickOptionsPlayPauseAndDelete() {
        overlay.audioOverlay = asset
        openOptions()
        option(2).performClick()
        idleMainLooper { option(2).isActivated }
        assertTrue(video.isPlaying)
        assertTrue(option(2).isActivated)
        option(2).performClick()
        idleMainLooper { !option(2).isActivated }
        assertFalse(video.isPlaying)

        option(0).performClick()
        assertNull(overlay.audioOverlay)
        assertNull(menu.currentTool)
    }

    @Test
    fun theToggleFollowsTheVideoAfterHistoryAndMuteEvents() {
        overlay.audioOverlay = asset
        openOptions()
        // single() fails the test unless the quick option list holds exactly one ToggleOption.
        val toggle = stateHandler[UiConfigAudio::class].quickOptionList.filterIsInstance<ToggleOption>().single()
        video.startVideo()
        idleMainLooper { toggle.isChecked }
        val history = stateHandler[HistoryState::class]
        for (event in listOf(history::undo, history::redo, history::save, { stateHandler[TrimSettings::class].isMuted = true })) {
            // The toggle is forced unchecked before each event, so only the event's handling can
            // check it again while the video keeps playing.
            toggle.isChecked = false
            event()
            idleMainLooper { toggle.isChecked }
            assertTrue(toggle.isChecked)
        }
    }

    @Test
    fun removingTheOverlayElsewhereReturnsToTheMainMenu() {
        overlay.audioOverlay = asset
        openOptions()
        overlay.audioOverlay = null
        idleMainLooper { menu.currentTool == null }
        assertNull(menu.currentTool)
    }
}

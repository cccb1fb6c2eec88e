package ly.img.android.pesdk.ui.panels

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.sound.AudioSourcePlayer
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.ui.audio_composition.R
import ly.img.android.pesdk.ui.audio_composition.idleMainLooper
import ly.img.android.pesdk.ui.audio_composition.rowTexts
import ly.img.android.pesdk.ui.audio_composition.startEditor
import ly.img.android.pesdk.ui.audio_composition.writeWav
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiStateAudio
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.item.AudioTrackCategoryItem
import ly.img.android.pesdk.ui.panels.item.AudioTrackItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioGalleryToolPanelTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val stateHandler by lazy { startEditor() }
    private val menu by lazy { stateHandler[UiStateMenu::class] }
    private val overlay by lazy { stateHandler[AudioOverlaySettings::class] }
    private val assets by lazy { stateHandler[AssetConfig::class].getAssetMap(AudioTrackAsset::class.java) }
    private val gallery get() = menu.container.getChildAt(menu.container.childCount - 1)
    private val player
        get() = AudioGalleryToolPanel::class.java.getDeclaredField("previewPlayer")
            .apply { isAccessible = true }.get(menu.currentTool) as AudioSourcePlayer

    /** One category per letter, holding one track titled with the letter in capitals. */
    private fun configure(vararg letters: String) {
        val source = AudioSource.create(writeWav(folder.newFile(), 1.0 to 0.5))
        stateHandler[AssetConfig::class].addAsset(*letters.map { AudioTrackAsset(it, source, it.uppercase()) }.toTypedArray())
        stateHandler[UiConfigAudio::class].setAudioTrackLists(letters.map { AudioTrackCategoryItem(it, it, AudioTrackItem(it)) })
    }

    private fun openGallery(firstTrack: String) {
        menu.openTool(AudioGalleryToolPanel.TOOL_ID)
        idleMainLooper { tracks() == listOf(firstTrack) }
    }

    private fun tracks() = rowTexts(gallery, R.id.songList, R.id.label)
    private fun row(listId: Int, index: Int) = gallery.findViewById<RecyclerView>(listId).getChildAt(index)
    private fun tapTrack() = row(R.id.songList, 0).performClick().also { idleMainLooper { false } }

    @Test
    fun opensWithCategoriesTracksAndTheRestoredSelection() {
        val long = AudioTrackAsset("long", AudioSource.create(writeWav(folder.newFile("long.wav"), 65.0 to 0.5)), "Long", "Band")
        val short = AudioTrackAsset("short", AudioSource.create(writeWav(folder.newFile("short_song.wav"), 2.0 to 0.5)))
        stateHandler[AssetConfig::class].addAsset(long, short)
        stateHandler[UiConfigAudio::class].setAudioTrackLists(
            AudioTrackCategoryItem("first", "First", AudioTrackItem("long"), AudioTrackItem("short")),
            AudioTrackCategoryItem("second", "Second")
        )
        overlay.audioOverlay = short
        stateHandler[UiStateAudio::class].selectedAudioTrack = AudioTrackItem("short")
        menu.openTool(AudioGalleryToolPanel.TOOL_ID)
        idleMainLooper { rowTexts(gallery, R.id.songList, R.id.duration) == listOf("01:05", "00:02") }

        assertEquals(listOf("First", "Second"), rowTexts(gallery, R.id.optionList, R.id.label))
        assertTrue(row(R.id.optionList, 0).isSelected)
        assertEquals(listOf("Long", "short_song"), tracks())
        assertEquals(listOf("Band", ""), rowTexts(gallery, R.id.songList, R.id.artist))
        assertNotNull(row(R.id.songList, 0).findViewById<ImageView>(R.id.image).drawable)
        assertEquals(listOf(false, true), (0..1).map { row(R.id.songList, it).isSelected })
        assertTrue(row(R.id.songList, 1).findViewById<View>(R.id.play_pause_icon).isEnabled)
    }

    @Test
    fun pickingACategoryShowsItsTracks() {
        configure("a", "b")
        openGallery("A")
        row(R.id.optionList, 1).performClick()
        idleMainLooper { tracks() == listOf("B") }

        assertEquals(listOf("B"), tracks())
        assertEquals(1, stateHandler[UiStateAudio::class].selectedCategory)
        assertTrue(row(R.id.optionList, 1).isSelected)
    }

    @Test
    fun tappingATrackPreviewsItAndTappingAgainStopsIt() {
        configure("a")
        openGallery("A")
        tapTrack()

        assertTrue(row(R.id.songList, 0).isSelected)
        assertTrue(row(R.id.songList, 0).findViewById<View>(R.id.play_pause_icon).isEnabled)
        assertTrue(stateHandler[TrimSettings::class].isMuted)
        assertSame(assets["a"]!!.audioSource, player.audioSource)
        assertTrue(player.isPlaying)

        tapTrack()
        assertFalse(row(R.id.songList, 0).isSelected)
        assertFalse(player.isPlaying)
        assertNull(stateHandler[UiStateAudio::class].selectedAudioTrack)
    }

    @Test
    fun acceptSetsTheSelectedOverlayAndCancelKeepsTheOldOne() {
        configure("a", "b")
        val video = stateHandler[VideoState::class]
        for (accept in listOf(true, false)) {
            overlay.audioOverlay = assets["b"]
            video.seekTimeInNano = 5
            openGallery("A")
            tapTrack()
            val player = player
            if (accept) menu.acceptAndLeave() else menu.cancelAndLeave()

            assertSame(assets[if (accept) "a" else "b"], overlay.audioOverlay)
            assertEquals(0L, video.seekTimeInNano)
            assertFalse(stateHandler[TrimSettings::class].isMuted)
            assertFalse(player.isPlaying)
        }

        overlay.audioOverlay = null
        menu.openTool(AudioOverlayOptionsToolPanel.TOOL_ID)
        menu.acceptAndLeave()
        assertNull(menu.currentTool)
    }

    @Test
    fun editorPauseResumeAndShutdownReachThePreview() {
        configure("a")
        openGallery("A")
        tapTrack()
        val player = player
        val showState = stateHandler[EditorShowState::class]

        showState.pause()
        assertFalse(player.isPlaying)
        showState.resume()
        assertTrue(player.isPlaying)
        showState.shutdown()
        assertNull(player.audioSource)
    }

    @Test
    fun removingTheSelectedCategoryReopensTheOneNowAtItsPosition() {
        configure("a", "b", "c", "d", "e", "f", "g", "h")
        val categories = stateHandler[UiConfigAudio::class].audioTrackLists
        openGallery("A")
        row(R.id.optionList, 1).performClick()
        idleMainLooper { tracks() == listOf("B") }

        for ((remove, shown) in listOf<Pair<() -> Any, String>>(
            { categories.removeAt(1) } to "C",
            { categories.removeAt(0) } to "C",
            { categories.subList(1, 3).clear() } to "F",
            { categories.subList(0, 1).clear() } to "F"
        )) {
            remove()
            idleMainLooper { false }
            assertEquals(listOf(shown), tracks())
        }
    }
}

package ly.img.android.pesdk.ui.audio_composition

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.events.`$EventAccessorMap`
import ly.img.android.events.`$EventCall_UiConfigAudioComposition_CONFIG_DIRTY` as ConfigDirty
import ly.img.android.events.`$EventCall_UiStateAudio__SELECTED_CATEGORY_CHANGED` as CategoryChanged
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.EventSetInterface
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiState
import ly.img.android.pesdk.ui.model.state.UiStateAudio
import ly.img.android.pesdk.ui.panels.`$AudioGalleryToolPanel_EventAccessor`
import ly.img.android.pesdk.ui.panels.`$AudioOverlayOptionsToolPanel_EventAccessor`
import ly.img.android.pesdk.ui.panels.AudioGalleryToolPanel
import ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel
import ly.img.android.pesdk.ui.panels.item.AudioTrackCategoryItem
import ly.img.android.pesdk.ui.panels.item.AudioTrackItem
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.ui.widgets.`$AudioPlayWindowSliderView_EventAccessor`
import ly.img.android.pesdk.ui.widgets.AudioPlayWindowSliderView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioCompositionModuleTest {
    private fun <T : Parcelable> T.roundTrip(creator: Parcelable.Creator<T>): T = Parcel.obtain().run {
        writeToParcel(this, 0)
        setDataPosition(0)
        creator.createFromParcel(this)
    }

    @Test
    fun loadingTheModuleRegistersItsPanelsTitlesAndAccessors() {
        startEditor()
        for ((id, panel) in listOf(AudioGalleryToolPanel.TOOL_ID to AudioGalleryToolPanel::class.java, AudioOverlayOptionsToolPanel.TOOL_ID to AudioOverlayOptionsToolPanel::class.java)) {
            assertSame(panel, UiState.panels.getValue(id).panelClass)
            assertEquals(R.string.vesdk_audio_composition_title_name, UiState.titles.getValue(id).titleRes)
        }
        assertSame(`$AudioGalleryToolPanel_EventAccessor`::class.java, `$EventAccessorMap`.classAccessorsMap[AudioGalleryToolPanel::class.java])
        assertSame(`$AudioOverlayOptionsToolPanel_EventAccessor`::class.java, `$EventAccessorMap`.classAccessorsMap[AudioOverlayOptionsToolPanel::class.java])
        assertSame(`$AudioPlayWindowSliderView_EventAccessor`::class.java, `$EventAccessorMap`.classAccessorsMap[AudioPlayWindowSliderView::class.java])
    }

    @Test
    fun configHoldsItsListsThroughSettersParcelAndClone() {
        val config = UiConfigAudio()
        assertEquals(listOf(QuickOptionItem::class, SpaceItem::class, ToggleOption::class, SpaceItem::class), config.quickOptionList.map { it::class })
        assertEquals(listOf(1, 0), config.quickOptionList.filter { it !is SpaceItem }.map { it.optionId })
        assertFalse(config.isAllowedWithLicensed())

        val first = AudioTrackCategoryItem("first", "First", AudioTrackItem("a"))
        val second = AudioTrackCategoryItem("second", "Second", AudioTrackItem("b"))
        config.setAudioTrackLists(listOf(first, second))
        assertSame(second, config.getAudioTrackList("second"))
        config.setAudioTrackLists(second)
        assertEquals(listOf(second), config.audioTrackLists)
        assertNull(config.getAudioTrackList("first"))
        val toggle = ToggleOption(0, R.string.pesdk_editor_title_name, null)
        config.setQuickOptionList(arrayListOf(toggle, SpaceItem()))
        assertEquals(2, config.quickOptionList.size)
        config.setQuickOptionList(toggle)
        assertEquals(listOf(toggle), config.quickOptionList)

        val copy = config.roundTrip(UiConfigAudio.CREATOR)
        assertTrue(copy.audioTrackLists is DataSourceIdItemList)
        assertEquals(listOf(second), copy.audioTrackLists)
        assertEquals(listOf(toggle), copy.quickOptionList)
        assertSame(config.audioTrackLists, (config.clone() as UiConfigAudio).audioTrackLists)
    }

    @Test
    fun itemsPickTheirLayoutAndKeepTheirFieldsThroughAParcel() {
        val tracks = listOf(AudioTrackItem("a"), AudioTrackItem("b"))
        val preview = ImageSource.create(R.drawable.imgly_placeholder_album_cover)
        val withPreview = listOf(
            AudioTrackCategoryItem("c", R.string.vesdk_audio_composition_title_name, preview, tracks),
            AudioTrackCategoryItem("c", R.string.vesdk_audio_composition_title_name, preview, *tracks.toTypedArray()),
            AudioTrackCategoryItem("c", "C", preview, tracks),
            AudioTrackCategoryItem("c", "C", preview, *tracks.toTypedArray())
        )
        val withIcon = listOf(
            AudioTrackCategoryItem("c", R.string.vesdk_audio_composition_title_name, tracks),
            AudioTrackCategoryItem("c", R.string.vesdk_audio_composition_title_name, *tracks.toTypedArray()),
            AudioTrackCategoryItem("c", "C", tracks),
            AudioTrackCategoryItem("c", "C", *tracks.toTypedArray())
        )
        for ((items, layout, thumbnail) in listOf(
            Triple(withPreview, R.layout.imgly_list_item_audio_category, preview),
            Triple(withIcon, R.layout.imgly_list_item_audio_category_icon, ImageSource.create(R.drawable.imgly_icon_audio_category))
        )) {
            for (item in items) {
                assertEquals(layout, item.getLayout())
                assertEquals(thumbnail, item.thumbnailSource)
                assertEquals(tracks, item.audioTrackList)
                assertEquals(withPreview[0], item)
                assertEquals(withPreview[0].hashCode(), item.hashCode())
            }
        }
        assertNotEquals(withIcon[2], AudioTrackCategoryItem("c", "C", AudioTrackItem("a")))
        assertNotEquals(withIcon[2], AudioTrackCategoryItem("d", "C", tracks))

        val copy = withIcon[2].roundTrip(AudioTrackCategoryItem.CREATOR)
        assertEquals(withIcon[2], copy)
        assertEquals(R.layout.imgly_list_item_audio_category_icon, copy.getLayout())
        val track = AudioTrackItem("a", preview)
        assertEquals(preview, track.roundTrip(AudioTrackItem.CREATOR).thumbnailSource)
        assertEquals(R.layout.imgly_list_item_audio_track, track.getLayout())
    }

    /** Records each call it gets; its read lock can fail, and its handlers can throw. */
    private class RecordingSet(val lockWorks: Boolean = true, val failure: RuntimeException? = null) : EventSetInterface,
        ConfigDirty.Synchrony<String>, ConfigDirty.MainThread<String>, ConfigDirty.WorkerThread<String>,
        CategoryChanged.Synchrony<String>, CategoryChanged.MainThread<String>, CategoryChanged.WorkerThread<String> {
        val calls = ArrayList<String>()
        var locks = 0

        override fun readLock() = lockWorks.also { if (it) locks++ }
        override fun get(index: Int) = listOf("one", "two").getOrNull(index)
        override fun readUnlock() {
            locks--
        }

        private fun record(call: String) {
            calls += call
            failure?.let { throw it }
        }

        override fun `$callEvent_UiConfigAudioComposition_CONFIG_DIRTY`(stateModel: String, isRevert: Boolean) = record("sync $stateModel $isRevert")
        override fun `$callEvent_UiConfigAudioComposition_CONFIG_DIRTY_MAIN_TREAD`(stateModel: String, isRevert: Boolean) = record("main $stateModel $isRevert")
        override fun `$callEvent_UiConfigAudioComposition_CONFIG_DIRTY_WORKER_THREAD`(stateModel: String, isRevert: Boolean) = record("worker $stateModel $isRevert")
        override fun `$callEvent_UiStateAudio__SELECTED_CATEGORY_CHANGED`(stateModel: String, isRevert: Boolean) = record("sync $stateModel $isRevert")
        override fun `$callEvent_UiStateAudio__SELECTED_CATEGORY_CHANGED_MAIN_TREAD`(stateModel: String, isRevert: Boolean) = record("main $stateModel $isRevert")
        override fun `$callEvent_UiStateAudio__SELECTED_CATEGORY_CHANGED_WORKER_THREAD`(stateModel: String, isRevert: Boolean) = record("worker $stateModel $isRevert")
    }

    @Test
    fun eventClassesCallEveryModelSkipUnlockableSetsAndUnlockOnThrow() {
        for (event in listOf(UiConfigAudio.Event.CONFIG_DIRTY, UiStateAudio.Event.SELECTED_CATEGORY_CHANGED)) {
            val call = ImglyEventDispatcher.find(event)
            val set = RecordingSet()
            call.call(set, true)
            call.callInMainThread(set, false)
            call.callOnWorkerThread(set, true)
            assertEquals(listOf("sync one true", "sync two true", "main one false", "main two false", "worker one true", "worker two true"), set.calls)
            assertEquals(0, set.locks)

            val locked = RecordingSet(lockWorks = false)
            call.call(locked, false)
            assertEquals(listOf<String>(), locked.calls)

            val failing = RecordingSet(failure = IllegalStateException())
            for (mode in listOf(call::call, call::callInMainThread, call::callOnWorkerThread)) {
                runCatching { mode(failing, false) }
                assertEquals(0, failing.locks)
            }
            assertEquals(3, failing.calls.size)
        }
    }
}

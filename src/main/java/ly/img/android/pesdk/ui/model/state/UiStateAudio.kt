package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.ui.panels.item.AudioTrackItem

@Suppress("ConstantConditionIf")
class UiStateAudio : ImglyState() {


    @ImglyEvents
    object Event {
        /**
         * This constant already ends with a dot, so the event string has two dots before its name.
         */
        private const val CLASS = "UiStateAudio."
        /**
         * Gets dispatched if the selected category changed.
         */
        const val SELECTED_CATEGORY_CHANGED = "$CLASS.SELECTED_CATEGORY_CHANGED"
    }

    /**
     * The item that is selected
     */
    var selectedAudioTrack: AudioTrackItem? = null

    /**
     * Set the index of the currently selected category.
     *
     */
    var selectedCategory: Int = 0
        set(value) {
            field = value
            // The event fires on every assignment, even when the value is unchanged.
            dispatchEvent(UiStateAudio.Event.SELECTED_CATEGORY_CHANGED)
        }
}

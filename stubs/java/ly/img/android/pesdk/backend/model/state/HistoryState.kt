/* Stand-in for the host editor's undo history: its steps only fire their events here. */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState

class HistoryState : ImglyState() {
    fun undo() = dispatchEvent("HistoryState.UNDO")

    fun redo() = dispatchEvent("HistoryState.REDO")

    fun save() = dispatchEvent("HistoryState.HISTORY_CREATED")
}

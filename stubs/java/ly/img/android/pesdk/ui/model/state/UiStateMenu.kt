/*
 * Stand-in for the host editor: the stack of open tools. Panels are made from UiState's registry and
 * attached into the container view that the editor hands over; every change fires TOOL_STACK_CHANGED.
 */
package ly.img.android.pesdk.ui.model.state

import android.view.ViewGroup
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.panels.AbstractToolPanel

class UiStateMenu : ImglyState() {
    private val toolStack = ArrayList<AbstractToolPanel>()
    lateinit var container: ViewGroup

    val currentTool: AbstractToolPanel?
        get() = toolStack.lastOrNull()

    fun openTool(toolId: String) {
        val panelClass = UiState.panels.getValue(toolId).panelClass
        val panel = panelClass.getConstructor(StateHandler::class.java).newInstance(stateHandler)
        toolStack += panel
        panel.attach(container)
        dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED")
    }

    fun acceptAndLeave() = leave(revertChanges = false)

    fun cancelAndLeave() = leave(revertChanges = true)

    /** Closes every tool; a panel that is being closed is already off the stack. */
    fun openMainMenu() {
        while (toolStack.isNotEmpty()) leave(revertChanges = false)
    }

    private fun leave(revertChanges: Boolean) {
        val panel = toolStack.removeLastOrNull() ?: return
        panel.detach(revertChanges)
        dispatchEvent("UiStateMenu.TOOL_STACK_CHANGED")
    }
}

/*
 * Stand-in for the host editor: the base of tool panels. Attaching inflates the layout into the tool
 * container, registers the panel for its events and plays the show animation; detaching plays the exit
 * animation, then removes the view and unregisters the panel.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

abstract class AbstractToolPanel(private val stateHandler: StateHandler) {
    abstract val layoutResource: Int
    open val historySettings: Array<Class<out Settings<*>>>?
        get() = null
    open val isCancelable: Boolean
        get() = false
    private var view: View? = null

    fun attach(container: ViewGroup) {
        val view = LayoutInflater.from(container.context).inflate(layoutResource, container, false)
        this.view = view
        container.addView(view)
        preAttach(container.context, view)
        stateHandler.registerSettingsListener(this)
        onAttached(container.context, view)
        createShowAnimator(view).start()
    }

    fun detach(revertChanges: Boolean) {
        val view = view ?: return
        this.view = null
        onBeforeDetach(view, revertChanges)
        createExitAnimator(view).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    (view.parent as? ViewGroup)?.removeView(view)
                    stateHandler.unregisterSettingsListener(this@AbstractToolPanel)
                    onDetached()
                }
            })
        }.start()
    }

    protected open fun preAttach(context: Context?, view: View) = Unit

    protected open fun onAttached(context: Context, panelView: View) = Unit

    protected abstract fun createShowAnimator(panelView: View): Animator

    protected abstract fun createExitAnimator(panelView: View): Animator

    protected open fun onBeforeDetach(panelView: View, revertChanges: Boolean): Int = 0

    protected abstract fun onDetached()
}

/* Stand-in for the host editor: a container that the user drags open; here it only opens. */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class DraggableExpandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var isOpen = false
        private set

    fun open() {
        isOpen = true
    }
}

/* Stand-in for the host editor: an ImageView that shows an ImageSource. */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import ly.img.android.pesdk.backend.decoder.ImageSource

class ImageSourceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    fun setImageSource(source: ImageSource) = setImageResource(source.resourceId)
}

/* Stand-in for the host editor: a tool's panel class and title, registered by id. */
package ly.img.android.pesdk.ui.model.data

import androidx.annotation.StringRes
import ly.img.android.pesdk.ui.panels.AbstractToolPanel

class PanelData(val id: String, val panelClass: Class<out AbstractToolPanel>)

class TitleData(val id: String, @StringRes val titleRes: Int)

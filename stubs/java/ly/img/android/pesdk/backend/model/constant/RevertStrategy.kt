/* Stand-in for the host editor: how a setting's value is restored on undo. */
package ly.img.android.pesdk.backend.model.constant

enum class RevertStrategy { PRIMITIVE }

/* Stand-in for the host editor: the base of its assets, known by id. */
package ly.img.android.pesdk.backend.model.config

abstract class AbstractAsset(val id: String)

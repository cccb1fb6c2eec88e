/* Stand-in for the host editor: the assets of one kind, by id. */
package ly.img.android.pesdk.linker

import java.util.concurrent.ConcurrentHashMap
import ly.img.android.pesdk.backend.model.config.AbstractAsset

class ConfigMap<T : AbstractAsset> {
    private val assets = ConcurrentHashMap<String, T>()

    operator fun get(id: String?): T? = id?.let { assets[it] }

    fun add(asset: T) {
        assets[asset.id] = asset
    }
}

/* Stand-in for the host editor: the assets that an app configures, one ConfigMap per asset class. */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.linker.ConfigMap

@Suppress("UNCHECKED_CAST")
class AssetConfig : Settings<AssetConfig>() {
    private val maps = HashMap<Class<*>, ConfigMap<*>>()

    fun <T : AbstractAsset> getAssetMap(type: Class<T>): ConfigMap<T> =
        synchronized(maps) { maps.getOrPut(type) { ConfigMap<T>() } as ConfigMap<T> }

    fun addAsset(vararg assets: AbstractAsset) = assets.forEach {
        (getAssetMap(it.javaClass) as ConfigMap<AbstractAsset>).add(it)
    }
}

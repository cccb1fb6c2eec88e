/*
 * Registers the event accessor classes for one slider view and two audio tool panels in a
 * class-to-accessor map that several modules share. The static block first makes other modules'
 * maps initialize, then adds these three entries.
 */
package ly.img.android.pesdk.ui.audio_composition.events;

import java.util.HashMap;

import ly.img.android.pesdk.ui.panels.$AudioGalleryToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$AudioOverlayOptionsToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.AudioGalleryToolPanel;
import ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel;
import ly.img.android.pesdk.ui.widgets.$AudioPlayWindowSliderView_EventAccessor;
import ly.img.android.pesdk.ui.widgets.AudioPlayWindowSliderView;

public final class $EventAccessorMap {
    /**
     * This is the same HashMap instance as the base events map, so every module writes into one
     * table.
     */
    public static final HashMap<Class<?>, Class<?>> classAccessorsMap = ly.img.android.events.$EventAccessorMap.classAccessorsMap;

    static {
        // Touch the dependent maps so their accessors get registered first.
        ly.img.android.pesdk.ui.video_trim.events.$EventAccessorMap.classAccessorsMap.size();
        // The size() results are discarded; reading the static field is what triggers class
        // initialization.
        ly.img.android.pesdk.backend.video_core.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.ui.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.pesdk.backend.text.events.$EventAccessorMap.classAccessorsMap.size();
        ly.img.android.events.$EventAccessorMap.classAccessorsMap.size();

        // HashMap.put replaces any earlier entry for the same class key.
        classAccessorsMap.put(AudioPlayWindowSliderView.class, $AudioPlayWindowSliderView_EventAccessor.class);
        classAccessorsMap.put(AudioGalleryToolPanel.class, $AudioGalleryToolPanel_EventAccessor.class);
        classAccessorsMap.put(AudioOverlayOptionsToolPanel.class, $AudioOverlayOptionsToolPanel_EventAccessor.class);
    }
}

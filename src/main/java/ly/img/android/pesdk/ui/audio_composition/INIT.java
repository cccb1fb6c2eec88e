package ly.img.android.pesdk.ui.audio_composition;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.AudioGalleryToolPanel;
import ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel;

/**
 * Registers the panels and titles of the audio composition tools.
 */
public final class INIT {
    static {
        // Each panel id is paired with a title under the same id. Both tools use the same title
        // string.
        UiState.addPanel(new PanelData("imgly_tool_audio_overlay_options", AudioOverlayOptionsToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_audio_overlay_options", R.string.vesdk_audio_composition_title_name));

        UiState.addPanel(new PanelData("imgly_tool_audio_gallery", AudioGalleryToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_audio_gallery", R.string.vesdk_audio_composition_title_name));
    }

    /**
     * The constructor does nothing; registration happens once, when the class is loaded.
     */
    public INIT(SettingsHolderInterface stateHandler) {
    }
}

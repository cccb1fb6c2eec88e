/*
 * Registers two audio tool panels and their titles with UiState in a static initializer, which
 * runs once, when the class is first loaded or constructed.
 */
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
        UiState.addPanel(new PanelData(AudioOverlayOptionsToolPanel.TOOL_ID, AudioOverlayOptionsToolPanel.class));
        UiState.addTitle(new TitleData(AudioOverlayOptionsToolPanel.TOOL_ID, R.string.vesdk_audio_composition_title_name));

        UiState.addPanel(new PanelData(AudioGalleryToolPanel.TOOL_ID, AudioGalleryToolPanel.class));
        // Both tools use the same title string resource.
        UiState.addTitle(new TitleData(AudioGalleryToolPanel.TOOL_ID, R.string.vesdk_audio_composition_title_name));
    }

    /**
     * The constructor ignores its argument; creating an instance matters only because it makes the
     * static registration above run first.
     */
    public INIT(SettingsHolderInterface stateHandler) {
    }
}

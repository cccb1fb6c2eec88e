/*
 * Routes three state events to an AudioPlayWindowSliderView. Presentation-time and audio-overlay
 * start-time changes call updateView, and audio overlay selection calls updateSource. All three
 * are listed as synchronous events, and the main-thread and worker-thread lists are empty. When a
 * view is added, it is first refreshed for any of these events already present in initStates.
 */
package ly.img.android.pesdk.ui.widgets;

import ly.img.android.events.$EventCall_AudioOverlaySettings_AUDIO_OVERLAY_SELECTED;
import ly.img.android.events.$EventCall_AudioOverlaySettings_START_TIME;
import ly.img.android.events.$EventCall_VideoState_PRESENTATION_TIME;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;

/**
 * EventSet that forwards state events to an {@link AudioPlayWindowSliderView}.
 */
@Deprecated
public class $AudioPlayWindowSliderView_EventAccessor
  extends $EventSet
  implements
  $EventCall_VideoState_PRESENTATION_TIME.Synchrony<AudioPlayWindowSliderView>,
  $EventCall_AudioOverlaySettings_START_TIME.Synchrony<AudioPlayWindowSliderView>,
  $EventCall_AudioOverlaySettings_AUDIO_OVERLAY_SELECTED.Synchrony<AudioPlayWindowSliderView> {

  private static final String[] synchronyEventNames = {
    "VideoState.PRESENTATION_TIME",
    "AudioOverlaySettings.START_TIME",
    "AudioOverlaySettings.AUDIO_OVERLAY_SELECTED"
  };

  private static final String[] mainThreadEventNames = {
  };

  private static final String[] workerThreadEventNames = {
  };


  @Override
  public synchronized void add(Object rawObject) {
    // The cast throws ClassCastException if any other type is added, before the object is
    // registered.
    AudioPlayWindowSliderView object = (AudioPlayWindowSliderView) rawObject;
    super.add(object);
    // Both time events map to the same refresh, so a view with both initial states still gets only
    // one updateView call.
    if (initStates.contains("VideoState.PRESENTATION_TIME") || initStates.contains("AudioOverlaySettings.START_TIME")) {
      object.updateView();
    }
    if (initStates.contains("AudioOverlaySettings.AUDIO_OVERLAY_SELECTED")) {
      object.updateSource();
    }
  }

  public String[] getSynchronyEventNames() {
    return synchronyEventNames;
  }

  public String[] getMainThreadEventNames() {
    return mainThreadEventNames;
  }

  public String[] getWorkerThreadEventNames() {
    return workerThreadEventNames;
  }

  /**
   * isRevert is ignored here and in the other handlers, so reverted and forward changes refresh
   * alike.
   */
  @Override
  public void $callEvent_VideoState_PRESENTATION_TIME(AudioPlayWindowSliderView object, boolean isRevert) {
    object.updateView();
  }

  @Override
  public void $callEvent_AudioOverlaySettings_START_TIME(AudioPlayWindowSliderView object, boolean isRevert) {
    object.updateView();
  }

  @Override
  public void $callEvent_AudioOverlaySettings_AUDIO_OVERLAY_SELECTED(AudioPlayWindowSliderView object, boolean isRevert) {
    object.updateSource();
  }
}

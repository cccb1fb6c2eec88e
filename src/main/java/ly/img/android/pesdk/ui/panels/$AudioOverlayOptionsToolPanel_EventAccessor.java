/*
 * Event accessor that connects an AudioOverlayOptionsToolPanel to eight events: six history, video
 * and mute events plus the tool-stack change, all delivered on the main thread, and the overlay
 * selection, delivered on a worker thread. The name arrays tell the dispatcher which kind each
 * event is, and the matching $callEvent methods then forward to the panel. add also replays the
 * main-thread handlers for a newly added panel when initStates already names their events.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_AudioOverlaySettings_AUDIO_OVERLAY_SELECTED;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_TrimSettings_MUTE_STATE;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.events.$EventCall_VideoState_VIDEO_START;
import ly.img.android.events.$EventCall_VideoState_VIDEO_STOP;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class $AudioOverlayOptionsToolPanel_EventAccessor extends $EventSet
        implements $EventCall_HistoryState_UNDO.MainThread<AudioOverlayOptionsToolPanel>,
        $EventCall_HistoryState_REDO.MainThread<AudioOverlayOptionsToolPanel>,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread<AudioOverlayOptionsToolPanel>,
        $EventCall_VideoState_VIDEO_START.MainThread<AudioOverlayOptionsToolPanel>,
        $EventCall_TrimSettings_MUTE_STATE.MainThread<AudioOverlayOptionsToolPanel>,
        $EventCall_VideoState_VIDEO_STOP.MainThread<AudioOverlayOptionsToolPanel>,
        $EventCall_AudioOverlaySettings_AUDIO_OVERLAY_SELECTED.WorkerThread<AudioOverlayOptionsToolPanel>,
        $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread<AudioOverlayOptionsToolPanel> {

    /**
     * Empty, so the dispatcher has no synchronous events to deliver to this panel.
     */
    static final private String[] synchronyEventNames = {
    };
    static final private String[] mainThreadEventNames = {
            "HistoryState.UNDO",
            "HistoryState.REDO",
            "HistoryState.HISTORY_CREATED",
            "VideoState.VIDEO_START",
            "TrimSettings.MUTE_STATE",
            "VideoState.VIDEO_STOP",
            "UiStateMenu.TOOL_STACK_CHANGED",
    };
    /**
     * The only event routed to a worker thread; add does not replay it.
     */
    static final private String[] workerThreadEventNames = {
            "AudioOverlaySettings.AUDIO_OVERLAY_SELECTED",
    };

    @Override
    public synchronized void add(Object rawObject) {
        // An object that is not this panel type throws ClassCastException before reaching
        // super.add.
        AudioOverlayOptionsToolPanel object = (AudioOverlayOptionsToolPanel) rawObject;
        super.add(object);
        // initStates comes from $EventSet; a matching name gives the new panel the same visibility
        // update that the tool-stack handler would give.
        if (initStates.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
            // Posted to the main thread, the same thread the tool-stack event is delivered on.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onUpdateVisibility$pesdk_mobile_ui_audio_composition_release(getStateModel(UiStateMenu.class));
                }
            });
        }
        // Any one of these six names triggers a single onMenuChanged call, not one per name; with
        // UNDO and VIDEO_STOP both present, the panel is still updated once.
        if (initStates.contains("HistoryState.UNDO") ||
                initStates.contains("HistoryState.REDO") ||
                initStates.contains("HistoryState.HISTORY_CREATED") ||
                initStates.contains("TrimSettings.MUTE_STATE") ||
                initStates.contains("VideoState.VIDEO_START") ||
                initStates.contains("VideoState.VIDEO_STOP")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    // HistoryState is passed whichever of the six events matched.
                    object.onMenuChanged(getStateModel(HistoryState.class));
                }
            });
        }
    }

    @Override
    public String[] getSynchronyEventNames() {
        return synchronyEventNames;
    }

    @Override
    public String[] getMainThreadEventNames() {
        return mainThreadEventNames;
    }

    @Override
    public String[] getWorkerThreadEventNames() {
        return workerThreadEventNames;
    }


    @Override
    public void $callEvent_HistoryState_UNDO_MAIN_TREAD(AudioOverlayOptionsToolPanel object, boolean isRevert) {
        // All six main-thread handlers make this same call with HistoryState and ignore isRevert,
        // so undo, redo, playback and mute changes all refresh the menu the same way.
        object.onMenuChanged(getStateModel(HistoryState.class));
    }

    @Override
    public void $callEvent_HistoryState_REDO_MAIN_TREAD(AudioOverlayOptionsToolPanel object, boolean isRevert) {
        object.onMenuChanged(getStateModel(HistoryState.class));
    }

    @Override
    public void $callEvent_HistoryState_HISTORY_CREATED_MAIN_TREAD(AudioOverlayOptionsToolPanel object, boolean isRevert) {
        object.onMenuChanged(getStateModel(HistoryState.class));
    }

    @Override
    public void $callEvent_VideoState_VIDEO_START_MAIN_TREAD(AudioOverlayOptionsToolPanel object, boolean isRevert) {
        object.onMenuChanged(getStateModel(HistoryState.class));
    }

    @Override
    public void $callEvent_TrimSettings_MUTE_STATE_MAIN_TREAD(AudioOverlayOptionsToolPanel object, boolean isRevert) {
        object.onMenuChanged(getStateModel(HistoryState.class));
    }

    @Override
    public void $callEvent_VideoState_VIDEO_STOP_MAIN_TREAD(AudioOverlayOptionsToolPanel object, boolean isRevert) {
        object.onMenuChanged(getStateModel(HistoryState.class));
    }

    @Override
    public void $callEvent_AudioOverlaySettings_AUDIO_OVERLAY_SELECTED_WORKER_THREAD(AudioOverlayOptionsToolPanel object, boolean isRevert) {
        // Runs on a worker thread and receives no state model; isRevert is ignored.
        object.onOverlayAudioChange$pesdk_mobile_ui_audio_composition_release();
    }

    @Override
    public void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MAIN_TREAD(AudioOverlayOptionsToolPanel object, boolean isRevert) {
        // Reverted tool-stack changes are skipped here, while the replay in add applies no such
        // check.
        if (isRevert) return;

        object.onUpdateVisibility$pesdk_mobile_ui_audio_composition_release(getStateModel(UiStateMenu.class));
    }
}

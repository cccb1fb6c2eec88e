/*
 * Event accessor that forwards the editor's RESUME, PAUSE and SHUTDOWN events to an
 * AudioGalleryToolPanel as onAppResume, onAppPause and onAppStop. All three are listed as
 * synchronous events, and the main-thread and worker-thread name arrays are empty.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_EditorShowState_PAUSE;
import ly.img.android.events.$EventCall_EditorShowState_RESUME;
import ly.img.android.events.$EventCall_EditorShowState_SHUTDOWN;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;

@Deprecated
public class $AudioGalleryToolPanel_EventAccessor extends $EventSet
        implements $EventCall_EditorShowState_RESUME.Synchrony<AudioGalleryToolPanel>,
        $EventCall_EditorShowState_PAUSE.Synchrony<AudioGalleryToolPanel>,
        $EventCall_EditorShowState_SHUTDOWN.Synchrony<AudioGalleryToolPanel> {

    /**
     * Names use the Owner.EVENT form that event call classes use as keys in
     * ImglyEventDispatcher.eventInterfaces.
     */
    static final private String[] synchronyEventNames = {
            "EditorShowState.RESUME",
            "EditorShowState.PAUSE",
            "EditorShowState.SHUTDOWN",
    };
    static final private String[] mainThreadEventNames = {
    };
    static final private String[] workerThreadEventNames = {
    };

    @Override
    public synchronized void add(Object rawObject) {
        // The cast rejects any object that is not an AudioGalleryToolPanel with a
        // ClassCastException before it is registered.
        AudioGalleryToolPanel object = (AudioGalleryToolPanel) rawObject;
        super.add(object);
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
    public void $callEvent_EditorShowState_RESUME(AudioGalleryToolPanel object, boolean isRevert) {
        // isRevert is ignored by all three handlers.
        object.onAppResume();
    }

    @Override
    public void $callEvent_EditorShowState_PAUSE(AudioGalleryToolPanel object, boolean isRevert) {
        object.onAppPause();
    }

    @Override
    public void $callEvent_EditorShowState_SHUTDOWN(AudioGalleryToolPanel object, boolean isRevert) {
        object.onAppStop();
    }
}

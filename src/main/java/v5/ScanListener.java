package v5;

import app.apps.UiDispatchTask;
import files.FileEntry;
import scan.ScanSession;

/** Follows a ScanJob: counts the files read and, at the end, builds and posts the session. */
public final class ScanListener {
    public final AnalysisTask task;

    public ScanListener(AnalysisTask task) {
        this.task = task;
    }

    public void onProgress(int files) {
        task.scannedFiles = files;
    }

    /** The tree is read: the results are worked out here (off the main thread) and posted. */
    public void onFinished(FileEntry root) {
        if (task.finished) {
            return;
        }
        ScanSession session = ScanSession.build(root);
        task.handler.post(new UiDispatchTask(9, task, session));
    }
}

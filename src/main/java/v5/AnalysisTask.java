package v5;

import app.apps.UiDispatchTask;
import o5.ScanJob;
import task.BackgroundTaskRunner;

/**
 * A storage analysis of one path. start() runs the scan off the main thread (UiDispatchTask
 * kind 8): the path's tree is read by a ScanJob, then ScanListener builds the ScanSession and
 * posts it to the session handler (UiDispatchTask kind 9).
 */
public class AnalysisTask extends AnalysisBase {
    public final Object jobLock = new Object();
    public ScanJob job;
    /** When the scan ended. */
    public final ScanMark timer = new ScanMark();
    /** When the files were counted. */
    public final ScanMark counter = new ScanMark();
    /** The root FileEntry of the scanned path (set by core.state.a_2 kind 19). */
    public Object root;
    public volatile int scannedFiles;

    public AnalysisTask(SessionHandler sessionHandler) {
        this.sessionHandler = sessionHandler;
    }

    public void start(String path) {
        BackgroundTaskRunner.runInBackground(new UiDispatchTask(8, this, path));
    }

    /** Ends the scan early; nothing more is delivered. */
    public void stop() {
        finished = true;
        synchronized (jobLock) {
            if (job != null) {
                job.stopped = true;
            }
        }
    }
}

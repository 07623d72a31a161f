package v5;

/** A step of an analysis told to its handler on the main thread: 1 = the scan has started. */
public final class AnalysisStep implements Runnable {
    public final AnalysisBase analysis;
    public final int step;

    public AnalysisStep(AnalysisBase analysis, int step) {
        this.analysis = analysis;
        this.step = step;
    }

    @Override
    public void run() {
        SessionHandler handler = analysis.sessionHandler;
        if (handler != null && step == 1) {
            handler.onScanStarted();
        }
    }
}

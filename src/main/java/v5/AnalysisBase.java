package v5;

import android.os.Handler;
import android.os.Looper;

/**
 * State of one storage analysis: 0 new, 1 scanning, 3 scanned; finished once stopped or done.
 * Results go to sessionHandler on the main thread (handler).
 */
public abstract class AnalysisBase {
    public volatile int state;
    public volatile boolean finished;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SessionHandler sessionHandler;
}

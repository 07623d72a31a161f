package v5;

import android.os.SystemClock;

/** A moment of a storage analysis (when it ended), taken with update(). */
public final class ScanMark {
    public long time;

    public void update() {
        time = SystemClock.elapsedRealtime();
    }
}

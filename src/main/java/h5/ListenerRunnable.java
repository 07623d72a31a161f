package h5;

import app.listener.StateListener;

/**
 * Tells the listener of a document export (MultiTaskRunnable kinds 5 and 6) how it ended, on the
 * thread the runnable is posted to. Codes: 0 text written, 1 text not written, 2 no bitmap from
 * the drawable, 3 picture written, 4 picture not written. A written document is reported through
 * onStop(), any failure through onStart(), as the export listeners (AdTaskManager) expect.
 */
public final class ListenerRunnable implements Runnable {
    public final StateListener callback;
    public final int code;

    public ListenerRunnable(StateListener callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 0 || code == 3) {
            callback.onStop();
        } else {
            callback.onStart();
        }
    }
}

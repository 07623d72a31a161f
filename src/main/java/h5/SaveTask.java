package h5;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.MultiTaskRunnable;

import app.listener.StateListener;

/**
 * Exports to a document the user picked (a storage-access-framework Uri). The writing runs on a
 * worker thread through MultiTaskRunnable; the listener hears the result on the main thread.
 */
public final class SaveTask {

    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SaveTask(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Writes text to uri (MultiTaskRunnable's text kind). */
    public void saveText(Uri uri, String text, StateListener listener) {
        new Thread(new MultiTaskRunnable(this, uri, text, handler, listener)).start();
    }
}

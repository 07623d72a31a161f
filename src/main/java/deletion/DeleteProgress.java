package deletion;

import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.LinkedList;

import app.card.runnables.LargeFileRunnable;
import app.card.runnables.UiUpdateTask;
import app.listener.ResultCallback;

/**
 * Follows a large-file delete started by LargeFileRunnable mode 1: each deleted path moves the
 * dialog's "n/total" text and progress bar; at the end card UiUpdateTask kind 12 closes the dialog
 * and prunes the list. callback is the LargeFileRunnable, which carries the handler (info), the
 * status text (view), the progress bar (views) and the dialog (container).
 */
public final class DeleteProgress implements ResultCallback {
    public final LargeFileRunnable callback;
    private int done;

    public DeleteProgress(LargeFileRunnable callback) {
        this.callback = callback;
    }

    @Override
    public void onStatus(String path) {
        done++;
        final int count = done;
        Handler handler = (Handler) callback.info;
        final TextView statusText = callback.view;
        final ProgressBar progressBar = (ProgressBar) callback.views;
        handler.post(() -> {
            statusText.setText(count + "/" + progressBar.getMax());
            progressBar.setProgress(count);
        });
    }

    @Override
    public void onItemsChanged(LinkedList deleted, LinkedList failed) {
        Handler handler = (Handler) callback.info;
        handler.post(new UiUpdateTask(this, (AlertDialog) callback.container, deleted, failed, 12));
    }
}

/*
 * Runs one of two jobs, chosen by which constructor built it. Mode 0 shows a HarmonyOsInfo version
 * on a SystemInfoCard text view and inserts extra views into a container. Mode 1 passes a
 * LargeFileFloatingView's selected items, together with a DeleteProgress wrapping this runnable,
 * to d_2.r. The fields are shared between the modes with loose types: in mode 1, info holds the
 * Handler, views the ProgressBar and container the AlertDialog.
 */
package app.card.runnables;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.d_2;
import com.braronor.deviceinfo.card.SystemInfoCard;
import com.velvonor.lib.fileanalyzer.view.LargeFileFloatingView;

import deletion.DeleteProgress;
import utils.HarmonyOsInfo;

import java.util.ArrayList;
import java.util.List;

public final class LargeFileRunnable implements Runnable {

    public final int mode;
    public final ViewGroup owner;
    public final TextView view;
    public final Object info;
    public final KeyEvent.Callback container;
    public final Object views;

    public LargeFileRunnable(SystemInfoCard owner, TextView view, HarmonyOsInfo info,
                             ArrayList<View> views, ViewGroup container) {
        this.mode = 0;
        this.owner = owner;
        this.view = view;
        this.info = info;
        this.views = views;
        this.container = container;
    }

    public LargeFileRunnable(LargeFileFloatingView owner, android.os.Handler handler,
                             TextView statusText, android.widget.ProgressBar progressBar,
                             AlertDialog trashDialog) {
        this.mode = 1;
        this.owner = owner;
        this.info = handler;
        this.view = statusText;
        this.views = progressBar;
        this.container = trashDialog;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                HarmonyOsInfo info = (HarmonyOsInfo) this.info;
                @SuppressWarnings("unchecked")
                List<View> views = (List<View>) this.views;
                ViewGroup container = (ViewGroup) this.container;

                // String.valueOf turns the version field into text whatever its type, e.g. 4 shows
                // as "4".
                String versionName = String.valueOf(info.version);
                view.setText(versionName);

                // Extra rows go after the first two children of the container
                for (int i = 0; i < views.size(); i++) {
                    // Views are inserted in list order at i + 2, so three views land at indices 2,
                    // 3 and 4, and older children from index 2 onward move down. The container
                    // must already have at least two children.
                    container.addView(views.get(i), i + 2);
                }
            }
            case 1 -> {
                LargeFileFloatingView self = (LargeFileFloatingView) owner;
                // DeleteProgress is built around this runnable, whose fields hold the handler,
                // status text, progress bar and dialog from the mode 1 constructor.
                d_2.r(self.selectedItems, new DeleteProgress(this));
            }
        }
    }
}

package ui;

import android.widget.TextView;

import com.braronor.deviceinfp.R;
import com.velvonor.lib.fileanalyzer.view.RedundantFileFloatingView;

/**
 * One step of the redundant card's count-down while it cleans: the row's number runs from count
 * to 0, then next runs. Kind 1 the empty-folders row, 0 the log-files row.
 */
public final class CountRunnable implements Runnable {
    public final RedundantFileFloatingView view;
    public final int count;
    public final Runnable next;
    public final int kind;

    public CountRunnable(RedundantFileFloatingView view, int count, Runnable next, int kind) {
        this.view = view;
        this.count = count;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void run() {
        TextView row = view.findViewById(kind == 1 ? R.id.empty_folder : R.id.log_file);
        view.animateCount(row, count, 0, next);
    }
}

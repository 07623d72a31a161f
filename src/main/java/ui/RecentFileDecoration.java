/*
 * Gives the recent-files list the shared 4dp gap above every row after the first, and keeps the
 * card that made it.
 */
package ui;

import com.velvonor.lib.fileanalyzer.view.RecentFileFloatingView;

/** Row spacing of the recent-files card. */
public final class RecentFileDecoration extends FileRowDecoration {
    public final RecentFileFloatingView view;

    public RecentFileDecoration(RecentFileFloatingView view) {
        this.view = view;
    }
}

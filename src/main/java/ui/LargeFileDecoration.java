package ui;

import com.velvonor.lib.fileanalyzer.view.LargeFileFloatingView;

/** Row spacing of the large-files card. */
public final class LargeFileDecoration extends FileRowDecoration {
    public final LargeFileFloatingView view;

    public LargeFileDecoration(LargeFileFloatingView view) {
        this.view = view;
    }
}

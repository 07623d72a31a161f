package host;

import com.velvonor.lib.fileanalyzer.view.RepeatFileFloatingView;

/** Told when a slow part of an analysis is ready. Kind 1: the duplicate groups; the view shows them. */
public final class ResultCallback {
    public final int kind;
    public final Object owner;

    public ResultCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onReady() {
        RepeatFileFloatingView view = (RepeatFileFloatingView) owner;
        if (view.isAttachedToWindow() || view.getParent() != null) {
            view.loadData();
        }
    }
}

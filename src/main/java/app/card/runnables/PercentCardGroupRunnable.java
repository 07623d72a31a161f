/*
 * Runs PercentCardGroup.updateLayout on its group. Mode 0 and every other mode make the same call,
 * so the mode value does not change the result.
 */
package app.card.runnables;

import com.braronor.deviceinfo.card.PercentCardGroup;

public final class PercentCardGroupRunnable implements Runnable {

    public final int mode;
    public final PercentCardGroup group;

    public PercentCardGroupRunnable(PercentCardGroup percentCardGroup, int mode) {
        this.mode = mode;
        this.group = percentCardGroup;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PercentCardGroup.updateLayout(this.group);
                return;
            default:
                PercentCardGroup.updateLayout(this.group);
                return;
        }
    }
}

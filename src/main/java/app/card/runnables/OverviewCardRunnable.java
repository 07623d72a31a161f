/*
 * Fills an OverviewCard's version details in one of three modes. Mode 0 reads a version from
 * Assertions and, if it is not empty, posts an a_2 built with 20. Mode 1 reads HarmonyOsInfo and
 * posts an a_2 built with 19, or falls back to posting mode 2 when there is none. Mode 2, and any
 * other value, sets the version and codename text from the SDK level.
 */
package app.card.runnables;

import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.braronor.deviceinfo.card.OverviewCard;

import androidx.constraintlayout.motion.widget.a_2;
import util.Assertions;
import task.BackgroundTaskRunner;
import util.BuildFlags;
import utils.DeviceInfoUtils;
import utils.HarmonyOsInfo;

public final class OverviewCardRunnable implements Runnable {

    public final int mode;
    public final OverviewCard card;

    public OverviewCardRunnable(OverviewCard overviewCard, int mode) {
        this.mode = mode;
        this.card = overviewCard;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        OverviewCard overviewCard = this.card;
        switch (mode) {
            case 0:
                overviewCard.getClass();
                String version = Assertions.getVersion();
                // A null or empty version posts nothing and leaves the card as it was.
                if (!TextUtils.isEmpty(version)) {
                    BackgroundTaskRunner.post(new a_2(20, overviewCard, version));
                    return;
                }
                return;
            case 1:
                overviewCard.getClass();
                HarmonyOsInfo harmonyOsInfo = DeviceInfoUtils.getHarmonyOsInfo();
                if (harmonyOsInfo == null) {
                    BackgroundTaskRunner.post(new OverviewCardRunnable(overviewCard, 2));
                    return;
                } else {
                    BackgroundTaskRunner.post(new a_2(19, overviewCard, harmonyOsInfo));
                    return;
                }
            default:
                TextView textView = overviewCard.versionView;
                // Both texts come from the same SDK_INT, e.g. 34 gives whatever name and codename
                // BuildFlags maps to 34.
                int sdkInt = Build.VERSION.SDK_INT;
                textView.setText(BuildFlags.getVersionName(sdkInt));
                overviewCard.codenameView.setText(BuildFlags.getCodename(sdkInt));
                return;
        }
    }
}

/*
 * Builds or resets a DrmInfoCard's DRM section, depending on mode. Mode 0 fetches DRM name/value
 * pairs and inflates a container with a heading and one row per pair. It then posts a follow-up
 * runnable through BackgroundTaskRunner. When there is no data or an inflation returns null, the
 * follow-up is a DrmInfoCardRunnable in a later mode, and those modes call AppConfig.resetCard on
 * the card. On success the follow-up is an a_2 built with 18, the card and the filled layout.
 */
package app.card.runnables;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.c_2;
import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfo.card.DrmInfoCard;
import com.braronor.deviceinfp.R;

import androidx.constraintlayout.motion.widget.a_2;
import v4.AppConfig;
import task.BackgroundTaskRunner;
import utils.DeviceInfoUtils;

import java.util.Iterator;
import java.util.List;

public final class DrmInfoCardRunnable implements Runnable {

    /**
     * 0 builds the section. 1, 2 and 3 are posted for empty data, a null container and a null
     * heading, and 4 for a null row. Modes 1 to 4 all reset the card.
     */
    public final int mode;
    public final DrmInfoCard card;

    public DrmInfoCardRunnable(DrmInfoCard drmInfoCard, int mode) {
        this.mode = mode;
        this.card = drmInfoCard;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        DrmInfoCard drmInfoCard = this.card;
        switch (mode) {
            case 0:
                drmInfoCard.getClass();
                List<Pair<String, String>> drmInfo = DeviceInfoUtils.getDrmInfo();
                // Every branch below assigns this, so one runnable is posted at the end. The
                // null-row path is the exception: it posts its own runnable and returns early.
                Runnable drmInfoCardRunnable = null;
                if (drmInfo.isEmpty()) {
                    drmInfoCardRunnable = new DrmInfoCardRunnable(drmInfoCard, 1);
                } else {
                    LayoutInflater from = LayoutInflater.from(drmInfoCard.getContext());
                    LinearLayout linearLayout = (LinearLayout) DrmInfoCard.inflate(from, R.layout.card_overview_drm, drmInfoCard);
                    if (linearLayout == null) {
                        drmInfoCardRunnable = new DrmInfoCardRunnable(drmInfoCard, 2);
                    } else {
                        TextView textView = (TextView) DrmInfoCard.inflate(from, R.layout.kvcard_name, linearLayout);
                        if (textView == null) {
                            drmInfoCardRunnable = new DrmInfoCardRunnable(drmInfoCard, 3);
                        } else {
                            // The heading and every value text use the card's textColor, while the
                            // name texts keep the color from their layout.
                            int textColor = drmInfoCard.textColor;
                            textView.setTextColor(textColor);
                            int verticalPadding = c_2.w(4.0f, DeviceInfoApp.instance.getResources());
                            // Only the top and bottom padding are replaced; the left and right
                            // padding read from the view are kept.
                            textView.setPadding(textView.getPaddingLeft(), verticalPadding, textView.getPaddingRight(), verticalPadding);
                            textView.setText(R.string.drm);
                            linearLayout.addView(textView);
                            Iterator<Pair<String, String>> it = drmInfo.iterator();
                            while (it.hasNext()) {
                                View inflate = DrmInfoCard.inflate(from, R.layout.kvcard_item, linearLayout);
                                if (inflate == null) {
                                    // A row that fails to inflate ends the build: rows already
                                    // added stay in the layout, and the card is reset through mode
                                    // 4 instead.
                                    BackgroundTaskRunner.post(new DrmInfoCardRunnable(drmInfoCard, 4));
                                    return;
                                }
                                // next() is called only after the row has inflated, so the pair
                                // for a failed row is never read.
                                Pair<String, String> next = it.next();
                                ((TextView) inflate.findViewById(R.id.name)).setText((CharSequence) next.first);
                                TextView textView2 = (TextView) inflate.findViewById(R.id.value);
                                textView2.setTextColor(textColor);
                                textView2.setText((CharSequence) next.second);
                                linearLayout.addView(inflate);
                                ((ViewGroup.MarginLayoutParams) inflate.getLayoutParams()).topMargin = 0;
                            }
                            drmInfoCardRunnable = new a_2(18, drmInfoCard, linearLayout);
                        }
                    }
                }
                BackgroundTaskRunner.post(drmInfoCardRunnable);
                return;
            case 1:
            case 2:
            case 3:
                drmInfoCard.getClass();
                AppConfig.resetCard(drmInfoCard);
                return;
            default:
                drmInfoCard.getClass();
                AppConfig.resetCard(drmInfoCard);
                return;
        }
    }
}

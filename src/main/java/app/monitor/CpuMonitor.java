/*
 * Builds a per-core CPU display in code, with one label and one value TextView for each available
 * processor in a ConstraintLayout. Labels stack vertically, and a barrier at the end edge of the
 * widest label lines up every value beside it. build clears and recreates the views, start posts
 * an update runnable on the main looper and stop removes it. refresh applies the preferred text
 * size and light or dark colour to every label and value.
 */
package app.monitor;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.bumptech.glide.o_2;
import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfp.R;

import java.util.ArrayList;

import app.common.AppPreferences;

public final class CpuMonitor implements MonitorView {
    public final DeviceInfoApp context = DeviceInfoApp.instance;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * valueViews and labelViews are index-aligned with the cores: entry i in each list belongs to
     * core i+1.
     */
    public final ArrayList valueViews = new ArrayList<>();
    public final ArrayList labelViews = new ArrayList<>();

    public final o_2 updateRunnable = new o_2(8, this);

    public ConstraintLayout rootLayout;

    @Override
    public final void refresh() {
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        int fontSize = AppPreferences.getTextSize();
        boolean isLight = AppPreferences.isTextLight();
        for (TextView textView : (ArrayList<TextView>) labelViews) {
            textView.setTextSize(fontSize);
            textView.setTextColor(isLight ? -1 : -16777216);
        }
        for (TextView textView2 : (ArrayList<TextView>) valueViews) {
            textView2.setTextSize(fontSize);
            textView2.setTextColor(isLight ? -1 : -16777216);
        }
    }

    @Override
    public final View getView() {
        return rootLayout;
    }

    @Override
    public final void build() {
        // Clearing first means a repeated build does not leave refresh styling views from an
        // earlier layout.
        labelViews.clear();
        valueViews.clear();

        rootLayout = new ConstraintLayout(context);

        int paddingSize = context.getResources().getDimensionPixelSize(R.dimen.monitor_padding);
        rootLayout.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);

        Barrier barrier = new Barrier(context);
        barrier.setType(Barrier.END);
        // The barrier gets the fixed id 1 while labels use 100 and up, so the ids never collide;
        // each value view references the barrier by this id.
        barrier.setId(1);
        rootLayout.addView(barrier);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) barrier.getLayoutParams();
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

        int space = c_2.v(10.0f);
        // There is one row per processor available to the JVM at build time; for example, 8
        // processors give labels with ids 100 through 107.
        int processorCount = Runtime.getRuntime().availableProcessors();
        final int[] referencedId = new int[processorCount];

        for (int i = 0; i < processorCount; i++) {
            int id = i + 100;

            TextView labelView = new TextView(context, null, 0, R.style.MonitorLabel);
            labelView.setId(id);
            String string = context.getString(R.string.core);
            labelView.setText(string + " " + (i + 1));
            rootLayout.addView(labelView);

            lp = (ConstraintLayout.LayoutParams) labelView.getLayoutParams();
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            // The first label is pinned to the parent top, and each later label hangs below the
            // previous one, whose id is exactly one less.
            if (i == 0) {
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            } else {
                lp.topToBottom = id - 1;
            }
            labelViews.add(labelView);

            // These collected ids tell the barrier which labels to track, so its END edge follows
            // the widest label.
            referencedId[i] = id;

            TextView valueView = new TextView(context, null, 0, R.style.MonitorValue);
            valueView.setText(context.getString(R.string.idle));
            rootLayout.addView(valueView);

            lp = (ConstraintLayout.LayoutParams) valueView.getLayoutParams();
            // Each value shares the text baseline of its own row's label and starts after the
            // barrier, plus the start margin.
            lp.baselineToBaseline = id;
            lp.startToEnd = barrier.getId();
            lp.setMarginStart(space);
            valueViews.add(valueView);
        }
        barrier.setReferencedIds(referencedId);
    }

    @Override
    public final void start() {
        handler.post(updateRunnable);
    }

    @Override
    public final void stop() {
        handler.removeCallbacks(updateRunnable);
    }
}

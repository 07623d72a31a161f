package androidx.profileinstaller;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.apps.StorageTabFragment;
import app.clean.ui.CleanAdapter;
import app.clean.ui.GroupItem;

import com.braronor.deviceinfo.card.CpuOverviewCard;
import com.braronor.deviceinfp.R;

/**
 * A runnable for the main thread, chosen by kind: 2 the device record's SoC line on the CPU
 * overview card, 4 refreshing an expanded clean group and its child rows, 6 filling the storage
 * tab.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public a_2(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public a_2(Object target, Object first, int value, int kind) {
        this(target, first, Integer.valueOf(value), kind);
    }

    public a_2(Object target, int value, Object second, int kind) {
        this(target, Integer.valueOf(value), second, kind);
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // The record names the SoC ("name model"); its level picks the badge tint.
                CpuOverviewCard card = (CpuOverviewCard) target;
                String text = (String) first;
                int level = (Integer) second;
                TextView recordView = card.findViewById(R.id.cpu_record);
                if (recordView != null) {
                    recordView.setText(text);
                    recordView.setVisibility(View.VISIBLE);
                    recordView.setActivated(level > 0);
                }
                return;
            }
            case 4: {
                // The group row and all its children show the group's new checked state.
                CleanAdapter adapter = (CleanAdapter) target;
                int position = (Integer) first;
                GroupItem group = (GroupItem) second;
                adapter.notifyItemRangeChanged(position, group.children.size() + 1);
                return;
            }
            default:
                // Off the main thread: the tab reads its storages and builds its cards, then posts
                // CardLayoutRunnable kind 1 to put them in place.
                ((StorageTabFragment) target).buildContent((LayoutInflater) first, (Integer) second);
        }
    }
}

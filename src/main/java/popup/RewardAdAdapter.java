package popup;

import android.view.MenuItem;
import androidx.appcompat.widget.PopupMenu;
import android.widget.Toast;

import com.braronor.deviceinfp.R;
import com.velvonor.lib.fileanalyzer.view.RepeatFileFloatingView;

import floating.SmartSelectComparator;
import host.AnalyzerHost;

/**
 * The duplicate card's selection menu. The five "keep" rules of smart select are a pro feature:
 * without pro (the host shows its badge on them) they only say so. Select all / none are free.
 */
public final class RewardAdAdapter implements PopupMenu.OnMenuItemClickListener {
    public final RepeatFileFloatingView view;
    public final AnalyzerHost host;

    public RewardAdAdapter(RepeatFileFloatingView view, AnalyzerHost host) {
        this.view = view;
        this.host = host;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.select_all) {
            view.selectAll(true);
            return true;
        }
        if (id == R.id.select_none) {
            view.selectAll(false);
            return true;
        }
        int kind;
        if (id == R.id.select_keep_smart) kind = SmartSelectComparator.SMART;
        else if (id == R.id.select_keep_newest) kind = SmartSelectComparator.KEEP_NEWEST;
        else if (id == R.id.select_keep_oldest) kind = SmartSelectComparator.KEEP_OLDEST;
        else if (id == R.id.select_keep_path_longest) kind = SmartSelectComparator.KEEP_LONGEST_PATH;
        else if (id == R.id.select_keep_path_shortest) kind = SmartSelectComparator.KEEP_SHORTEST_PATH;
        else return false;
        if (host.isBadgeEnabled()) {
            Toast.makeText(view.getContext(), R.string.fa_pro_feature, Toast.LENGTH_SHORT).show();
            return true;
        }
        view.selectSmart(new SmartSelectComparator(kind));
        return true;
    }
}

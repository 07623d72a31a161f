package listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.braronor.deviceinfo.widget.CommonWidget;
import com.braronor.deviceinfo.widget.CommonWidget4x2;
import com.braronor.deviceinfo.widget.OverViewWidget4x2;
import com.braronor.deviceinfo.widget.RamWidget;
import com.braronor.deviceinfo.widget.WidgetsActivity;
import com.braronor.deviceinfp.R;

/**
 * Buttons of the widget gallery: 0..3 ask the launcher to pin the overview 4x1, overview 4x2
 * with time, new overview 4x2 and RAM widgets; 4 explains how to add a widget; 5 explains what to
 * do when a widget stops updating.
 */
public final class WidgetActionListener implements View.OnClickListener {
    public final WidgetsActivity activity;
    public final int action;

    public WidgetActionListener(WidgetsActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.requestPinWidget(CommonWidget.class);
                break;
            case 1:
                activity.requestPinWidget(CommonWidget4x2.class);
                break;
            case 2:
                activity.requestPinWidget(OverViewWidget4x2.class);
                break;
            case 3:
                activity.requestPinWidget(RamWidget.class);
                break;
            case 4:
                activity.showHowToAddDialog();
                break;
            default:
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.widget_not_update)
                        .setMessage(R.string.widget_not_update_desc)
                        .setPositiveButton(R.string.got_it, null)
                        .show();
                break;
        }
    }
}

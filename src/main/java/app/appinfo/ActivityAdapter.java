/*
 * Binds one expandable card per activity in the fragment's list. onCreateViewHolder inflates the
 * card and hands it to an ActivityViewHolder. onBindViewHolder fills the class name, label,
 * permission, task affinity and three mode fields from each item's ActivityInfo. The three private
 * helpers turn manifest integer constants into their XML attribute names, and fall back to the raw
 * number or an "unspecified" part for values they don't know. The adapter reads fragment.itemList
 * on every call and keeps no copy, so a new or changed list only shows once the adapter is
 * notified.
 */
package app.appinfo;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;

import h5.FormatUtils;

/**
 * Adapter over fragment.itemList.items. Every entry must be an ActivityItem.
 */
public final class ActivityAdapter extends RecyclerView.Adapter {

    public final ActivityListFragment fragment;
    public final LayoutInflater inflater;

    public ActivityAdapter(ActivityListFragment fragment) {
        this.fragment = fragment;
        // The inflater comes from fragment.context, which ItemListFragment sets in onAttach. The
        // adapter must therefore be built after attach, and ItemListFragment.onCreateView does
        // build it then.
        inflater = LayoutInflater.from(fragment.context);
    }

    @Override
    public int getItemCount() {
        // A null list or a null items field gives zero rows instead of a crash, so the tab can
        // show before its data arrives.
        if (fragment.itemList != null && fragment.itemList.items != null) {
            return fragment.itemList.items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ActivityViewHolder vh = (ActivityViewHolder) holder;
        // The cast throws ClassCastException if any other kind of entry is in the list.
        ActivityItem item = (ActivityItem) fragment.itemList.items.get(position);
        ActivityInfo info = item.info;
        PackageManager pm = fragment.context.getPackageManager();

        vh.activityClass.setText(info.name);
        CharSequence label;
        // loadLabel reads the other package's resources and can fail. Any Throwable is swallowed
        // and treated as no label, so one bad entry doesn't stop the list from binding.
        try {
            label = info.loadLabel(pm);
        } catch (Throwable t) {
            label = null;
        }
        vh.labelRow.setText(FormatUtils.text(label == null ? null : label.toString()));
        vh.permission.setText(FormatUtils.formatPermission(info.permission));
        vh.taskAffinity.setText(FormatUtils.text(info.taskAffinity));
        vh.softInputMode.setText(softInputModeText(info.softInputMode));
        vh.orientation.setText(orientationText(info.screenOrientation));
        vh.launchMode.setText(launchModeText(info.launchMode));

        // Expansion state lives on the item, so a recycled holder gets its arrow and details back.
        vh.arrow.setRotation(item.expanded ? 180 : 0);
        vh.detailsContainer.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself, but passing parent
        // still applies the layout params from the XML.
        View view = inflater.inflate(R.layout.appi_item_appinfo_activity, parent, false);
        return new ActivityViewHolder(this, view);
    }

    /** The manifest's launchMode names. */
    private static String launchModeText(int mode) {
        // Example: LAUNCH_SINGLE_TASK returns "singleTask", while an unknown value such as 7
        // returns "7".
        switch (mode) {
            case ActivityInfo.LAUNCH_MULTIPLE:
                return "standard";
            case ActivityInfo.LAUNCH_SINGLE_TOP:
                return "singleTop";
            case ActivityInfo.LAUNCH_SINGLE_TASK:
                return "singleTask";
            case ActivityInfo.LAUNCH_SINGLE_INSTANCE:
                return "singleInstance";
            case 4: // LAUNCH_SINGLE_INSTANCE_PER_TASK (API 31)
                return "singleInstancePerTask";
            default:
                return String.valueOf(mode);
        }
    }

    /** The manifest's screenOrientation names. */
    private static String orientationText(int orientation) {
        // Each known SCREEN_ORIENTATION constant maps to its manifest name, including UNSPECIFIED,
        // which is negative. Any other value, e.g. 99, comes back as its number "99".
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED:
                return "unspecified";
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                return "landscape";
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                return "portrait";
            case ActivityInfo.SCREEN_ORIENTATION_USER:
                return "user";
            case ActivityInfo.SCREEN_ORIENTATION_BEHIND:
                return "behind";
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR:
                return "sensor";
            case ActivityInfo.SCREEN_ORIENTATION_NOSENSOR:
                return "nosensor";
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                return "sensorLandscape";
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                return "sensorPortrait";
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                return "reverseLandscape";
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                return "reversePortrait";
            case ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR:
                return "fullSensor";
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                return "userLandscape";
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                return "userPortrait";
            case ActivityInfo.SCREEN_ORIENTATION_FULL_USER:
                return "fullUser";
            case ActivityInfo.SCREEN_ORIENTATION_LOCKED:
                return "locked";
            default:
                return String.valueOf(orientation);
        }
    }

    /** The manifest's windowSoftInputMode flags: the state part and the adjust part. */
    private static String softInputModeText(int mode) {
        String state;
        // The state sits in the bits selected by SOFT_INPUT_MASK_STATE. Anything not matched,
        // including SOFT_INPUT_STATE_UNSPECIFIED (0), reads "stateUnspecified".
        switch (mode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE) {
            case WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED:
                state = "stateUnchanged";
                break;
            case WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN:
                state = "stateHidden";
                break;
            case WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN:
                state = "stateAlwaysHidden";
                break;
            case WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE:
                state = "stateVisible";
                break;
            case WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE:
                state = "stateAlwaysVisible";
                break;
            default:
                state = "stateUnspecified";
        }
        String adjust;
        // The adjust part is masked separately, so both parts always appear. Example:
        // SOFT_INPUT_STATE_HIDDEN | SOFT_INPUT_ADJUST_RESIZE gives "stateHidden|adjustResize", and
        // 0 gives "stateUnspecified|adjustUnspecified".
        switch (mode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST) {
            case WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE:
                adjust = "adjustResize";
                break;
            case WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN:
                adjust = "adjustPan";
                break;
            case WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING:
                adjust = "adjustNothing";
                break;
            default:
                adjust = "adjustUnspecified";
        }
        return state + "|" + adjust;
    }
}

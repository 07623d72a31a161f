/*
 * Runs a Wi-Fi check. For the whole span from onCreate to onDestroy, it listens for
 * WifiManager.WIFI_STATE_CHANGED_ACTION through wifiReceiver. onCreateView looks up the
 * WifiManager. With none, it shows the failed image and text; otherwise it starts a BackgroundTask
 * and wires the done button to a ClickActionListener, both bound to this fragment. The field state
 * starts at 2.
 */
package lordetor;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braronor.deviceinfo.tests.TestesActivity;
import com.braronor.deviceinfp.R;

import base.BaseFragment;
import app.animation.ClickActionListener;
import app.threads.BackgroundTask;
import app.common.AppPreferences;

public class WifiTestFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set in onAttach. onCreate, onCreateView and onDestroy all use it, and the lifecycle runs
     * onAttach before them.
     */
    public TestesActivity activity;
    public View rootView;
    public ImageView imageView;
    public TextView messageView;
    public Button doneButton;
    public WifiManager wifiManager;
    public int state = 2;

    /**
     * One final instance, so the object unregistered in onDestroy is the same one registered in
     * onCreate; unregistering an unknown receiver throws IllegalArgumentException.
     */
    public final com.bumptech.glide.manager.s_2 wifiReceiver = new com.bumptech.glide.manager.s_2(8, this);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (TestesActivity) context;
        activity.setTitle(R.string.wifi_test);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so it receives broadcasts for the
        // fragment's whole created lifetime, not just while visible.
        activity.registerReceiver(wifiReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tests_type_done, container, false);
            imageView = rootView.findViewById(R.id.image);
            imageView.setImageResource(R.drawable.img_wifi);
            messageView = rootView.findViewById(R.id.message);
            doneButton = rootView.findViewById(R.id.btn_done);
            // The Wi-Fi service is taken from the application context, so the system service does
            // not keep a reference to the activity.
            Context context = activity.getApplicationContext();
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // With no WifiManager the test is shown as failed at once, and neither the background
            // task nor the done button listener is set up.
            if (wifiManager == null) {
                imageView.setImageResource(R.drawable.img_wifi_failed);
                messageView.setText(R.string.test_failed);
                androidx.activity.result.b.x(AppPreferences.preferences, "test_wifi", 0);
            } else {
                new BackgroundTask(3, this).start();
                doneButton.setOnClickListener(new ClickActionListener(21, this));
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; each registration must be removed exactly once.
        activity.unregisterReceiver(wifiReceiver);
    }
}

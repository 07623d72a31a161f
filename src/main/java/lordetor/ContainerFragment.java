/*
 * Runs the Bluetooth test screen. onAttach caches the TestesActivity and sets its title, and
 * onCreate registers the receiver for adapter state changes. onCreateView inflates the result
 * layout once, then either fails at once when there is no adapter or starts the background task
 * that toggles it. showResult writes the outcome to both the screen and preferences. onDestroy
 * unregisters the receiver, pairing with the registration in onCreate.
 */
package lordetor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.braronor.deviceinfo.tests.TestesActivity;
import com.braronor.deviceinfp.R;

import app.animation.ClickActionListener;
import app.common.AppPreferences;
import app.threads.BackgroundTask;
import base.BaseFragment;

/**
 * Bluetooth test: switches the adapter over and back (BackgroundTask kind 2) and follows its state
 * through the receiver s_2 kind 2; the result is stored under "test_bluetooth".
 */
public class ContainerFragment extends BaseFragment {

    public static final int INIT_FLAG = 0;

    public TestesActivity activity;
    public View rootView;
    public ImageView imageView;
    public TextView messageView;
    public Button doneButton;
    public BluetoothAdapter bluetoothAdapter;
    /** 2 until the adapter is switched back; then 1 = switched back off, 0 = switched back on. */
    public int state = 2;

    /**
     * Created together with the fragment so that it exists before onCreate registers it; onDestroy
     * must pass this same instance to unregisterReceiver.
     */
    public final com.bumptech.glide.manager.s_2 bluetoothReceiver = new com.bumptech.glide.manager.s_2(2, this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreate and onCreateView both use this field, so the fragment must be attached to a
        // TestesActivity, otherwise this cast throws ClassCastException.
        activity = (TestesActivity) context;
        activity.setTitle(R.string.bluetooth_test);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity.registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and the test started only on the first call. A later call after the
        // view is destroyed returns the cached rootView, so the adapter is not toggled a second
        // time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tests_type_done, container, false);
            imageView = rootView.findViewById(R.id.image);
            imageView.setImageResource(R.drawable.img_bluetooth);
            messageView = rootView.findViewById(R.id.message);
            doneButton = rootView.findViewById(R.id.btn_done);
            // The system service comes from the application context. A missing manager or a device
            // without Bluetooth leaves bluetoothAdapter null.
            BluetoothManager manager = (BluetoothManager) activity.getApplicationContext()
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = manager != null ? manager.getAdapter() : null;
            if (bluetoothAdapter == null) {
                // With no adapter the test fails at once and stores 0, and the background task is
                // never started.
                showResult(false);
            } else {
                new BackgroundTask(2, this).start();
            }
            doneButton.setOnClickListener(new ClickActionListener(20, this));
        }
        return rootView;
    }

    /** Shows the outcome and stores it under "test_bluetooth" (1 = works, 0 = failed). */
    public void showResult(boolean passed) {
        imageView.setImageResource(passed ? R.drawable.img_bluetooth : R.drawable.img_bluetooth_failed);
        messageView.setText(passed ? R.string.test_passed : R.string.test_failed);
        AppPreferences.putInt("test_bluetooth", passed ? 1 : 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate. Skipping it would leak the receiver on the
        // activity after the fragment is gone.
        activity.unregisterReceiver(bluetoothReceiver);
    }
}

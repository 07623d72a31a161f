/*
 * Runs the proximity test screen. onCreate looks up the default proximity sensor, and onCreateView
 * builds the question view once. The fragment itself is the sensor listener: onResume registers it
 * and onPause removes it, so readings arrive only while the screen is in front. Each reading is
 * posted to the image view's thread rather than handled inside the sensor callback.
 */
package lordetor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braronor.deviceinfo.tests.TestesActivity;
import com.braronor.deviceinfp.R;

import app.apps.UiDispatchTask;
import base.BaseFragment;

/**
 * Proximity sensor test: while shown, each reading of the proximity sensor switches the image
 * between near and far (UiDispatchTask kind 3); the answer is stored under "test_proximity".
 */
public class ProximityScreen extends BaseFragment implements SensorEventListener {

    public View rootView;
    public ImageView imageView;
    public SensorManager sensorManager;
    public Sensor proximitySensor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((TestesActivity) context).setTitle(R.string.proximity_test);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        // A null manager or a device without a proximity sensor leaves proximitySensor null. The
        // screen then shows the failed text and never registers the listener.
        proximitySensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tests_type_normal, container, false);
            imageView = rootView.findViewById(R.id.image);
            imageView.setImageResource(R.drawable.img_earproximity);
            TextView messageView = rootView.findViewById(R.id.message);
            // A missing sensor only changes the text and stores nothing; test_proximity is written
            // only by the answer buttons.
            messageView.setText(proximitySensor == null ? R.string.test_failed : R.string.proximity_test_question);
            rootView.findViewById(R.id.iv_failed).setOnClickListener(new TestAnswerListener(this, "test_proximity", 0));
            rootView.findViewById(R.id.iv_success).setOnClickListener(new TestAnswerListener(this, "test_proximity", 1));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (proximitySensor != null) {
            // Registration is gated on the sensor, because without one there is nothing to listen
            // to. It pairs with the removal in onPause.
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sensorManager != null) {
            // The one-argument unregisterListener removes this listener from every sensor it was
            // registered for.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Drops readings that arrive before the view exists or while the activity is finishing.
        // Otherwise the event is handed to UiDispatchTask, which runs on the view's thread.
        if (imageView != null && !isActivityFinishing()) {
            imageView.post(new UiDispatchTask(3, this, event));
        }
    }

    /**
     * Accuracy changes play no part in this test.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

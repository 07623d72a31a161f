/*
 * Runs the flashlight test through the fragment lifecycle. onCreate picks a flash controller only
 * when the camera service reports a camera id with a flash. onCreateView shows either an immediate
 * failure or the question with two answer buttons. onResume and onPause switch the torch on and
 * off, so it is lit only while the screen is in front. onDestroy releases the controller and
 * clears it.
 */
package lordetor;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braronor.deviceinfo.tests.TestesActivity;
import com.braronor.deviceinfp.R;

import app.common.AppPreferences;
import app.flash.CameraFlashController;
import app.flash.FlashControl;
import app.flash.FlashController;
import app.flash.TorchFlashController;
import base.BaseFragment;

/**
 * Flashlight test: the torch of the first back camera with a flash is on while the test is shown;
 * the answer is stored under "test_flashlight". Without such a camera the test fails at once.
 */
public class FlashTestFragment extends BaseFragment {

    public View rootView;
    public FlashControl flashControl;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((TestesActivity) context).setTitle(R.string.flashlight_test);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraManager cameraManager = (CameraManager) requireContext().getSystemService(Context.CAMERA_SERVICE);
        // A null or empty id from findFlashCameraId means there is no usable flash. flashControl
        // then stays null, and every later method treats null as the failed case.
        if (cameraManager != null && !TextUtils.isEmpty(FlashController.findFlashCameraId(cameraManager))) {
            // API 23 (M) and above use the torch controller, older releases the camera controller;
            // both are built from the same CameraManager.
            flashControl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? new TorchFlashController(cameraManager) : new CameraFlashController(cameraManager);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built only once. Returning the cached rootView on re-creation keeps the listeners and
        // does not store the failure again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tests_type_normal, container, false);
            ImageView imageView = rootView.findViewById(R.id.image);
            TextView messageView = rootView.findViewById(R.id.message);
            if (flashControl == null) {
                imageView.setImageResource(R.drawable.img_flashlight_failed);
                messageView.setText(R.string.test_failed);
                // The failure is stored right away, yet the answer buttons are still wired, so a
                // later tap writes 0 or 1 over it.
                AppPreferences.putInt("test_flashlight", 0);
            } else {
                imageView.setImageResource(R.drawable.img_flashlight);
                messageView.setText(R.string.flashlight_test_question);
            }
            // Each button writes its value under the same key and then closes the test: 0 from the
            // failed icon, 1 from the success icon.
            rootView.findViewById(R.id.iv_failed).setOnClickListener(new TestAnswerListener(this, "test_flashlight", 0));
            rootView.findViewById(R.id.iv_success).setOnClickListener(new TestAnswerListener(this, "test_flashlight", 1));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (flashControl != null) {
            flashControl.turnOn();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turning the torch off on pause keeps it from staying lit when the user leaves the screen
        // without answering.
        if (flashControl != null) {
            flashControl.turnOff();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (flashControl != null) {
            // Released only here, after onPause has already turned the torch off. Setting the
            // field to null keeps onResume and onPause from touching a released controller.
            flashControl.release();
            flashControl = null;
        }
    }
}

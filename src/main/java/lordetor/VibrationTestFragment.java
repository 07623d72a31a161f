/*
 * Runs a vibration check: the device vibrates nonstop while the fragment is resumed, and the user
 * is asked whether they felt it. The Vibrator is fetched in onCreate. onResume starts a repeating
 * pattern and onPause cancels it, so vibration never outlives the visible screen. The answer
 * buttons pass 0 or 1 to VibrationButtonListener, which saves the result and closes the activity.
 */
package lordetor;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braronor.deviceinfo.tests.TestesActivity;
import com.braronor.deviceinfp.R;

import base.BaseFragment;
import compat.VibratorCompat;
import util.BuildFlags;

public class VibrationTestFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    public Vibrator vibrator;
    public View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((TestesActivity) context).setTitle(R.string.vibration_test);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireContext();
        // This can be null. onResume and onPause both check for null and for hasVibrator before
        // using it.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once; later calls return the cached view with its listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tests_type_normal, container, false);
            final ImageView imageView = rootView.findViewById(R.id.image);
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the image is lifted by 45 dp in pixels.
                imageView.setTranslationY(-BuildFlags.dpToPx(45.0F, getResources().getDisplayMetrics()));
            }
            imageView.setImageResource(R.drawable.img_vibration);
            TextView messageView = rootView.findViewById(R.id.message);

            messageView.setText(R.string.vibration_test_question);
            // Index 0 records a failure and index 1 records a pass under "test_vibration".
            rootView.findViewById(R.id.iv_failed).setOnClickListener(new VibrationButtonListener(this, 0));
            rootView.findViewById(R.id.iv_success).setOnClickListener(new VibrationButtonListener(this, 1));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pattern is 0 ms wait, 1000 ms on, 0 ms off. In the legacy call the repeat index 0
        // loops from the start, giving unbroken vibration until cancel.
        final long[] pattern = new long[]{0, 1000, 0};
        if (vibrator != null && vibrator.hasVibrator()) {
            // From API 26 the pattern goes through VibratorCompat.waveform as an effect; older
            // releases use the array overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibratorCompat.waveform(pattern));
            } else {
                vibrator.vibrate(pattern, 0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vibrator != null && vibrator.hasVibrator()) {
            // The repeat never ends on its own, so without cancel the device would keep vibrating
            // after the screen is left.
            vibrator.cancel();
        }
    }
}

/*
 * Checks the volume-up key. The screen shows a key image, switches to an active image while the
 * key is held, and buzzes for 400 ms per press. onKeyDown and onKeyUp override BaseFragment key
 * hooks and react only to KEYCODE_VOLUME_UP. VolumeUpButtonListener records the user's pass or
 * fail answer.
 */
package lordetor;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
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
import util.BuildFlags;

public class VolumeUpTestFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;

    public View rootView;
    /**
     * Set in onCreateView and used by both key hooks without a null check, so they depend on the
     * view having been created first.
     */
    public ImageView imageView;
    /**
     * Obtained only on the first onCreateView; it may be null and is checked before vibrating.
     */
    public Vibrator vibrator;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((TestesActivity) context).setTitle(R.string.volumeup_test);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tests_type_normal, container, false);
            TextView messageView = rootView.findViewById(R.id.message);
            messageView.setText(R.string.volumeup_test_question);
            imageView = rootView.findViewById(R.id.image);
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the image is lifted by 60 dp in pixels.
                imageView.setTranslationY(-BuildFlags.dpToPx(60.0F, getResources().getDisplayMetrics()));
            }
            imageView.setImageResource(R.drawable.img_volume_up);
            // Index 0 records a failure and index 1 a pass under "test_volume_up".
            rootView.findViewById(R.id.iv_failed).setOnClickListener(new VolumeUpButtonListener(this, 0));
            rootView.findViewById(R.id.iv_success).setOnClickListener(new VolumeUpButtonListener(this, 1));

            Context context = requireContext();
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        return rootView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // The active image stays until onKeyUp puts the idle image back.
            imageView.setImageResource(R.drawable.img_volume_up_active);
            if (vibrator != null && vibrator.hasVibrator()) {
                // Key repeat while the key is held calls this again, restarting the 400 ms
                // vibration each time.
                vibrator.vibrate(400L);
            }
            // true marks the volume-up key as handled; any other key returns false.
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Releasing the key restores the idle image.
            imageView.setImageResource(R.drawable.img_volume_up);
            return true;
        }
        return false;
    }
}

/*
 * Runs a loudspeaker check by playing the device's default ringtone while the fragment is on
 * screen and asking the user whether it was heard. A single MediaPlayer is loaded and prepared in
 * onCreate. onResume starts it, onPause pauses it, and onDestroy stops and releases it, so
 * playback follows the fragment's visibility. The failed and success buttons hand the answer to
 * LoudspeakerButtonListener.
 */
package lordetor;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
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

public class LoudspeakerTestFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;
    public View rootView;
    /**
     * Created in onCreate and set to null in onDestroy. The null checks in onResume and onPause
     * keep a released player from being touched.
     */
    public MediaPlayer player;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((TestesActivity) context).setTitle(R.string.loudspeaker_test);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player is created even when the activity is finishing, so onDestroy always has one
        // to release.
        player = new MediaPlayer();
        if (!isActivityFinishing()) {
            // If setDataSource or prepare fails, the error is swallowed and the player stays
            // unprepared. No sound plays, and any exception from the later start call is ignored
            // in onResume.
            try {
                if (!player.isPlaying()) {
                    Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                    player.setDataSource(requireContext(), alert);
                    // prepare is synchronous, so the player is ready by the time onResume calls
                    // start.
                    player.prepare();
                }
            } catch (Exception ignored) {
                // Ignored
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached, so a second onCreateView returns the same tree and listeners instead
        // of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tests_type_normal, container, false);
            final ImageView imageView = rootView.findViewById(R.id.image);
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the image is lifted by 40 dp, converted to pixels with the current
                // display metrics.
                imageView.setTranslationY(-BuildFlags.dpToPx(40.0F, getResources().getDisplayMetrics()));
            }
            imageView.setImageResource(R.drawable.img_speaker);
            TextView messageView = rootView.findViewById(R.id.message);

            messageView.setText(R.string.loudspeaker_test_question);
            // The failed button gets index 0 and the success button index 1, the same convention
            // the other test listeners use.
            rootView.findViewById(R.id.iv_failed).setOnClickListener(new LoudspeakerButtonListener(this, 0));
            rootView.findViewById(R.id.iv_success).setOnClickListener(new LoudspeakerButtonListener(this, 1));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            try {
                // After a pause, start continues from the paused position instead of restarting
                // the ringtone.
                player.start();
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            try {
                player.pause();
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            try {
                // stop can throw when the player was never prepared; the exception is ignored so
                // release still runs.
                player.stop();
            } catch (Exception ignore) {
            }
            player.release();
            // Cleared so later lifecycle calls skip the released player.
            player = null;
        }
    }
}

/*
 * Menu page that lists the screen tests as cards in a scrollable layout. On attach it sets the
 * host TestesActivity's title, and in onCreate it logs a "screen_test_show" event. On the first
 * onCreateView it inflates the layout, applies the saved theme and gives each card a
 * ScreenTestMenuClickListener with that card's index. When BuildFlags.isLowEndDevice() is true,
 * the multi-touch and drawing cards are hidden and the other cards get the focus scaling.
 */
package app.screentest;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.braronor.deviceinfo.tests.TestesActivity;
import com.braronor.deviceinfp.R;

import v4.AppConfig;
import base.BaseFragment;
import app.common.AppPreferences;
import util.BuildFlags;
import app.theme.DialogUtils;
import app.tracking.TrackerDispatcher;

public class ScreenTestMenuFragment extends BaseFragment {
    /**
     * Not read by the code here.
     */
    public static final int DEFAULT_MODE_INDEX = 0;
    public View view;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // After the super call the context is cast to TestesActivity, so any other host activity
        // throws ClassCastException.
        super.onAttach(context);
        ((TestesActivity) context).setTitle(R.string.display_test);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackerDispatcher.instance.logEventWithParams(null, "screen_test_show");
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.view == null) {
            // attachToRoot is false, so the container only supplies layout parameters and the
            // framework attaches the returned view.
            View inflate = inflater.inflate(R.layout.fragment_screen_specific_test, container, false);
            this.view = inflate;
            // The layout's root must be a ScrollView for this cast and the theme call to work.
            ScrollView cardView = (ScrollView) inflate;
            AppPreferences appPreferences = AppPreferences.instance;
            DialogUtils.applyTheme(cardView, AppPreferences.getTheme());
            View grayCard = this.view.findViewById(R.id.card_gray);
            // On devices without a touchscreen (TV) each card that stays visible grows a little while focused.
            if (BuildFlags.isLowEndDevice()) {
                AppConfig.scaleOnFocus(1.02f, grayCard);
            }
            // Each card passes a fixed index that ScreenTestMenuClickListener maps to one test
            // page; 0 opens GrayTestFragment.
            grayCard.setOnClickListener(new ScreenTestMenuClickListener(this, 0));
            View colorCard = this.view.findViewById(R.id.card_color);
            if (BuildFlags.isLowEndDevice()) {
                AppConfig.scaleOnFocus(1.02f, colorCard);
            }
            colorCard.setOnClickListener(new ScreenTestMenuClickListener(this, 1));
            View multiTouchCard = this.view.findViewById(R.id.card_multi_touch);
            View drawCard = this.view.findViewById(R.id.card_draw);
            // Multi-touch and drawing cards are hidden on TVs and get no listener, so
            // indices 2 and 3 cannot be clicked there.
            if (BuildFlags.isLowEndDevice()) {
                multiTouchCard.setVisibility(View.GONE);
                drawCard.setVisibility(View.GONE);
            } else {
                multiTouchCard.setOnClickListener(new ScreenTestMenuClickListener(this, 2));
                drawCard.setOnClickListener(new ScreenTestMenuClickListener(this, 3));
            }
            View grayBlackWhiteCard = this.view.findViewById(R.id.card_gray_black_white);
            if (BuildFlags.isLowEndDevice()) {
                AppConfig.scaleOnFocus(1.02f, grayBlackWhiteCard);
            }
            grayBlackWhiteCard.setOnClickListener(new ScreenTestMenuClickListener(this, 4));
            View blackWhiteCard = this.view.findViewById(R.id.card_black_white);
            if (BuildFlags.isLowEndDevice()) {
                AppConfig.scaleOnFocus(1.02f, blackWhiteCard);
            }
            // Index 5 reaches the listener's default branch, which opens BlackWhiteTestFragment.
            blackWhiteCard.setOnClickListener(new ScreenTestMenuClickListener(this, 5));
        }
        return this.view;
    }
}

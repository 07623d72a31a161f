/*
 * One click-listener class for every card in the screen test menu. The index given at construction
 * selects which test page TestesActivity.startWithFragment opens. Each case first checks
 * host.isRestricted() and does nothing when it returns true.
 */
package app.screentest;

import android.view.View;

import com.braronor.deviceinfo.tests.TestesActivity;

import lordetor.ScreenTestFragment;

public final class ScreenTestMenuClickListener implements View.OnClickListener {
    /**
     * 0 gray, 1 color, 2 ScreenTestFragment, 3 draw, 4 gray-black-white. 5 and any other value
     * open BlackWhiteTestFragment.
     */
    public final int index;
    public final ScreenTestMenuFragment host;

    public ScreenTestMenuClickListener(ScreenTestMenuFragment host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.index;
        ScreenTestMenuFragment fragment = this.host;
        // The same isRestricted check comes before every launch, so a restricted host ignores
        // clicks on all cards.
        switch (i) {
            case 0:
                if (!fragment.isRestricted()) {
                    TestesActivity.startWithFragment(fragment.requireActivity(), GrayTestFragment.class);
                    break;
                }
                break;
            case 1:
                if (!fragment.isRestricted()) {
                    TestesActivity.startWithFragment(fragment.requireActivity(), ColorTestFragment.class);
                    break;
                }
                break;
            case 2:
                if (!fragment.isRestricted()) {
                    TestesActivity.startWithFragment(fragment.requireActivity(), ScreenTestFragment.class);
                    break;
                }
                break;
            case 3:
                if (!fragment.isRestricted()) {
                    TestesActivity.startWithFragment(fragment.requireActivity(), DrawTestFragment.class);
                    break;
                }
                break;
            case 4:
                if (!fragment.isRestricted()) {
                    TestesActivity.startWithFragment(fragment.requireActivity(), GrayBlackWhiteTestFragment.class);
                    break;
                }
                break;
            // This is the default branch, not case 5, so an index outside 0 to 5 also opens the
            // black-and-white page.
            default:
                if (!fragment.isRestricted()) {
                    TestesActivity.startWithFragment(fragment.requireActivity(), BlackWhiteTestFragment.class);
                    break;
                }
                break;
        }
    }
}

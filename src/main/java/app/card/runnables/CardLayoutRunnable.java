/*
 * Runs one of two UI updates, chosen by which constructor built it. Mode 0 writes a
 * SystemInfoCard's supported label for each of three flags into three text views. Mode 1 rebuilds
 * a StorageTabFragment's content layout: it clears it, adds the empty view and runs the fragment's
 * refreshTask. It then appends the summary card, the minWidth view, the file category card, an
 * optional trash card and the button. The six slots are loosely typed so both modes can share
 * them, and each branch casts them back to what its constructor stored.
 */
package app.card.runnables;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.braronor.deviceinfo.card.SystemInfoCard;
import com.braronor.deviceinfp.R;

import app.apps.StorageTabFragment;

public final class CardLayoutRunnable implements Runnable {
    public final int mode;
    public final Object target;

    /**
     * In mode 1 the first, second and third slots hold the empty view, summary card and minWidth
     * view. The three value slots hold the file category card, trash card and button, so the names
     * do not match their contents there.
     */
    public final View first;
    public final Object firstValue;

    public final View second;
    public final Object secondValue;

    public final View third;
    public final Object thirdValue;

    public CardLayoutRunnable(SystemInfoCard owner, TextView firstView, Boolean firstSupported, TextView secondView, Boolean secondSupported, TextView thirdView, Boolean thirdSupported) {
        this.mode = 0;
        this.target = owner;
        this.first = firstView;
        this.firstValue = firstSupported;
        this.second = secondView;
        this.secondValue = secondSupported;
        this.third = thirdView;
        this.thirdValue = thirdSupported;
    }

    // constructor for StorageTabFragment case 1
    public CardLayoutRunnable(StorageTabFragment target,
            View emptyView,
            ViewGroup summaryCard,
            View minWidth,
            View fileCategoryCard,
            View trashCard,
            com.google.android.material.button.MaterialButton bar) {
        this.mode = 1;
        this.target = target;
        this.first = emptyView;
        this.second = summaryCard;
        this.third = minWidth;
        this.firstValue = fileCategoryCard;
        this.secondValue = trashCard;
        this.thirdValue = bar;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                SystemInfoCard owner = (SystemInfoCard) target;
                TextView firstView = (TextView) first;
                Boolean firstSupported = (Boolean) firstValue;
                TextView secondView = (TextView) second;
                Boolean secondSupported = (Boolean) secondValue;
                TextView thirdView = (TextView) third;
                Boolean thirdSupported = (Boolean) this.thirdValue;
                // Each flag goes through the same getSupportedLabel call, so the three views
                // differ only by their own Boolean.
                firstView.setText(owner.getSupportedLabel(firstSupported));
                secondView.setText(owner.getSupportedLabel(secondSupported));
                thirdView.setText(owner.getSupportedLabel(thirdSupported));
            }
            case 1 -> {
                StorageTabFragment owner = (StorageTabFragment) target;
                View emptyView = (View) first;
                ViewGroup summaryCard = (ViewGroup) second;
                View minWidth = (View) third;
                View fileCategoryCard = (View) firstValue;
                View trashCard = (View) secondValue;
                com.google.android.material.button.MaterialButton bar =
                        (com.google.android.material.button.MaterialButton) thirdValue;

                // The fragment keeps a reference to the empty view, set before the layout is
                // rebuilt and before refreshTask runs.
                owner.emptyView = emptyView;
                int contentPadding = owner.contentLayout.getResources()
                        .getDimensionPixelSize(com.braronor.deviceinfp.R.dimen.content_padding);

                // Clearing first means running again replaces the cards instead of adding a second
                // copy of each.
                owner.contentLayout.removeAllViews();
                // The empty view gets a top margin of 0, while every later child gets
                // contentPadding as its top margin.
                owner.contentLayout.addView(emptyView, StorageTabFragment.createTopMarginParams(0));
                // refreshTask runs after the empty view is in the layout but before any of the
                // cards are added.
                owner.refreshTask.run();

                owner.contentLayout.addView(summaryCard, StorageTabFragment.createTopMarginParams(contentPadding));
                owner.contentLayout.addView(minWidth, StorageTabFragment.createTopMarginParams(contentPadding));
                owner.contentLayout.addView(fileCategoryCard, StorageTabFragment.createTopMarginParams(contentPadding));
                // A null trash card is skipped, so the button then directly follows the file
                // category card.
                if (trashCard != null) {
                    owner.contentLayout.addView(trashCard, StorageTabFragment.createTopMarginParams(contentPadding));
                }

                LinearLayout.LayoutParams params = StorageTabFragment.createTopMarginParams(contentPadding);
                // The button's bottom margin is twice its top margin, e.g. a contentPadding of 16
                // px gives 16 above and 32 below.
                params.bottomMargin = params.topMargin * 2;
                owner.contentLayout.addView(bar, params);
            }
        }
    }
}

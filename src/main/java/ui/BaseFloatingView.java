package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import scan.ScanSession;

/**
 * Base of the storage analyzer's result cards. The card's layout is inflated and onInit() runs
 * while the view is constructed; setSession() hands over the analysis and, when the card's part
 * of it is there, onDataLoaded() fills the card. onDetach() runs when the card leaves the window.
 */
public abstract class BaseFloatingView extends FrameLayout implements View.OnClickListener {
    /** Told when a card has finished a clean-up. */
    public interface Callback {
        void onFinished();
    }

    public ScanSession session;
    public Callback callback;

    public BaseFloatingView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        onInit();
    }

    public abstract int getLayoutId();

    /** The card's kind: 1 redundant, 2 duplicates, 3 large, 6 recent, 7 screenshots. */
    public abstract int getType();

    public abstract boolean isDataMissing();

    public abstract void onInit();

    public abstract void onDataLoaded();

    public void onDetach() {
    }

    /** The card's list is filled. */
    public void onDataReady() {
    }

    public void onCreateMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    /** Tells the host that a clean-up on this card finished. */
    public void notifyFinished() {
        if (callback != null) {
            callback.onFinished();
        }
    }

    public void setSession(ScanSession session) {
        this.session = session;
        if (!isDataMissing()) {
            onDataLoaded();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDetach();
    }

    @Override
    public void onClick(View view) {
    }
}

/*
 * Shows a spinner until an AnalysisTask, started once from onViewCreated, reports its ScanSession
 * through onSession, and then swaps the spinner for a scrolling column of titled cards. The
 * session is kept on the fragment, so a view created again later rebuilds the cards from it
 * instead of scanning again. Cards are made by reflection from parallel arrays of class names and
 * title strings, and each card that loads is recorded in cardViews. Invalidating the options menu
 * afterwards lets each card add and handle its own menu items. The task is stopped when the
 * fragment is destroyed.
 */
package app.analyzer;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braronor.deviceinfp.R;

import java.util.ArrayList;

import scan.ScanSession;
import ui.BaseFloatingView;
import v5.AnalysisTask;
import v5.SessionHandler;

/**
 * Base of the storage analysis screen: scans the path given as argument "analyze_path" while a
 * loading view shows, then shows the result cards (redundant files, large files, duplicates,
 * recent files, screenshots). The cards are the file-analyzer module's views, made by class name.
 */
public abstract class AnalysisFragment extends Fragment implements SessionHandler {
    /**
     * Key written by arguments(path) and read back in onViewCreated as the scan's start path.
     */
    public static final String ARG_PATH = "analyze_path";
    /**
     * Index i here must match index i in CARD_TITLES, because the loop in buildResultView uses one
     * index for both arrays.
     */
    private static final String[] CARDS = {
            "com.velvonor.lib.fileanalyzer.view.RedundantFileFloatingView",
            "com.velvonor.lib.fileanalyzer.view.LargeFileFloatingView",
            "com.velvonor.lib.fileanalyzer.view.RepeatFileFloatingView",
            "com.velvonor.lib.fileanalyzer.view.RecentFileFloatingView",
            "com.velvonor.lib.fileanalyzer.view.ScreenShotFloatingView",
    };
    private static final int[] CARD_TITLES = {
            R.string.fa_title_redundant, R.string.fa_title_large, R.string.fa_title_duplicate,
            R.string.fa_title_recent, R.string.fa_title_screenshot,
    };

    /**
     * Set by showResult, and kept while the view is rebuilt, so onCreateView can show the results
     * again without a scan.
     */
    public ScanSession session;
    public FrameLayout content;
    /**
     * Non-null once a scan has started, which keeps onViewCreated from starting a second one.
     */
    public AnalysisTask task;
    /** The result cards on screen; their menu items (the duplicates' smart select) join the screen's menu. */
    public final ArrayList<BaseFloatingView> cardViews = new ArrayList<>();

    public static Bundle arguments(String path) {
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view gets a fresh container, and later calls to showResult fill it.
        content = new FrameLayout(inflater.getContext());
        if (session != null) {
            content.addView(buildResultView(session));
        } else {
            addLoadingView(content);
        }
        return content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is not called, and the cards' menu
        // items never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // cardViews is empty until results are built, so during the scan no card items are added.
        for (BaseFloatingView card : cardViews) {
            card.onCreateMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The first card that claims the item stops the search, and the fragment's own handling
        // runs only when no card claims it.
        for (BaseFloatingView card : cardViews) {
            if (card.onMenuItemSelected(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument gives a null path, which is passed to start unchanged.
        if (session == null && task == null) {
            String path = getArguments() != null ? getArguments().getString(ARG_PATH) : null;
            task = new AnalysisTask(this);
            task.start(path);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null) {
            task.stop();
        }
    }

    /** The view shown while the scan runs. */
    public void addLoadingView(FrameLayout content) {
        content.removeAllViews();
        content.addView(new ProgressBar(content.getContext()),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void removeLoadingView(FrameLayout content) {
        content.removeAllViews();
    }

    /** Replaces the loading view with the result cards. */
    public void showResult(ScanSession session) {
        this.session = session;
        // The session is stored before this check, so a result that arrives while there is no view
        // is shown by the next onCreateView.
        if (content == null || getContext() == null) {
            return;
        }
        removeLoadingView(content);
        content.addView(buildResultView(session));
    }

    @Override
    public void onScanStarted() {
    }

    @Override
    public void onSession(ScanSession session) {
        // A result that comes after the fragment was removed is dropped and never stored.
        if (isAdded()) {
            showResult(session);
        }
    }

    private View buildResultView(ScanSession session) {
        Context context = content.getContext();
        // Clearing first keeps a rebuild from leaving old cards in the menu list.
        cardViews.clear();
        ScrollView scroll = new ScrollView(context);
        scroll.setId(R.id.fa_result_scroll);
        LinearLayout cards = new LinearLayout(context);
        cards.setOrientation(LinearLayout.VERTICAL);
        // Converts 12 dp to pixels; at a display density of 2.0 this gives 24 px, which is also
        // used for the title spacing below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        cards.setPadding(padding, padding, padding, padding);
        scroll.addView(cards, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < CARDS.length; i++) {
            BaseFloatingView card;
            try {
                // Each card class needs a public constructor that takes one Context.
                card = (BaseFloatingView) Class.forName(CARDS[i]).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | LinkageError e) {
                // A card whose class is not in this build is left out.
                continue;
            }
            TextView title = new TextView(context);
            title.setText(CARD_TITLES[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // With 24 px padding a title gets 24 px above it and 12 px below.
            title.setPadding(0, padding, 0, padding / 2);
            cards.addView(title);
            cards.addView(card, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The card gets its session only after it has been added to the column.
            card.setSession(session);
            cardViews.add(card);
        }
        if (getActivity() != null) {
            // Rebuilds the menu so that onCreateOptionsMenu now sees the new cards.
            getActivity().invalidateOptionsMenu();
        }
        return scroll;
    }
}

/*
 * Handles a click on the recommendation card that MainTabFragment shows in container. Every action
 * clears the fragment's cardShown flag, empties the container and hides it. Action 1 also opens
 * AppsAnalyzeActivity with the extra type set to 2, and logs a rec_card_click event with card set
 * to appana. Action 0 and every other value only dismiss the card.
 */
package app.apps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.tracking.TrackerDispatcher;
import com.velvonor.module.app_analyzer.ui.AppsAnalyzeActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final MainTabFragment host;
    public final ViewGroup container;

    public ActionClickListener(MainTabFragment host, ViewGroup container, int action) {
        this.action = action;
        this.host = host;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ViewGroup container = this.container;
        MainTabFragment host = this.host;
        switch (action) {
            case 0:
                host.cardShown = false;
                container.removeAllViews();
                container.setVisibility(View.GONE);
                break;
            case 1:
                Context context = host.requireContext();
                Intent intent = new Intent(context, AppsAnalyzeActivity.class);
                intent.putExtra("type", 2);
                // The activity is started before the card's views are removed. Its context comes
                // from requireContext, which throws if the fragment is no longer attached.
                context.startActivity(intent);
                container.removeAllViews();
                container.setVisibility(View.GONE);
                host.cardShown = false;
                Bundle params = new Bundle();
                params.putString("card", "appana");
                TrackerDispatcher.instance.logEventWithParams(params, "rec_card_click");
                break;
            default:
                host.cardShown = false;
                container.removeAllViews();
                container.setVisibility(View.GONE);
        }
    }
}

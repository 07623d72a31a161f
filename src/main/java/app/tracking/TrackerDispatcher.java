/*
 * Fans each Tracker call out, in list order, to every backend in the static listeners list,
 * reached through the shared instance. With an empty list, every call does nothing.
 */
package app.tracking;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class TrackerDispatcher implements Tracker {

	public static long lastDevAliveTime = 0;

	public static final ArrayList<Tracker> listeners = new ArrayList<>();

	public static final TrackerDispatcher instance = new TrackerDispatcher();

	@Override
	public void init(Context context) {
		for (Tracker tracker : listeners) {
			tracker.init(context);
		}

	}

	@Override
	public void flush() {
		for (Tracker tracker : listeners) {
			tracker.flush();
		}

	}

	@Override
	public void startSession(Context context) {
		for (Tracker tracker : listeners) {
			tracker.startSession(context);
		}

	}

	@Override
	public void logEvent(String event) {
		logEventWithParams(null, event);
	}

	@Override
	public void logEventWithParams(Bundle params, String event) {
		for (Tracker tracker : listeners) {
			// A null or empty Bundle is routed through logEvent, so backends never receive empty
			// parameters.
			if (params != null && !params.isEmpty()) {
				tracker.logEventWithParams(params, event);
			} else {
				tracker.logEvent(event);
			}
		}
	}

	public void reportDevAlive() {
		// Limits dev_alive to once per 30 minutes. Because lastDevAliveTime starts at 0, the first
		// call always logs. After a log at time T, a call at exactly T plus 30 minutes is skipped
		// and one at T plus 31 minutes logs.
		if (System.currentTimeMillis() - lastDevAliveTime <= TimeUnit.MINUTES.toMillis(30)) {
			return;
		}
		lastDevAliveTime = System.currentTimeMillis();
		logEventWithParams(null, "dev_alive");
	}

}

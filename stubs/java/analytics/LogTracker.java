/*
 * Stand-in for the app's analytics service, which can't be had here: it writes each event, with
 * its parameters, to the log and keeps the events of this process in memory.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.tracking.Tracker;

public final class LogTracker implements Tracker {
    private static final String TAG = "Analytics";
    /** Every event logged since the start, as "name" or "name {key=value, ...}". */
    public final List<String> events = new ArrayList<>();

    @Override
    public void init(Context context) {
        Log.i(TAG, "init");
    }

    @Override
    public void flush() {
        Log.i(TAG, "flush: " + events.size() + " events");
    }

    @Override
    public void startSession(Context context) {
        Log.i(TAG, "session start");
    }

    @Override
    public void logEvent(String event) {
        record(event);
    }

    @Override
    public void logEventWithParams(Bundle bundle, String event) {
        StringBuilder text = new StringBuilder(event).append(" {");
        String separator = "";
        for (String key : bundle.keySet()) {
            text.append(separator).append(key).append('=').append(bundle.get(key));
            separator = ", ";
        }
        record(text.append('}').toString());
    }

    private synchronized void record(String text) {
        events.add(text);
        Log.i(TAG, text);
    }
}

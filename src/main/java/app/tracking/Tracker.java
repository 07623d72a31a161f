/*
 * Contract for an analytics backend: setup, sessions, flushing, and logging events with or without
 * a Bundle of parameters.
 */
package app.tracking;

import android.content.Context;
import android.os.Bundle;

public interface Tracker {
	void init(Context context);

	void flush();

	void startSession(Context context);

	void logEvent(String str);

	void logEventWithParams(Bundle bundle, String str);

}

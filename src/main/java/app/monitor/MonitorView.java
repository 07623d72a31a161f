/*
 * Contract for monitors: build the views, start and stop updates, expose the root view, and
 * restyle the text.
 */
package app.monitor;

import android.view.View;

public interface MonitorView {
    void build();

    void start();

    void stop();

    View getView();

    void refresh();
}

package app.listener;

/**
 * Listener that is told when some process starts and when it stops.
 */
public interface StateListener {

    void onStart();

    void onStop();
}

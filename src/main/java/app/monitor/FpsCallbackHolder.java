/*
 * Carries an FpsMonitor as the entry it adds to the frame ticker's callback list.
 */
package app.monitor;

public final class FpsCallbackHolder {
    public final FpsMonitor monitor;
    public FpsCallbackHolder(FpsMonitor monitor) {
        this.monitor = monitor;
    }
}

/*
 * Callback that receives a changed item list together with its sort order, plus status messages.
 */
package app.listener;

import java.util.LinkedList;

public interface ResultCallback {

    void onItemsChanged(LinkedList newItems, LinkedList newSort);

    void onStatus(String msg);
}

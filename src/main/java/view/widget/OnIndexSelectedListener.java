/*
 * Callback that receives the position of a selected item as an int.
 */
package view.widget;

public interface OnIndexSelectedListener {
    void onIndexSelected(int index);
}

/*
 * Contract for one tab: a fragment to show and the tab's display name.
 */
package app.appinfo;

import androidx.fragment.app.Fragment;

public interface TabPage {

  Fragment createFragment();

  String getName();
}

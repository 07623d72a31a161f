/*
 * Pairs a component's ActivityInfo with its display label and a mutable expanded flag for list
 * rows. Entries sort by class name, ignoring case, and are flagged when their meta-data holds an
 * app widget provider key.
 */
package app.appinfo;

import android.content.pm.ActivityInfo;

public final class ActivityEntry implements Comparable {

  public final ActivityInfo info;

  public final CharSequence label;

  public boolean expanded;

  public final boolean hasWidgetProvider;

  public ActivityEntry(ActivityInfo info, CharSequence label) {
    this.info = info;
    this.label = label;
    expanded = false;
    // A missing meta-data bundle counts as no widget provider, and the value is fixed at
    // construction.
    hasWidgetProvider = info.metaData != null
        && info.metaData.get("android.appwidget.provider") != null;
  }

  @Override
  public int compareTo(Object o) {
    ActivityEntry that = (ActivityEntry) o;
    if (this.info == null ||
        that == null || that.info == null) {
      return 0;
    }
    return this.info.name.compareToIgnoreCase(that.info.name);
  }
}

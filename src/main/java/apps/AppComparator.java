package apps;

import java.text.Collator;
import java.util.Comparator;

import appinfo.AppInfo;

/** Orders installed apps by label as the user's language sorts it, then by package name. */
public final class AppComparator implements Comparator<AppInfo> {
    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(AppInfo first, AppInfo second) {
        int byLabel = collator.compare(String.valueOf(first.label), String.valueOf(second.label));
        return byLabel != 0 ? byLabel : String.valueOf(first.packageName).compareTo(String.valueOf(second.packageName));
    }
}

package scan;

import java.util.ArrayList;

/**
 * What the APK checks found in one package file: the names of the checks that matched (for
 * example "Flutter") and, for each match, the name and the archive entry that gave it away.
 */
public final class ApkScanResult {

    public final ArrayList<String> matches = new ArrayList<>();
    public final ArrayList<String> matchDetails = new ArrayList<>();

    /** Records one match; a check that matches twice is listed once. */
    public void add(String name, String entry) {
        if (!matches.contains(name)) {
            matches.add(name);
            matchDetails.add(name + ": " + entry);
        }
    }
}

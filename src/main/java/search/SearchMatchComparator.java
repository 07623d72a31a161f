/*
 * Orders search matches by match type, then by where the match starts, then by app label using the
 * default locale's Collator.
 */
package search;

import java.text.Collator;
import java.util.Comparator;

/** Label hits before package hits, earlier matches first, then by label. */
public final class SearchMatchComparator implements Comparator<SearchMatch> {
    public static final SearchMatchComparator INSTANCE = new SearchMatchComparator();

    /**
     * The Collator compares labels by locale rules rather than by raw character codes.
     */
    private final Collator collator = Collator.getInstance();

    private SearchMatchComparator() {
    }

    @Override
    public int compare(SearchMatch a, SearchMatch b) {
        // A lower matchType sorts first, so label hits (1) come before package hits (2).
        if (a.matchType != b.matchType) {
            return Integer.compare(a.matchType, b.matchType);
        }
        if (a.start != b.start) {
            return Integer.compare(a.start, b.start);
        }
        return collator.compare(String.valueOf(a.app.label), String.valueOf(b.app.label));
    }
}

/*
 * Registry holding an initially empty ArrayList of entries in a public final field.
 */
package app.registry2;

import java.util.ArrayList;

public final class ListRegistry implements Registry {
    public final ArrayList<Object> _entryList;

    public ListRegistry() {
        this._entryList = new ArrayList<>();
    }
}

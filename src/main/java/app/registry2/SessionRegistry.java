/*
 * Registry holding an initially empty HashMap of entries in a public final field.
 */
package app.registry2;

import java.util.HashMap;

public final class SessionRegistry implements Registry {
    public final HashMap<Object, Object> _entryMap;

    public SessionRegistry() {
        this._entryMap = new HashMap<>();
    }
}

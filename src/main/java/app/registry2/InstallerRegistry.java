/*
 * Registry holding an initially empty HashMap of entries; its static initializer builds a
 * SparseArray of installer names keyed 0 to 4 and 6, with no entry for 5, held in a local
 * variable.
 */
package app.registry2;

import android.util.SparseArray;

import java.util.HashMap;

public final class InstallerRegistry implements Registry {
    static {
        SparseArray<String> installerNames = new SparseArray<>();
        installerNames.put(0x00, "system");
        installerNames.put(0x01, "com.android.vending");
        installerNames.put(0x02, "com.amazon.venezia");
        installerNames.put(0x03, "com.huawei.appmarket");
        installerNames.put(0x04, "com.huawei.systemserver");
        installerNames.put(0x06, "com.android.packageinstaller");
    }
    public final HashMap<Object, Object> _entryMap;

    public InstallerRegistry() {
        this._entryMap = new HashMap<>();
    }
}

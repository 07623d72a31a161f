/*
 * Row data holding a key and a value. ofText sets flags to 1 or 0 from a boolean and leaves
 * valueResId at -1, while ofKeyValue sets a resource id and leaves flags at 0.
 */
package app.lanlato;

public final class KvItem {
    public CharSequence value;
    public String key;
    public int flags = 0;
    /**
     * -1 marks an item that has no resource id.
     */
    public int valueResId = -1;

    public static KvItem ofText(String key, CharSequence value, boolean flag) {
        KvItem item = new KvItem();
        item.key = key;
        item.value = value;
        item.flags = flag ? 1 : 0;
        return item;
    }

    public static KvItem ofKeyValue(String key, String value, int valueResId) {
        KvItem item = new KvItem();
        item.key = key;
        item.value = value;
        item.valueResId = valueResId;
        return item;
    }
}

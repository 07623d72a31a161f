/*
 * Rebuilds indented XML text from an installed package's compiled manifest. read looks the package
 * up, then decodes the raw AndroidManifest.xml entry of its APK chunk by chunk (decode); if that
 * yields nothing or throws, it replays the manifest through an XmlResourceParser from the
 * package's assets (print). Both paths feed the same writer methods, startTag, endTag and text,
 * which share the output buffer, the nesting depth, the open-tag flag and the prefix map. Each
 * attempt uses a new instance because these fields accumulate state and are never reset.
 */
package com.velvonor.lib.appinfo;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Turns an installed package's compiled (binary) AndroidManifest.xml back into XML text. The
 * manifest is read from the package's APK file; when that fails, through the package's
 * AssetManager. Resource references are shown by name where the package's resources know them.
 */
public final class ManifestReader {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * Accumulated output; decode or print write the XML declaration first, then tags, attributes
     * and text line by line.
     */
    private final StringBuilder out = new StringBuilder();
    /**
     * Namespace URI to prefix, consulted by qualified.
     */
    private final Map<String, String> prefixes = new LinkedHashMap<>();
    /**
     * Declarations still to be written as xmlns attributes on the next start tag.
     */
    private final List<String[]> pendingNamespaces = new ArrayList<>();
    /**
     * The package's resources for naming reference ids; null leaves only the framework's names.
     */
    private Resources resources;
    /**
     * Current nesting level; each level indents four spaces.
     */
    private int depth;
    /**
     * True while the last start tag lacks its closing '>', so endTag can still make it
     * self-closing.
     */
    private boolean tagOpen;

    /**
     * Instances are made only by read, one per decoding attempt.
     */
    private ManifestReader() {
    }

    /** The manifest text of packageName, or null when it can't be read. */
    public static String read(PackageManager pm, String packageName) {
        ApplicationInfo info;
        try {
            // An unknown package, or any lookup failure, gives null at once.
            info = pm.getApplicationInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
        Resources res = null;
        try {
            // Resources are optional: the binary path still works without them, with names from
            // the framework or hex ids, but the parser fallback is skipped.
            res = pm.getResourcesForApplication(info);
        } catch (Exception ignored) {
        }
        if (!TextUtils.isEmpty(info.sourceDir)) {
            // First try: the raw binary manifest from the APK file. A missing entry, an I/O error
            // or decode rejecting the data all fall through to the asset path.
            try (ZipFile zip = new ZipFile(new File(info.sourceDir))) {
                ZipEntry entry = zip.getEntry("AndroidManifest.xml");
                if (entry != null) {
                    byte[] data;
                    try (InputStream in = zip.getInputStream(entry)) {
                        data = readAll(in);
                    }
                    ManifestReader reader = new ManifestReader();
                    reader.resources = res;
                    return reader.decode(data);
                }
            } catch (Exception ignored) {
            }
        }
        // Second try: the manifest as parsed from the package's assets, printed event by event.
        if (res != null) {
            XmlResourceParser parser = null;
            try {
                parser = res.getAssets().openXmlResourceParser("AndroidManifest.xml");
                ManifestReader reader = new ManifestReader();
                reader.resources = res;
                return reader.print(parser);
            } catch (Exception ignored) {
            } finally {
                // The parser is closed whether printing succeeded or threw.
                if (parser != null) parser.close();
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at end of stream and, with a non-empty buffer, never 0, so the loop ends
        // only at end of stream.
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    // ------------------------------------------------------------------ writing

    private void startTag(String name, List<String[]> attributes) {
        // Writes '<name' with pending xmlns declarations ahead of the element's own attributes,
        // leaves the tag open and raises depth so children indent one level deeper. At depth 1
        // with two attributes, each goes on its own line indented 8 spaces; a lone attribute
        // follows the name after one space.
        closeOpenTag();
        indent();
        out.append('<').append(name);
        // A single attribute stays on the tag's line, several get one line each.
        boolean oneLine = pendingNamespaces.size() + attributes.size() <= 1;
        for (String[] ns : pendingNamespaces) {
            attributeBreak(oneLine);
            out.append("xmlns:").append(ns[0]).append("=\"").append(escape(ns[1])).append('"');
        }
        // Declarations belong to this element only, so they are cleared once written.
        pendingNamespaces.clear();
        for (String[] attr : attributes) {
            attributeBreak(oneLine);
            out.append(attr[0]).append("=\"").append(escape(attr[1])).append('"');
        }
        tagOpen = true;
        depth++;
    }

    private void attributeBreak(boolean oneLine) {
        if (oneLine) {
            out.append(' ');
        } else {
            out.append('\n');
            indentBy(depth + 1);
        }
    }

    /**
     * Depth drops first so the closing tag lines up with its start tag. If nothing was written
     * since the start tag, it becomes self-closing and the name is not used.
     */
    private void endTag(String name) {
        depth--;
        if (tagOpen) {
            out.append(" />\n");
            tagOpen = false;
        } else {
            indent();
            out.append("</").append(name).append(">\n");
        }
    }

    /**
     * Whitespace-only text is dropped; other text is trimmed onto its own indented line, which
     * first closes a still-open start tag.
     */
    private void text(String text) {
        if (TextUtils.isEmpty(text) || text.trim().isEmpty()) return;
        closeOpenTag();
        indent();
        out.append(escape(text.trim())).append('\n');
    }

    /**
     * Runs before any child content so the pending start tag gets its '>'.
     */
    private void closeOpenTag() {
        if (tagOpen) {
            out.append(">\n");
            tagOpen = false;
        }
    }

    private void indent() {
        indentBy(depth);
    }

    private void indentBy(int level) {
        for (int i = 0; i < level; i++) out.append("    ");
    }

    /**
     * '&' is replaced first so the entities added afterwards are not escaped again.
     */
    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Names without a namespace stay bare. A URI with no recorded prefix gets 'android' for the
     * Android namespace and otherwise the URI itself as prefix.
     */
    private String qualified(String ns, String name) {
        if (TextUtils.isEmpty(ns)) return name;
        String prefix = prefixes.get(ns);
        if (prefix == null) prefix = ANDROID_NS.equals(ns) ? "android" : ns;
        return prefix + ":" + name;
    }

    /** "@package:type/name" for a resource id, or the hex id when no name is known. */
    private String reference(char kind, int id) {
        // Ids whose top byte is 1, the framework's package, are looked up in the system resources,
        // as are all ids when the package's resources are missing. A failed lookup gives the kind
        // character plus eight hex digits, e.g. '@0x7f010001'.
        if (id == 0) return "@null";
        Resources res = resources;
        try {
            if (res == null || (id >>> 24) == 1) res = Resources.getSystem();
            return kind + res.getResourceName(id);
        } catch (Exception e) {
            return kind + String.format("0x%08x", id);
        }
    }

    // ------------------------------------------------------------------ from an XmlResourceParser

    private String print(XmlResourceParser parser) throws Exception {
        // No namespace events are handled here, so the android declaration is added by hand, at
        // most once and only from the first start tag's attributes.
        out.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
        int event = parser.getEventType();
        boolean root = true;
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                List<String[]> attrs = new ArrayList<>();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String ns = parser.getAttributeNamespace(i);
                    if (root && ANDROID_NS.equals(ns) && !prefixes.containsKey(ns)) {
                        prefixes.put(ns, "android");
                        pendingNamespaces.add(new String[]{"android", ns});
                    }
                    String value = parser.getAttributeValue(i);
                    // Values of '@' or '?' followed only by digits are taken as decimal resource
                    // ids and named; parsing as long and casting keeps the 32-bit pattern. '@0'
                    // becomes '@null'.
                    if (value != null && value.length() > 1 && (value.charAt(0) == '@' || value.charAt(0) == '?')
                            && TextUtils.isDigitsOnly(value.substring(1))) {
                        value = reference(value.charAt(0), (int) Long.parseLong(value.substring(1)));
                    }
                    attrs.add(new String[]{qualified(ns, parser.getAttributeName(i)), value});
                }
                // Cleared after the first start tag, so deeper elements never add the declaration.
                root = false;
                startTag(parser.getName(), attrs);
            } else if (event == XmlPullParser.END_TAG) {
                endTag(parser.getName());
            } else if (event == XmlPullParser.TEXT) {
                text(parser.getText());
            }
            event = parser.next();
        }
        return out.toString();
    }

    // ------------------------------------------------------------------ from binary XML bytes

    private static final int RES_STRING_POOL_TYPE = 0x0001;
    /**
     * Chunk type codes read by decode; chunks of any other type are skipped by their size.
     */
    private static final int RES_XML_START_NAMESPACE_TYPE = 0x0100;
    private static final int RES_XML_END_NAMESPACE_TYPE = 0x0101;
    private static final int RES_XML_START_ELEMENT_TYPE = 0x0102;
    private static final int RES_XML_END_ELEMENT_TYPE = 0x0103;
    private static final int RES_XML_CDATA_TYPE = 0x0104;
    private static final int RES_XML_RESOURCE_MAP_TYPE = 0x0180;

    /**
     * String pool and resource id map of the file being decoded; empty until their chunks are
     * read.
     */
    private String[] strings = new String[0];
    private int[] resourceMap = new int[0];

    /**
     * Out-of-range indices, including the -1 that marks an absent string, give null.
     */
    private String string(int index) {
        return index >= 0 && index < strings.length ? strings[index] : null;
    }

    private String decode(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // The file must start with a chunk of type 3; otherwise the exception sends read to its
        // fallback.
        if ((buf.getShort(0) & 0xffff) != 0x0003) {
            throw new IllegalArgumentException("not a binary XML file");
        }
        out.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
        // Every chunk starts with type (u16), header size (u16) and total size (u32),
        // little-endian; the first child chunk begins after the file header, whose size sits at
        // offset 2.
        int pos = buf.getShort(2) & 0xffff;
        while (pos + 8 <= data.length) {
            int type = buf.getShort(pos) & 0xffff;
            int headerSize = buf.getShort(pos + 2) & 0xffff;
            int size = buf.getInt(pos + 4);
            // A chunk smaller than its own header fields, or running past the data, ends decoding
            // with the text written so far.
            if (size < 8 || pos + size > data.length) break;
            switch (type) {
                case RES_STRING_POOL_TYPE:
                    readStringPool(buf, pos);
                    break;
                case RES_XML_RESOURCE_MAP_TYPE: {
                    // Entry i is the resource id of string i, e.g. a 40-byte chunk with an 8-byte
                    // header holds 8 ids.
                    int count = (size - headerSize) / 4;
                    resourceMap = new int[count];
                    for (int i = 0; i < count; i++) resourceMap[i] = buf.getInt(pos + headerSize + i * 4);
                    break;
                }
                case RES_XML_START_NAMESPACE_TYPE: {
                    // Offset 16 skips the node header (chunk header, line number, comment) to the
                    // prefix index; the URI index follows at 20.
                    String prefix = string(buf.getInt(pos + 16));
                    String uri = string(buf.getInt(pos + 20));
                    if (uri != null) {
                        prefixes.put(uri, prefix);
                        pendingNamespaces.add(new String[]{prefix, uri});
                    }
                    break;
                }
                case RES_XML_START_ELEMENT_TYPE:
                    readStartElement(buf, pos, headerSize);
                    break;
                case RES_XML_END_ELEMENT_TYPE:
                    // The element name index follows the namespace index at offset 16.
                    endTag(string(buf.getInt(pos + 20)));
                    break;
                case RES_XML_CDATA_TYPE:
                    text(string(buf.getInt(pos + 16)));
                    break;
                case RES_XML_END_NAMESPACE_TYPE:
                default:
                    break;
            }
            // Advancing by the full size also steps over unhandled chunk types.
            pos += size;
        }
        return out.toString();
    }

    /**
     * The header holds the string count at offset 8, flags at 16 and the string data offset at 20;
     * a table of 4-byte string offsets follows the header. Flag 0x100 selects UTF-8.
     */
    private void readStringPool(ByteBuffer buf, int pos) {
        int count = buf.getInt(pos + 8);
        int flags = buf.getInt(pos + 16);
        int stringsStart = buf.getInt(pos + 20);
        boolean utf8 = (flags & 0x100) != 0;
        int headerSize = buf.getShort(pos + 2) & 0xffff;
        strings = new String[count];
        for (int i = 0; i < count; i++) {
            int at = pos + stringsStart + buf.getInt(pos + headerSize + i * 4);
            if (utf8) {
                // UTF-16 length then UTF-8 byte length, each one or two bytes
                int n = buf.get(at) & 0xff;
                at += (n & 0x80) != 0 ? 2 : 1;
                int len = buf.get(at) & 0xff;
                if ((len & 0x80) != 0) {
                    // A set high bit spreads the byte length over two bytes, e.g. 0x81 0x20 gives
                    // (1 << 8) | 0x20 = 288 bytes.
                    len = ((len & 0x7f) << 8) | (buf.get(at + 1) & 0xff);
                    at += 2;
                } else {
                    at += 1;
                }
                strings[i] = new String(buf.array(), at, len, StandardCharsets.UTF_8);
            } else {
                int len = buf.getShort(at) & 0xffff;
                if ((len & 0x8000) != 0) {
                    // A set high bit makes a 31-bit length over two 16-bit units; lengths count
                    // UTF-16 units, so 5 units read 10 bytes.
                    len = ((len & 0x7fff) << 16) | (buf.getShort(at + 2) & 0xffff);
                    at += 4;
                } else {
                    at += 2;
                }
                strings[i] = new String(buf.array(), at, len * 2, StandardCharsets.UTF_16LE);
            }
        }
    }

    /**
     * The extension after the header holds namespace and name indices, then 16-bit attribute start
     * offset, attribute size and count. Each attribute has namespace, name and raw-value indices,
     * then a typed value whose type byte is at offset 15 and data at 16.
     */
    private void readStartElement(ByteBuffer buf, int pos, int headerSize) {
        int ext = pos + headerSize;
        String name = string(buf.getInt(ext + 4));
        int attrStart = buf.getShort(ext + 8) & 0xffff;
        int attrSize = buf.getShort(ext + 10) & 0xffff;
        int attrCount = buf.getShort(ext + 12) & 0xffff;
        List<String[]> attrs = new ArrayList<>();
        for (int i = 0; i < attrCount; i++) {
            int a = ext + attrStart + i * attrSize;
            String ns = string(buf.getInt(a));
            int nameIndex = buf.getInt(a + 4);
            String attrName = string(nameIndex);
            // Only empty names whose index has a resource map entry are recovered.
            if (TextUtils.isEmpty(attrName) && nameIndex >= 0 && nameIndex < resourceMap.length) {
                // Stripped attribute names: take the framework's name for the attribute id.
                try {
                    attrName = Resources.getSystem().getResourceEntryName(resourceMap[nameIndex]);
                } catch (Exception e) {
                    attrName = String.format("0x%08x", resourceMap[nameIndex]);
                }
            }
            int rawValue = buf.getInt(a + 8);
            int dataType = buf.get(a + 15) & 0xff;
            int value = buf.getInt(a + 16);
            attrs.add(new String[]{qualified(ns, attrName), formatValue(rawValue, dataType, value)});
        }
        startTag(name, attrs);
    }

    /**
     * Indexed by the low 4 bits of a dimension; larger unit codes are clamped to the last entry.
     */
    private static final String[] DIMENSION_UNITS = {"px", "dp", "sp", "pt", "in", "mm"};
    private static final String[] FRACTION_UNITS = {"%", "%p"};
    /**
     * Scale per radix code (bits 4–5); each divisor also removes the 8-bit shift of the mantissa
     * held in the top 24 bits.
     */
    private static final float[] RADIX_MULTS = {1.0f / (1 << 8), 1.0f / (1 << 15), 1.0f / (1 << 23), 1.0f / (1L << 31)};

    /**
     * Turns a typed value into text by its type byte; unhandled types use the raw string when
     * present, otherwise hex.
     */
    private String formatValue(int rawValue, int type, int data) {
        switch (type) {
            case 0x03: // string
                // The raw-value index is used unless negative, then the data field.
                return string(rawValue >= 0 ? rawValue : data);
            case 0x01: // reference
                return reference('@', data);
            case 0x02: // attribute
                return reference('?', data);
            case 0x04: // float
                return String.valueOf(Float.intBitsToFloat(data));
            case 0x05: // dimension
                return complex(data) + DIMENSION_UNITS[Math.min(data & 0xf, DIMENSION_UNITS.length - 1)];
            case 0x06: // fraction
                // E.g. data 0x40000030 (radix 3, unit 0): 0x40000000 / 2^31 = 0.5, times 100 gives
                // "50.0%"; any unit but 0 adds "%p".
                return (complex(data) * 100) + FRACTION_UNITS[(data & 0xf) == 0 ? 0 : 1];
            case 0x10: // decimal integer
                return String.valueOf(data);
            case 0x11: // hex integer
                return "0x" + Integer.toHexString(data);
            case 0x12: // boolean
                return data != 0 ? "true" : "false";
            case 0x1c: case 0x1d: case 0x1e: case 0x1f: // colours
                return String.format("#%08x", data);
            default:
                if (rawValue >= 0) return string(rawValue);
                return String.format("0x%08x", data);
        }
    }

    /**
     * The mask keeps the signed mantissa in the top 24 bits, so negatives stay negative; e.g.
     * 0x1001 gives 4096 / 256 = 16.0, which formatValue prints with unit 1 as "16.0dp".
     */
    private static float complex(int data) {
        return (data & 0xffffff00) * RADIX_MULTS[(data >> 4) & 3];
    }
}

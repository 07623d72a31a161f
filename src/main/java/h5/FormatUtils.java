/*
 * Turns raw package-manager values into the strings the app-info rows show. text and
 * formatPermission fall back to "N/A" for null or empty input, and bool spells out the boolean.
 * formatProtection writes one base level name and then appends a "|name" for each recognised flag
 * bit, in a fixed order, so a level with no flags reads as the base name alone.
 */
package h5;

import android.content.pm.PermissionInfo;
import android.text.TextUtils;

/**
 * Text for the app-info detail rows: empty values read "N/A", booleans "true"/"false", and
 * permission protection levels as the manifest writes them ("signature|privileged").
 */
public final class FormatUtils {

    private static final String NOT_AVAILABLE = "N/A";

    private FormatUtils() {
    }

    /**
     * Null and "" both count as empty here, as TextUtils.isEmpty treats them.
     */
    public static String text(String value) {
        return TextUtils.isEmpty(value) ? NOT_AVAILABLE : value;
    }

    public static String bool(boolean value) {
        return value ? "true" : "false";
    }

    public static String formatPermission(String permission) {
        return text(permission);
    }

    /** True when every bit of flag is set in flags. */
    public static boolean hasFlag(int flags, int flag) {
        // Masking with flag and comparing to flag means a multi-bit flag needs all of its bits
        // set; a zero flag is always true.
        return (flags & flag) == flag;
    }

    /**
     * The base level (PermissionInfo.PROTECTION_*) followed by the set PROTECTION_FLAG_* names,
     * joined with "|".
     */
    public static String formatProtection(int base, int flags) {
        // Example: base PROTECTION_SIGNATURE with flags 0x10 | 0x40 gives
        // "signature|privileged|appop"; a base not listed below, such as 7, gives "unknown(7)".
        StringBuilder sb = new StringBuilder();
        switch (base) {
            case PermissionInfo.PROTECTION_NORMAL:
                sb.append("normal");
                break;
            case PermissionInfo.PROTECTION_DANGEROUS:
                sb.append("dangerous");
                break;
            case PermissionInfo.PROTECTION_SIGNATURE:
                sb.append("signature");
                break;
            case 3: // PROTECTION_SIGNATURE_OR_SYSTEM
                sb.append("signatureOrSystem");
                break;
            case 4: // PROTECTION_INTERNAL
                sb.append("internal");
                break;
            default:
                sb.append("unknown(").append(base).append(')');
        }
        // Flag bits not listed here are dropped without a trace, so the text can omit bits that
        // are set.
        appendFlag(sb, flags, 0x10, "privileged");
        appendFlag(sb, flags, 0x20, "development");
        appendFlag(sb, flags, 0x40, "appop");
        appendFlag(sb, flags, 0x80, "pre23");
        appendFlag(sb, flags, 0x100, "installer");
        appendFlag(sb, flags, 0x200, "verifier");
        appendFlag(sb, flags, 0x400, "preinstalled");
        appendFlag(sb, flags, 0x800, "setup");
        appendFlag(sb, flags, 0x1000, "instant");
        appendFlag(sb, flags, 0x2000, "runtime");
        appendFlag(sb, flags, 0x4000, "oem");
        appendFlag(sb, flags, 0x8000, "vendorPrivileged");
        appendFlag(sb, flags, 0x10000, "textClassifier");
        appendFlag(sb, flags, 0x40000, "documenter");
        appendFlag(sb, flags, 0x200000, "appPredictor");
        appendFlag(sb, flags, 0x800000, "companion");
        appendFlag(sb, flags, 0x1000000, "retailDemo");
        appendFlag(sb, flags, 0x2000000, "recents");
        appendFlag(sb, flags, 0x4000000, "role");
        appendFlag(sb, flags, 0x8000000, "knownSigner");
        return sb.toString();
    }

    private static void appendFlag(StringBuilder sb, int flags, int flag, String name) {
        // Any overlap with flag counts here, unlike hasFlag; for the single-bit flags passed above
        // the two tests agree.
        if ((flags & flag) != 0) {
            sb.append('|').append(name);
        }
    }
}

package device;

import android.text.TextUtils;

import utils.DeviceInfoUtils;

/**
 * The device's marketing name, as vendors write it in their system properties (e.g. "Galaxy S21"
 * rather than the model code "SM-G991B"). Null when the system names none.
 */
public final class DeviceNameProvider {
    /** Vendor properties that hold the marketing name, most common first. */
    private static final String[] NAME_PROPERTIES = {
            "ro.product.marketname",
            "ro.product.odm.marketname",
            "ro.product.vendor.marketname",
            "ro.config.marketing_name",
            "ro.vendor.oplus.market.name",
            "ro.oppo.market.name",
            "ro.vendor.vivo.market.name",
            "ro.vivo.market.name",
            "ro.vendor.asus.product.mkt_name",
            "ro.lge.petname",
            "ro.boot.vendor.lge.petname",
            "ro.vendor.product.ztename",
            "ro.product.model.name",
    };

    private DeviceNameProvider() {
    }

    public static String fetchName() {
        for (String key : NAME_PROPERTIES) {
            String value = DeviceInfoUtils.getSystemProperty(key);
            if (!TextUtils.isEmpty(value)) {
                return value.trim();
            }
        }
        return null;
    }
}

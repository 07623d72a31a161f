package shape;

import android.text.TextUtils;

import com.braronor.deviceinfp.R;

import org.json.JSONObject;

/**
 * The device record: what is known about this device's hardware beyond what the system reports,
 * one JSON object with the keys BRAND (SoC maker, e.g. "Qualcomm"), SOC (its model, e.g.
 * "Snapdragon 888"), LEVEL (performance tier, 0 when unknown), DEVICE (the device's own name), CPU
 * (core layout), FAB (manufacturing process), MEMORY (RAM type) and CHANNELS (RAM channels). Any
 * key may be absent; the getters then give "" or 0.
 */
public final class AccountInfo {
    public final Object data;

    public AccountInfo(JSONObject data) {
        this.data = data;
    }

    private JSONObject json() {
        return (JSONObject) data;
    }

    /** The SoC maker. */
    public String getName() {
        return json().optString("BRAND");
    }

    /** The SoC model. */
    public String getEmail() {
        return json().optString("SOC");
    }

    public int getLevel() {
        return json().optInt("LEVEL", 0);
    }

    /** Maker and model, e.g. "Qualcomm Snapdragon 888"; the model alone when no maker is known. */
    public String getSocName() {
        String brand = getName();
        String soc = getEmail();
        return TextUtils.isEmpty(brand) ? soc : TextUtils.isEmpty(soc) ? brand : brand + " " + soc;
    }

    public int getSocIcon() {
        return R.drawable.ic_cpu;
    }

    public int getIconRes() {
        return getSocIcon();
    }

    /** The device's own name. */
    public String getUserName() {
        return json().optString("DEVICE");
    }
}

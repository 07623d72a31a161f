/*
 * Builds the display tab once, caching the inflated view in rootView, and fills its card with rows
 * read from the default display at that moment. Values come from the real metrics, and the
 * physical size is derived from pixel counts and the dpi of each axis. The HDR row depends on the
 * platform level, and the wide colour gamut row is left out entirely below Android O.
 */
package app.apps;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfo.view.kv.KvCard;
import com.braronor.deviceinfp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.animation.ClickActionListener;
import app.display.ScreenSize;
import app.lanlato.KvItem;

/**
 * The display tab: resolution, density, size, refresh rate and HDR of the default display, and a
 * button to the screen-size screen (ClickActionListener kind 17).
 */
public class ScreenFragment extends BaseTabFragment {
    public static final int INIT_FLAG = 0;
    public View rootView;

    @Override
    public final String getTitle() {
        return DeviceInfoApp.instance.getString(R.string.display);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates the layout and reads the display, so the rows are not read
        // again when the cached view is returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_display, container, false);
            KvCard card = rootView.findViewById(R.id.display_card);
            card.setContent(getString(R.string.display), readDisplay(inflater.getContext()));
            rootView.findViewById(R.id.btn_screen_size).setOnClickListener(new ClickActionListener(17, this));
        }
        return rootView;
    }

    @SuppressWarnings("deprecation")
    private List<KvItem> readDisplay(Context context) {
        List<KvItem> items = new ArrayList<>();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the full display size, including areas covered by system bars,
        // unlike getMetrics.
        display.getRealMetrics(metrics);
        items.add(KvItem.ofText(getString(R.string.resolution), metrics.widthPixels + " x " + metrics.heightPixels, false));
        items.add(KvItem.ofText(getString(R.string.density), metrics.densityDpi + " dpi (" + metrics.density + "x)", false));
        items.add(KvItem.ofText(getString(R.string.dpi_xy),
                String.format(Locale.US, "%.1f x %.1f", metrics.xdpi, metrics.ydpi), false));
        // Each side in inches is pixels over that axis's dpi, then the diagonal is taken. For
        // example, 1080 x 2400 at 400 dpi on both axes gives 2.7 and 6.0 inches, about 6.58. An
        // int divided by the float dpi is float division, so nothing is truncated.
        double inches = Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
        items.add(KvItem.ofText(getString(R.string.screen_size),
                String.format(Locale.US, "%.2f\"", inches), false));
        items.add(KvItem.ofText(getString(R.string.large_screen),
                getString(ScreenSize.isLargeScreen ? R.string.yes : R.string.no), false));
        // %.0f rounds the reported rate, so 59.94 shows as 60 Hz.
        items.add(KvItem.ofText(getString(R.string.refresh_rate),
                String.format(Locale.US, "%.0f Hz", display.getRefreshRate()), false));
        // Display.isHdr exists from Android N on. On older levels the short-circuit skips the call
        // and the row reads not supported.
        boolean hdr = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && display.isHdr();
        items.add(KvItem.ofText(getString(R.string.hdr), getString(hdr ? R.string.supported : R.string.not_supported), false));
        // Unlike the HDR row, the wide colour gamut row is omitted rather than shown as
        // unsupported below Android O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            items.add(KvItem.ofText(getString(R.string.wide_color_gamut),
                    getString(display.isWideColorGamut() ? R.string.supported : R.string.not_supported), false));
        }
        return items;
    }
}

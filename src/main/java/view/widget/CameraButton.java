/*
 * Checkable row that shows one camera's megapixels, resolution and focal length, inflated from
 * item_camera_button into itself. The constructor tints the inflated root with the accent color
 * and paints the check mark with the check color, both read from AppPreferences. The three setters
 * write text straight into their TextViews, and setChecked fades the check mark in or out.
 * cameraId is a plain field that only its getter and setter touch.
 */
package view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braronor.deviceinfp.R;

import app.theme.DialogUtils;
import checkable.CheckableLayout;
import app.common.AppPreferences;

public final class CameraButton extends CheckableLayout {
    public String cameraId;
    public final View checkMark;
    public final TextView focalLengthText;
    public final TextView megapixelsText;
    public final TextView resolutionText;

    public CameraButton(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_camera_button, this, true);
        // Child 0 is the root of the layout just inflated, which exists only because inflate
        // attached it to this view.
        View container = (ViewGroup) getChildAt(0);
        AppPreferences preferences = AppPreferences.instance;
        container.setBackgroundTintList(DialogUtils.createColorStateList(AppPreferences.getAccentColor()));
        megapixelsText = (TextView) findViewById(R.id.mp);
        resolutionText = (TextView) findViewById(R.id.resolution);
        focalLengthText = (TextView) findViewById(R.id.focus_length);
        View checkedView = findViewById(R.id.checked);
        checkMark = checkedView;
        checkedView.setBackgroundColor(AppPreferences.getCheckColor());
    }

    public final String getCameraId() {
        return this.cameraId;
    }

    public final void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public final void setChecked(boolean checked) {
        // The parent records the checked state first; the mark then animates to alpha 1 or 0 and
        // stays in the layout either way.
        super.setChecked(checked);
        View mark = this.checkMark;
        (checked ? mark.animate() : mark.animate()).alpha(checked ? 1.0f : 0.0f).start();
    }

    public final void setMp(String text) {
        megapixelsText.setText(text);
    }

    public final void setResolution(String text) {
        resolutionText.setText(text);
    }

    public final void setFlength(String text) {
        focalLengthText.setText(text);
    }
}

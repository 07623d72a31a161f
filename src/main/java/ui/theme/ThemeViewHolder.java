/*
 * Finds a theme row's radio button and two swatch images once, tints the radio with the popup
 * color, and makes the whole row clickable through a ClickActionListener that is given this
 * holder.
 */
package ui.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;

import app.animation.ClickActionListener;
import app.common.AppPreferences;
import app.theme.DialogUtils;

/**
 * View holder for one recommended theme row.
 */
public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_ITEM = 0;
    public final ImageView primaryView;
    public final ImageView accentView;
    public final RadioButton radioButton;

    public ThemeViewHolder(View itemView) {
        super(itemView);
        radioButton = itemView.findViewById(R.id.radio);
        // The tint uses the popup color current when the holder is created, so holders built
        // earlier keep their old tint.
        radioButton.setButtonTintList(DialogUtils.createTintList(AppPreferences.getPopupColor()));
        primaryView = itemView.findViewById(R.id.iv_primary_color);
        accentView = itemView.findViewById(R.id.iv_accent_color);
        itemView.setOnClickListener(new ClickActionListener(25, this));
    }
}

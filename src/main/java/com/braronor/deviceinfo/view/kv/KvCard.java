package com.braronor.deviceinfo.view.kv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braronor.deviceinfp.R;

import java.util.List;

import app.common.AppPreferences;
import app.lanlato.KvCardClickListener;
import app.lanlato.KvItem;

/**
 * A card with a title and key/value rows (KvItem). A row whose item names a value resource
 * (KvItem.ofKeyValue) is an action: tapping it hands that resource id to the card's callback,
 * e.g. to ask for the permission the value says is missing.
 */
public class KvCard extends LinearLayout {
    /** Receives the value resource id of a tapped action row. */
    public interface Callback {
        void onItemAction(int valueResId);
    }

    public Callback callback;
    private final int textColor;

    public KvCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.content_padding);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.bg_common_card);
        setElevation(getResources().getDimensionPixelSize(R.dimen.common_card_elevation));
        textColor = isInEditMode()
                ? getContext().getResources().getColor(R.color.colorPrimary)
                : AppPreferences.getCardColor();
    }

    public final void setPermissionRequester(Callback callback) {
        this.callback = callback;
    }

    /** Shows title and rows, replacing what the card showed before. */
    public final void setContent(String title, List items) {
        bind(title, items, false);
    }

    public final void setItems(String title, List items) {
        bind(title, items, false);
    }

    /** The card of a network that is not the one in use. */
    public final void bindIdle(String title, List items) {
        bind(title, items, false);
    }

    /** The card of the network in use: its title is marked active. */
    public final void bindActive(String title, List items) {
        bind(title, items, true);
    }

    private void bind(String title, List items, boolean active) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView titleView = (TextView) inflater.inflate(R.layout.kvcard_name, this, false);
        if (active) {
            titleView.setText(title + " · " + getContext().getString(R.string.active));
            titleView.setTextColor(isInEditMode() ? textColor : AppPreferences.accentColor());
        } else {
            titleView.setText(title);
            titleView.setTextColor(textColor);
        }
        addView(titleView);
        if (items == null) {
            return;
        }
        for (Object o : items) {
            KvItem item = (KvItem) o;
            View row = inflater.inflate(R.layout.kvcard_item, this, false);
            ((TextView) row.findViewById(R.id.name)).setText(item.key);
            TextView value = row.findViewById(R.id.value);
            value.setText(item.value);
            value.setTextColor(textColor);
            if (item.valueResId != -1) {
                value.setTextColor(AppPreferences.accentColor());
                row.setOnClickListener(new KvCardClickListener(this, item, 0));
            }
            addView(row);
        }
    }
}

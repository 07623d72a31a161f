/*
 * Keeps the views of one broadcast-receiver row so an adapter can fill them without looking them
 * up again. The constructor only stores the views it receives in final fields. getRoot returns the
 * card given as rootView, which is what the ViewBinding contract treats as the row's top view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout appi_item_appinfo_receiver; ReceiverAdapter finds them and builds this.
 */
public final class ReceiverItemBinding implements ViewBinding {

    /**
     * The top-level card of the row; getRoot returns this same object.
     */
    public final CardView rootView;
    public final ImageView arrow;
    public final LinearLayout detailsContainer;
    public final TextView exported;
    public final LinearLayout headContainer;
    public final TextView label;
    public final TextView permission;
    public final TextView tagWidget;
    public final TextView tvClass;

    /**
     * Arguments are stored as given, so a null view only fails later, when the adapter uses that
     * field.
     */
    public ReceiverItemBinding(CardView rootView, ImageView arrow, LinearLayout detailsContainer,
                               TextView exported, LinearLayout headContainer, TextView label,
                               TextView permission, TextView tagWidget, TextView tvClass) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.detailsContainer = detailsContainer;
        this.exported = exported;
        this.headContainer = headContainer;
        this.label = label;
        this.permission = permission;
        this.tagWidget = tagWidget;
        this.tvClass = tvClass;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

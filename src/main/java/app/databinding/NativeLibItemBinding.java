/*
 * Holds the views of one native-library row so an adapter can reach them without searching the
 * layout again. The constructor stores each view it is given as a final field. getRoot hands back
 * the card passed in as rootView, which is the row's top view under the ViewBinding contract.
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
 * Views of layout appi_item_appinfo_native_lib; NativeLibAdapter finds them and builds this.
 */
public final class NativeLibItemBinding implements ViewBinding {

    /**
     * The top-level card of the row; getRoot returns this same object, so code that adds or
     * measures the row works on it.
     */
    public final CardView rootView;
    public final ImageView arrow;
    public final LinearLayout detailsContainer;
    public final LinearLayout headContainer;
    public final TextView label;
    public final TextView name;
    public final TextView size;
    public final TextView tagLib;
    public final TextView website;
    public final LinearLayout websiteContainer;

    /**
     * Views must be passed in exactly this order; each is stored as given, with no null check.
     */
    public NativeLibItemBinding(CardView rootView, ImageView arrow, LinearLayout detailsContainer,
                                LinearLayout headContainer, TextView label, TextView name, TextView size,
                                TextView tagLib, TextView website, LinearLayout websiteContainer) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.detailsContainer = detailsContainer;
        this.headContainer = headContainer;
        this.label = label;
        this.name = name;
        this.size = size;
        this.tagLib = tagLib;
        this.website = website;
        this.websiteContainer = websiteContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

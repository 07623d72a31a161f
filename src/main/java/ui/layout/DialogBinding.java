/*
 * Holds the views of one of three dialog layouts behind a single ViewBinding type. Each
 * constructor sets variant to 0, 1 or 2 and spreads its views over the same six nullable fields,
 * so what a field holds depends on which constructor ran. For example, messageText receives
 * messageText, item_tag or title0. Check variant before treating a field as a specific widget.
 */
package ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by three layouts; {@link #variant} tells which one was bound.
 */
public final class DialogBinding implements ViewBinding {
@NonNull
  public final View rootView;

  @Nullable
  public final TextView messageText;

  @Nullable
  public final TextView captionText;

  @Nullable
  public final TextView positiveText;

@Nullable
  public final View progressIndicator;
  @Nullable
  public final View firstDivider;

  @Nullable
  public final View secondDivider;

    /**
     * Set only by the constructor that ran. It is the sole record of which layout the other fields
     * came from.
     */
    public final int variant;

    /**
     * Variant 0 stores each argument in the field of the same name. Here the divider and progress
     * slots receive TextViews.
     */
    public DialogBinding(@NonNull View rootView, @Nullable TextView messageText, @Nullable TextView captionText,
        @Nullable TextView positiveText, @Nullable TextView firstDivider, @Nullable TextView secondDivider,
        @Nullable TextView progressIndicator) {
        this.variant = 0;
        this.rootView = rootView;
        this.messageText = messageText;
        this.captionText = captionText;
        this.positiveText = positiveText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.progressIndicator = progressIndicator;
    }

    /**
     * Variant 1 maps by position: the checkbox goes to positiveText, the ConstraintLayout and the
     * two ImageViews go to the divider and progress slots, and the last two TextViews go to
     * messageText and captionText.
     */
    public DialogBinding(@NonNull FrameLayout rootView, @Nullable AppCompatCheckBox checkbox,
                                  @Nullable ConstraintLayout item_icon, @Nullable ImageView item_title,
                                  @Nullable ImageView item_description, @Nullable TextView item_tag,
								  @Nullable TextView item_actions) {
        this.variant = 1;
        this.rootView = rootView;
        this.positiveText = checkbox;
        this.firstDivider = item_icon;
        this.secondDivider = item_title;
        this.progressIndicator = item_description;
        this.messageText = item_tag;
        this.captionText = item_actions;
  }

    /**
     * Variant 2 puts the ProgressBar in progressIndicator and spreads title0, message0,
     * separator0, separator1 and buttons0 over messageText, captionText, positiveText,
     * firstDivider and secondDivider.
     */
    public DialogBinding(@NonNull LinearLayout rootView, @Nullable TextView title0, @Nullable ProgressBar scroll,
        @Nullable TextView message0, @Nullable TextView separator0, @Nullable TextView separator1, @Nullable TextView buttons0) {
        this.variant = 2;
        this.rootView = rootView;
        this.messageText = title0;
        this.progressIndicator = scroll;
        this.captionText = message0;
        this.positiveText = separator0;
        this.firstDivider = separator1;
        this.secondDivider = buttons0;
}

@NonNull
    @Override
    public View getRoot() {
    // Every branch returns the same rootView object; the casts only narrow its static type. An
    // unknown variant goes through default to case 0.
    switch (variant) {
        default:
        case 0:
            return rootView;
        case 1:
            return (FrameLayout) rootView;
        case 2:
            return (LinearLayout) rootView;
        }
}
}

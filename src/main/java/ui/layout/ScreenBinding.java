/*
 * Holds the views of one of two screen layouts behind one ViewBinding type. Constructor 0 takes a
 * FrameLayout root with a button, checkbox, text inputs and a progress bar. Constructor 1 takes a
 * CardView root whose matching slots are mostly plain TextViews and a LinearLayout. The shared
 * fields are therefore typed to the common supertype (TextView or View), and key records which
 * constructor ran. Check key before casting a field to a concrete widget.
 */
package ui.layout;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding shared by two layouts; {@link #key} tells which one was bound.
 */
public final class ScreenBinding implements ViewBinding {

/**
 * Typed as FrameLayout so that both roots fit, since CardView extends FrameLayout.
 */
@NonNull
  public final FrameLayout screenRoot;
@NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView labelOne;
  @NonNull
  public final TextView labelTwo;


  /**
   * Typed as View because key 0 passes an AppCompatTextView and key 1 passes a LinearLayout.
   */
  @NonNull
  public final View headerView;

@NonNull
  public final TextView labelThree;

/**
 * Typed as TextView so that key 0's MaterialButton and key 1's TextView both fit; checkBox,
 * nameInput and emailInput follow the same rule.
 */
@NonNull
  public final TextView titleInput;
  @NonNull
  public final TextView checkBox;
  @NonNull
  public final TextView nameInput;
  @NonNull
  public final TextView emailInput;
  /**
   * Typed as View because key 0 passes a TextInputLayout, which is a LinearLayout rather than a
   * TextView; loadingBar is likewise a ProgressBar or a TextView.
   */
  @NonNull
  public final View emailInputLayout;
  @NonNull
  public final View loadingBar;
  /**
   * Set to 0 or 1 by the constructor that ran. It is the only way to tell which layout's views the
   * fields hold.
   */
  public final int key;

    /**
     * Key 0 takes its arguments in a different order from the fields but assigns each one to the
     * field of the same name.
     */
    public ScreenBinding(@NonNull FrameLayout screenRoot, @NonNull AppCompatTextView headerView,
            @NonNull MaterialButton titleInput, @NonNull CheckBox checkBox, @NonNull LinearLayout bodyLayout,
            @NonNull ImageView iconImage, @NonNull TextInputEditText nameInput,
            @NonNull TextInputLayout emailInputLayout, @NonNull TextInputEditText emailInput,
            @NonNull ProgressBar loadingBar, @NonNull TextView labelOne, @NonNull TextView labelTwo,
            @NonNull TextView labelThree) {
        this.key = 0;
        this.screenRoot = screenRoot;
        this.headerView = headerView;
        this.titleInput = titleInput;
        this.checkBox = checkBox;
        this.bodyLayout = bodyLayout;
        this.iconImage = iconImage;
        this.nameInput = nameInput;
        this.emailInputLayout = emailInputLayout;
        this.emailInput = emailInput;
        this.loadingBar = loadingBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    /**
     * Key 1 assigns each argument to the field of the same name. Its root is a CardView, and its
     * header is a LinearLayout.
     */
    public ScreenBinding(@NonNull CardView screenRoot, @NonNull ImageView iconImage,
            @NonNull LinearLayout bodyLayout, @NonNull TextView labelOne, @NonNull TextView labelTwo,
            @NonNull LinearLayout headerView, @NonNull TextView labelThree, @NonNull TextView titleInput,
            @NonNull TextView checkBox, @NonNull TextView nameInput, @NonNull TextView emailInput,
            @NonNull TextView emailInputLayout, @NonNull TextView loadingBar) {
        this.key = 1;
        this.screenRoot = screenRoot;
        this.iconImage = iconImage;
        this.bodyLayout = bodyLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.headerView = headerView;
        this.labelThree = labelThree;
        this.titleInput = titleInput;
        this.checkBox = checkBox;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.emailInputLayout = emailInputLayout;
        this.loadingBar = loadingBar;
    }

  @NonNull
  @Override
  public View getRoot() {
        // Both branches return the same screenRoot object; the CardView cast only narrows the
        // static type. Any key other than 1 takes the default path.
        switch (key) {
            default:
            case 0:
                return screenRoot;
            case 1:
                return (CardView) screenRoot;
        }
    }
}

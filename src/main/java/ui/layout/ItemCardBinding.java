/*
 * Groups the views of a card layout rooted in a FrameLayout, so callers reach each child through a
 * final field instead of looking it up. All fifteen references are set once by the single
 * constructor and never reassigned. headerBinding is a nested ScanningLayoutBinding, so its own
 * views are reached through that object.
 */
package ui.layout;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding whose root is a {@link FrameLayout} holding a card.
 */
public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final CardView cardView;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final Button actionButton;
  @NonNull
  public final LottieAnimationView loadingAnimation;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final LottieAnimationView successAnimation;
  @NonNull
  public final LottieAnimationView errorAnimation;
  @NonNull
  public final RecyclerView itemList;
  @NonNull
  public final ConstraintLayout footerLayout;
  /**
   * Holds a whole nested binding rather than a single view.
   */
  @NonNull
  public final ScanningLayoutBinding headerBinding;
  @NonNull
  public final TextView primaryText;
  @NonNull
  public final TextView secondaryText;
  @NonNull
  public final TextView detailText;

  /**
   * Stores each argument as given. The Button parameter named resultText is kept in actionButton,
   * so the button must be passed fifth.
   */
  public ItemCardBinding(@NonNull FrameLayout root, @NonNull CardView cardView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText, @NonNull Button resultText,
      @NonNull LottieAnimationView loadingAnimation, @NonNull ImageView iconImage,
      @NonNull LottieAnimationView successAnimation, @NonNull LottieAnimationView errorAnimation,
      @NonNull RecyclerView itemList, @NonNull ConstraintLayout footerLayout,
      @NonNull ScanningLayoutBinding headerBinding, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull TextView detailText) {
    this.root = root;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.actionButton = resultText;
    this.loadingAnimation = loadingAnimation;
    this.iconImage = iconImage;
    this.successAnimation = successAnimation;
    this.errorAnimation = errorAnimation;
    this.itemList = itemList;
    this.footerLayout = footerLayout;
    this.headerBinding = headerBinding;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the FrameLayout itself, the outermost view to attach to a parent or use as content.
    return root;
  }

}

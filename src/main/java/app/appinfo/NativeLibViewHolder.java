/*
 * Holds one native-library card's binding, tints its tag background with the current theme's
 * primary colour, and toggles the card open or closed when its header is tapped. A toggle animates
 * the arrow, switches details visibility and flips the item's expanded flag, which
 * NativeLibAdapter reads on later binds.
 */
package app.appinfo;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import v4.AppConfig;
import app.databinding.NativeLibItemBinding;
import app.theme.DialogTheme;

import com.bumptech.glide.c_2;

public final class NativeLibViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  public final NativeLibAdapter adapter;
  public final NativeLibItemBinding binding;

  public NativeLibViewHolder(NativeLibAdapter adapter, NativeLibItemBinding binding) {
    super(binding.rootView);
    this.adapter = adapter;
    this.binding = binding;
    // color the tag background
    Drawable bg = binding.tagLib.getBackground();
    if (bg != null) {
      bg = c_2.V(bg,
          ((DialogTheme) AppConfig.ThemeHolder.current).getPrimaryColor(itemView.getContext()));
      // An alpha of 0x99 is 153 of 255, about 60 percent opacity.
      bg.setAlpha(0x99);
      binding.tagLib.setBackground(bg);
    }
    binding.headContainer.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int index = getBindingAdapterPosition();
    // The position is NO_POSITION while the item is being removed or the adapter is updating, and
    // indexing with it would fail.
    if (index == RecyclerView.NO_POSITION) {
      return;
    }
    NativeLibInfo item = (NativeLibInfo) adapter.fragment.items.get(index);

    if (v == binding.headContainer) {
      binding.arrow.animate()
          .rotation(item.expanded ? 0 : 180)
          .start();
      // Rotation and visibility are computed from the old flag value, so the flag must be flipped
      // last.
      binding.detailsContainer.setVisibility(item.expanded ? View.GONE : View.VISIBLE);
      item.expanded = !item.expanded;
    }
  }
}

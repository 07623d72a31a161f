/*
 * Binds the native-library list owned by NativeLibFragment. Each NativeLibInfo in the fragment's
 * items becomes an expandable card with a name, a tag with an optional icon, a summary, a size and
 * an optional clickable website. onCreateViewHolder inflates the card and builds its binding by
 * looking up each required child view, throwing an exception that names the first one absent.
 * Expansion state lives on each item, so rebinding restores arrow rotation and detail visibility
 * after a holder is recycled.
 */
package app.appinfo;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.databinding.NativeLibItemBinding;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.braronor.deviceinfp.R;

public final class NativeLibAdapter extends RecyclerView.Adapter {

  public final NativeLibFragment fragment;

  public NativeLibAdapter(NativeLibFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    NativeLibViewHolder vh = (NativeLibViewHolder) holder;
    // Items are read from the fragment by position, so the list must still match getItemCount when
    // binding.
    NativeLibInfo item = (NativeLibInfo) fragment.items.get(position);

    NativeLibItemBinding binding = vh.binding;
    binding.name.setText(item.name);
    // iconRes stays -1 unless set, which hides the tag. Any value of zero or above is treated as a
    // drawable resource.
    if (item.iconRes >= 0) {
      Drawable icon = AppCompatResources.getDrawable(fragment.requireContext(), item.iconRes);
      if (icon != null) {
        int size = c_2.w(14f, fragment.getResources());
        // setCompoundDrawables draws only within explicit bounds, so the icon is sized to a square
        // here. If the drawable fails to load, the tag still shows without an icon.
        icon.setBounds(0, 0, size, size);
      }
      binding.tagLib.setCompoundDrawablePadding(c_2.w(4f, fragment.getResources()));
      binding.tagLib.setCompoundDrawables(icon, null, null, null);
      binding.tagLib.setVisibility(View.VISIBLE);
    } else {
      // Recycled holders may still carry a previous item's icon and visibility, so both are reset.
      binding.tagLib.setCompoundDrawables(null, null, null, null);
      binding.tagLib.setVisibility(View.GONE);
    }
    // The tag and the label both show the summary, which defaults to N/A.
    binding.tagLib.setText(item.summary);
    binding.label.setText(item.summary);

    binding.size.setText(d_2.v(item.size));
    // TextUtils.isEmpty treats both null and an empty string as having no website.
    if (TextUtils.isEmpty(item.url)) {
      binding.websiteContainer.setVisibility(View.GONE);
    } else {
      binding.websiteContainer.setVisibility(View.VISIBLE);
      // The whole URL text is wrapped in one URLSpan, and LinkMovementMethod makes the span
      // respond to taps.
      Spannable spannable = new SpannableString(item.url);
      URLSpan span = new URLSpan(item.url);
      spannable.setSpan(span, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      binding.website.setText(spannable);
      binding.website.setMovementMethod(LinkMovementMethod.getInstance());
    }
    // Rotation is set directly rather than animated, so a rebound row shows its state at once: 180
    // degrees when expanded, 0 when collapsed.
    binding.arrow.setRotation(item.expanded ? 180 : 0);
    binding.detailsContainer.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.appi_item_appinfo_native_lib, parent, false);
    // the id of the first required view that is missing
    int missingId = R.id.arrow;
    ImageView arrow = (ImageView) ViewBindings.findChildViewById(v, R.id.arrow);
    if (arrow != null) {
      missingId = R.id.details_container;
      LinearLayout detailsContainer = (LinearLayout) ViewBindings.findChildViewById(v, R.id.details_container);
      if (detailsContainer != null) {
        missingId = R.id.head_container;
        LinearLayout headContainer = (LinearLayout) ViewBindings.findChildViewById(v, R.id.head_container);
        if (headContainer != null) {
          missingId = R.id.label;
          TextView label = (TextView) ViewBindings.findChildViewById(v, R.id.label);
          if (label != null) {
            missingId = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(v, R.id.name);
            if (name != null) {
              missingId = R.id.size;
              TextView size = (TextView) ViewBindings.findChildViewById(v, R.id.size);
              if (size != null) {
                missingId = R.id.tag_lib;
                TextView tagLib = (TextView) ViewBindings.findChildViewById(v, R.id.tag_lib);
                if (tagLib != null) {
                  missingId = R.id.website;
                  TextView website = (TextView) ViewBindings.findChildViewById(v, R.id.website);
                  if (website != null) {
                    missingId = R.id.website_container;
                    LinearLayout websiteContainer = (LinearLayout) ViewBindings.findChildViewById(v,
                        R.id.website_container);
                    if (websiteContainer != null) {
                      // The root is cast to CardView, so the layout's top-level element must be
                      // one.
                      NativeLibItemBinding binding = new NativeLibItemBinding((CardView) v, arrow,
                          detailsContainer, headContainer, label, name, size, tagLib, website, websiteContainer);
                      return new NativeLibViewHolder(this, binding);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached when any lookup returned null. The message carries the full resource name of that
    // id.
    String resourceName = v.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public int getItemCount() {
    // Zero until the fragment has received data, because items stays null before updateData.
    return fragment.items == null ? 0 : fragment.items.size();
  }
}

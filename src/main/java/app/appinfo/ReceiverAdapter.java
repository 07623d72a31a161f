/*
 * Binds the broadcast-receiver list of a ReceiverFragment. Each ActivityEntry in the fragment's
 * ReceiverTab becomes an expandable card with the label, class name, formatted permission and
 * exported flag, plus a widget tag when the entry declares an app widget provider.
 * onCreateViewHolder builds the binding by finding each required child view and throws naming the
 * first one missing. The expanded flag lives on the entry, so recycled holders are rebound to the
 * right state.
 */
package app.appinfo;

import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.databinding.ReceiverItemBinding;
import h5.FormatUtils;

import com.braronor.deviceinfp.R;

public final class ReceiverAdapter extends RecyclerView.Adapter {

  public final ReceiverFragment owner;
  public final LayoutInflater inflater;

  public ReceiverAdapter(ReceiverFragment owner) {
    this.owner = owner;
    // The inflater comes from owner.context at construction, so the fragment must already be
    // attached.
    inflater = LayoutInflater.from(owner.context);
  }

  @Override
  public int getItemCount() {
    // Zero when the fragment has no tab yet or the tab has no items list, so the adapter can be
    // attached before any data arrives.
    return owner.tab == null
            || owner.tab.items == null
        ? 0 : owner.tab.items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ReceiverViewHolder vh = (ReceiverViewHolder) holder;
    ActivityEntry item = (ActivityEntry) owner.tab.items.get(position);
    final ActivityInfo info = item.info;

    ReceiverItemBinding binding = vh.binding;
    binding.permission.setText(FormatUtils.formatPermission(info.permission));
    binding.exported.setText(FormatUtils.bool(info.exported));
    binding.tvClass.setText(info.name);
    // hasWidgetProvider was fixed from the entry's meta-data when the entry was built.
    binding.tagWidget.setVisibility(item.hasWidgetProvider ?
        View.VISIBLE : View.GONE);
    // Visibility and rotation are reset on every bind because recycled holders keep the previous
    // item's state. 180 degrees means expanded.
    binding.detailsContainer.setVisibility(item.expanded ?
        View.VISIBLE : View.GONE);
    binding.arrow.setRotation(item.expanded ? 180 : 0);
    binding.label.setText(item.label);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v = inflater.inflate(R.layout.appi_item_appinfo_receiver, parent, false);
    // the id of the first required view that is missing
    int missingId = R.id.arrow;
    ImageView arrow = (ImageView) ViewBindings.findChildViewById(v, R.id.arrow);
    if (arrow != null) {
      missingId = R.id.details_container;
      LinearLayout detailsContainer = (LinearLayout) ViewBindings.findChildViewById(v, R.id.details_container);
      if (detailsContainer != null) {
        missingId = R.id.exported;
        TextView exported = (TextView) ViewBindings.findChildViewById(v, R.id.exported);
        if (exported != null) {
          missingId = R.id.head_container;
          LinearLayout headContainer = (LinearLayout) ViewBindings.findChildViewById(v, R.id.head_container);
          if (headContainer != null) {
            missingId = R.id.label;
            TextView label = (TextView) ViewBindings.findChildViewById(v, R.id.label);
            if (label != null) {
              missingId = R.id.permission;
              TextView permission = (TextView) ViewBindings.findChildViewById(v, R.id.permission);
              if (permission != null) {
                missingId = R.id.tag_widget;
                TextView tagWidget = (TextView) ViewBindings.findChildViewById(v, R.id.tag_widget);
                if (tagWidget != null) {
                  missingId = R.id.tv_class;
                  TextView tvClass = (TextView) ViewBindings.findChildViewById(v, R.id.tv_class);
                  if (tvClass != null) {
                    // The root view must be a CardView for this cast.
                    ReceiverItemBinding binding = new ReceiverItemBinding((CardView) v, arrow, detailsContainer,
                        exported, headContainer, label, permission, tagWidget, tvClass);
                    return new ReceiverViewHolder(this, binding);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached when any lookup returned null.
    String resourceName = v.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

/*
 * Adapter for the services list, showing one ServiceItem from the fragment's item list per card
 * through a ScreenBinding. onCreateViewHolder inflates the card and builds the binding only if
 * every required child view exists. onBindViewHolder copies the item's ServiceInfo fields and
 * flags into the binding's text views and restores the expanded state. ServiceViewHolder handles
 * the taps and reads the same item list at event time.
 */
package app.appinfo;

import android.content.pm.ServiceInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.braronor.deviceinfp.R;
import ui.layout.ScreenBinding;
import h5.FormatUtils;

public final class ServiceAdapter extends RecyclerView.Adapter<ServiceViewHolder> {

    /**
     * Supplies the Context for the inflater and the itemList read by every count and bind.
     */
    public final ServiceListFragment fragment;
    public final LayoutInflater inflater;

    public ServiceAdapter(ServiceListFragment fragment) {
        this.fragment = fragment;
        // Created once from the fragment's context and reused for every card.
        inflater = LayoutInflater.from(fragment.context);
    }

    @Override
    public final int getItemCount() {
        ServiceItemList list = fragment.itemList;
        // A null list or null items both count as empty and give 0 instead of failing.
        return list == null || list.items == null ? 0 : list.items.size();
    }

    @Override
    public final void onBindViewHolder(ServiceViewHolder holder, int position) {
        // Unlike getItemCount, binding assumes the list exists; RecyclerView binds only positions
        // below the reported count.
        ServiceItem item = (ServiceItem) fragment.itemList.items.get(position);
        ServiceInfo info = item.info;

        // Binding fields receive: checkBox the permission, labelOne exported, emailInput
        // stopWithTask, nameInput flagExtra, labelThree isolated, loadingBar the class name and
        // titleInput the label.
        holder.binding.checkBox.setText(FormatUtils.formatPermission(info.permission));

        ScreenBinding binding = holder.binding;
        binding.labelOne.setText(FormatUtils.bool(info.exported));
        binding.emailInput.setText(FormatUtils.bool(item.stopWithTask));
        binding.nameInput.setText(FormatUtils.bool(item.flagExtra));
        binding.labelThree.setText(FormatUtils.bool(item.isolated));
        ((TextView) binding.loadingBar).setText(info.name);
        binding.titleInput.setText(item.label);

        // Written only on API 24 (N) and up. Below that, the holder hides the row containing
        // labelTwo, so its unset text is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.binding.labelTwo.setText(FormatUtils.bool(item.zygoteFlag));
        }

        // Reset on every bind because a recycled holder keeps the previous item's state; the
        // values match what onClick animates to.
        binding.bodyLayout.setVisibility(item.expanded ? View.VISIBLE : View.GONE);
        binding.iconImage.setRotation(item.expanded ? 180 : 0);
        ((TextView) binding.emailInputLayout).setVisibility(item.quickSettingsTile ? View.VISIBLE : View.GONE);
    }

    @Override
    public final ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // the layout params.
        View view = inflater.inflate(R.layout.appi_item_appinfo_service, parent, false);
        // Every view of the binding is required; the id of the first missing one is reported
        int id = R.id.arrow;
        // id is set before each lookup, so when one returns null it names that view. Example: if
        // arrow and details_container are found but exported is absent, the exception reports
        // exported.
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.details_container;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.exported;
                TextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.external;
                    TextView textView1 = ViewBindings.findChildViewById(view, id);
                    if (textView1 != null) {
                        id = R.id.head_container;
                        LinearLayout linearLayout1 = ViewBindings.findChildViewById(view, id);
                        if (linearLayout1 != null) {
                            id = R.id.isolated_process;
                            TextView textView2 = ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.label;
                                TextView textView3 = ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    id = R.id.permission;
                                    TextView textView4 = ViewBindings.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        id = R.id.single_user;
                                        TextView textView5 = ViewBindings.findChildViewById(view, id);
                                        if (textView5 != null) {
                                            id = R.id.stop_with_task;
                                            TextView textView6 = ViewBindings.findChildViewById(view, id);
                                            if (textView6 != null) {
                                                id = R.id.tag_qstile;
                                                TextView textView7 = ViewBindings.findChildViewById(view, id);
                                                if (textView7 != null) {
                                                    id = R.id.tv_class;
                                                    TextView textView8 = ViewBindings.findChildViewById(view, id);
                                                    if (textView8 != null) {
                                                        // Arguments follow the lookup order, with the root
                                                        // first: card, arrow, details, exported, external,
                                                        // head, isolated process, label, permission, single
                                                        // user, stop with task, quick settings tag, class
                                                        // text. The root is cast to CardView, so the layout
                                                        // root must be one.
                                                        return new ServiceViewHolder(this, new ScreenBinding((CardView) view, imageView, linearLayout, textView, textView1, linearLayout1, textView2, textView3, textView4, textView5, textView6, textView7, textView8));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; the message carries the full resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

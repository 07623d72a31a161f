/*
 * Keeps a header view in step with the group the list is currently showing, and turns taps and
 * checkbox changes on it into list changes. selectGroup works out that group and the adapter
 * position of its row from a view holder. bindHeader then fills the header with the group's icon,
 * name, size caption, checked state and arrow direction. The checkbox writes the group's visible
 * flag and asks the adapter to spread it and refresh. A tap on the header either toggles the group
 * in place or scrolls the list to the group's row. headerViewBinding must be set before any of
 * these runs, since each access throws while it is null.
 */
package app.clean.ui;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfo.clean.StorageCleanActivity;

import ui.layout.DialogBinding;
import ui.layout.ItemCardBinding;
import listener.ClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderController implements ClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public final Context context;
    public final ListCallback host;
    /**
     * Each read goes through an explicit null check, and a null value throws the Kotlin
     * uninitialized-property exception.
     */
    public DialogBinding headerViewBinding;
    /**
     * Set when the selection changes; bindHeader uses it once to skip the checkbox animation.
     */
    public boolean needsAnimation;
    public GroupItem selectedGroup;
    /**
     * Adapter position of the selected group's own row, or -1 for none; the check and click
     * handlers do nothing at -1.
     */
    public int selectedPosition;

    public HeaderController(StorageCleanActivity storageCleanActivity, ListManagerHolder listManagerHolder) {
        this.context = storageCleanActivity;
        this.host = listManagerHolder;
        this.selectedPosition = -1;
    }

    public final void bindHeader() {
        GroupItem groupItem = this.selectedGroup;
        if (groupItem == null) {
            return;
        }
        // The check listener is removed here and restored at the end, so setting the checkbox from
        // the group's state does not call onCheckedChanged and post an adapter update.
        DialogBinding dialogBinding = this.headerViewBinding;
        if (dialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerViewBinding");
            throw null;
        }
        ((AppCompatCheckBox) dialogBinding.positiveText).setOnCheckedChangeListener(null);
        DialogBinding dialogBinding2 = this.headerViewBinding;
        if (dialogBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerViewBinding");
            throw null;
        }
        ((ImageView) dialogBinding2.progressIndicator).setImageDrawable(groupItem.icon(this.context));
        DialogBinding dialogBinding3 = this.headerViewBinding;
        if (dialogBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerViewBinding");
            throw null;
        }
        dialogBinding3.messageText.setText(groupItem.name());
        DialogBinding dialogBinding4 = this.headerViewBinding;
        if (dialogBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerViewBinding");
            throw null;
        }
        dialogBinding4.captionText.setText(com.bumptech.glide.d_2.v(groupItem.totalSize));
        DialogBinding dialogBinding5 = this.headerViewBinding;
        if (dialogBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerViewBinding");
            throw null;
        }
        ((AppCompatCheckBox) dialogBinding5.positiveText).setChecked(groupItem.visible);
        // jumpDrawablesToCurrentState shows the new check state without animating from the
        // previous group's state; clearing the flag limits this to the first bind after a change.
        if (this.needsAnimation) {
            this.needsAnimation = false;
            DialogBinding dialogBinding6 = this.headerViewBinding;
            if (dialogBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("headerViewBinding");
                throw null;
            }
            ((AppCompatCheckBox) dialogBinding6.positiveText).jumpDrawablesToCurrentState();
        }
        DialogBinding dialogBinding7 = this.headerViewBinding;
        if (dialogBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerViewBinding");
            throw null;
        }
        ((ImageView) dialogBinding7.secondDivider).setRotation(groupItem.expanded ? -90.0f : 90.0f);
        DialogBinding dialogBinding8 = this.headerViewBinding;
        if (dialogBinding8 != null) {
            ((AppCompatCheckBox) dialogBinding8.positiveText).setOnCheckedChangeListener(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("headerViewBinding");
            throw null;
        }
    }

    /**
     * A child row maps to its group row by subtracting its index plus one: a child at position 12
     * with index 3 gives the group at 8, with its children at 9 to 12.
     */
    public final void selectGroup(RecyclerView.ViewHolder viewHolder) {
        boolean z;
        int bindingAdapterPosition;
        if (!(viewHolder instanceof ScanResultViewHolder)) {
            // Clearing sets needsAnimation only if a group was selected before.
            z = Intrinsics.areEqual(null, this.selectedGroup) ? false : true;
            this.selectedGroup = null;
            this.selectedPosition = -1;
            this.needsAnimation = z;
            return;
        }
        ScanResultViewHolder scanResultViewHolder = (ScanResultViewHolder) viewHolder;
        ListItem listItem = scanResultViewHolder.currentItem;
        if (listItem instanceof GroupItem) {
            GroupItem groupItem = (GroupItem) listItem;
            z = Intrinsics.areEqual(groupItem, this.selectedGroup) ? false : true;
            this.selectedGroup = groupItem;
            bindingAdapterPosition = scanResultViewHolder.getBindingAdapterPosition();
        } else if (listItem instanceof ChildItem) {
            ChildItem childItem = (ChildItem) listItem;
            // Children not yet placed in a group keep index -1 and leave the selection as it was.
            if (childItem.index < 0) {
                return;
            }
            z = Intrinsics.areEqual(childItem.parent, this.selectedGroup) ? false : true;
            GroupItem parent = childItem.parent;
            this.selectedGroup = parent;
            bindingAdapterPosition = (scanResultViewHolder.getBindingAdapterPosition() - childItem.index) - 1;
        } else {
            return;
        }
        this.needsAnimation = z;
        this.selectedPosition = bindingAdapterPosition;
        bindHeader();
    }

    /**
     * Ignored until both a group and its position are known; the adapter then copies the flag to
     * the children and posts the refresh.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        GroupItem groupItem = this.selectedGroup;
        if (groupItem != null) {
            int i = this.selectedPosition;
            if (i != -1) {
                groupItem.visible = z;
                ListManagerHolder listManagerHolder = (ListManagerHolder) this.host;
                CleanAdapter adapter = listManagerHolder.activity.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapter.postGroupUpdate(groupItem, i);
            }
        }
    }

    /**
     * Only taps on the header root act, and only while a group is selected.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogBinding dialogBinding = this.headerViewBinding;
        if (dialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerViewBinding");
            throw null;
        }
        if (Intrinsics.areEqual(view, (FrameLayout) dialogBinding.rootView)) {
            GroupItem groupItem = this.selectedGroup;
            if (groupItem != null) {
                int i = this.selectedPosition;
                if (i != -1) {
                    ListManagerHolder listManagerHolder = (ListManagerHolder) this.host;
                    StorageCleanActivity activity = listManagerHolder.activity;
                    ItemCardBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Null when the group row is not laid out, in which case the code falls
                    // through to scrolling.
                    RecyclerView.ViewHolder holder = binding.itemList.findViewHolderForAdapterPosition(i);
                    if (holder != null) {
                        int top = holder.itemView.getTop();
                        ItemCardBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Header already pinned at the top: toggle the group in place
                        if (top <= binding2.itemList.getPaddingTop()) {
                            ItemCardBinding binding3 = activity.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding3.itemList.scrollToPosition(i);
                            // Flipped before updateGroupItems, which inserts or removes children
                            // based on the new value.
                            groupItem.expanded ^= true;
                            CleanAdapter adapter = activity.adapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            adapter.updateGroupItems(groupItem, i);
                            return;
                        }
                    }
                    ItemCardBinding scrollBinding;
                    // Smooth-scrolls directly when the first visible row is at most 10 past the
                    // group, or before it; e.g. for a group at 20, a first visible row of 28 gives
                    // 8, while 40 gives 20 and takes the jump path.
                    if (listManagerHolder.layoutManager.findFirstVisibleItemPosition() - i <= 10) {
                        scrollBinding = activity.binding;
                        if (scrollBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        // When i + 5 is not below getItemCount, the jump is skipped and the smooth
                        // scroll below is used instead.
                        int target = i + 5;
                        CleanAdapter adapter = activity.adapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        // Far away: jump close to the group first, then scroll smoothly
                        if (target < adapter.getItemCount()) {
                            ItemCardBinding binding4 = activity.binding;
                            if (binding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding4.itemList.scrollToPosition(target);
                            ItemCardBinding binding5 = activity.binding;
                            if (binding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The task gets the group position and the activity; posting it to the
                            // list runs it after this click handler returns.
                            androidx.core.content.res.a_2 scrollTask = new androidx.core.content.res.a_2(i, 3, activity);
                            binding5.itemList.post(scrollTask);
                            return;
                        }
                        scrollBinding = activity.binding;
                        if (scrollBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Reached for nearby groups and for jumps that would pass the end of the list.
                    scrollBinding.itemList.smoothScrollToPosition(i);
                }
            }
        }
    }
}

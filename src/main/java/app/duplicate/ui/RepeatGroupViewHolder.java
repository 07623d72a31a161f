/*
 * Holds a group header row of the duplicate list. Its checkbox changes are posted to the
 * RecyclerView as a CheckedChangeRunnable for the header's position, and row taps go to a
 * ClickActionListener created with code 27 and this holder. As with file rows, RepeatListAdapter
 * attaches the checkbox listener during binding and detaches it while setting the bound state.
 */
package app.duplicate.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.ClickActionListener;
import com.braronor.deviceinfp.R;
import com.velvonor.lib.fileanalyzer.view.RepeatFileFloatingView;
import config.AppConfig;

public final class RepeatGroupViewHolder extends RecyclerView.ViewHolder
implements CompoundButton.OnCheckedChangeListener {
    public final TextView countText;
    public final ImageView expandArrow;
    public final RepeatFileFloatingView owner;
    public final CheckBox checkBox;
    public final TextView sizeText;
    public static final int TYPE_GROUP = 0;

    public RepeatGroupViewHolder(RepeatFileFloatingView owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.countText = itemView.findViewById(R.id.group_count);
        this.sizeText = itemView.findViewById(R.id.size);
        this.expandArrow = itemView.findViewById(R.id.expand_arrow);
        this.checkBox = itemView.findViewById(R.id.checkbox);
        AppConfig.getInstance().tintCheckBox(this.checkBox);

        View.OnClickListener onClickListener = new ClickActionListener(27, this);
        itemView.setOnClickListener(onClickListener);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int adapterPosition = getBindingAdapterPosition();
        // Only positions inside groups are forwarded; negative positions and positions past the
        // end post nothing.
        if (adapterPosition >= 0) {
            if (adapterPosition >= this.owner.groups.size()) {
                return;
            }
            this.owner.recyclerView.post(
                    new CheckedChangeRunnable(this.owner, adapterPosition, isChecked)
            );
            return;
        }
        this.owner.getClass();
    }

}

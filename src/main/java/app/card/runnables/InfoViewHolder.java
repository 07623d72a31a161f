/*
 * Holds the name and value text views of one CPU core row, so InfoAdapter can bind them without
 * looking them up again.
 */
package app.card.runnables;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;

public final class InfoViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;
    public final TextView value;

    public InfoViewHolder(View view) {
        super(view);
        this.name = (TextView) view.findViewById(R.id.name);
        this.value = (TextView) view.findViewById(R.id.value);
    }
}

/*
 * Keeps its own list of rows, copied in by setEntries, which shows nothing until then. Each row is
 * a single TextView built in code rather than inflated, with the app icon drawn as its start
 * drawable, so the holder only needs that one view. The owner dialog context is kept but not read
 * here.
 */
package applist;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The rows of an app-list dialog: icon, label and package name, empty until they are loaded. */
public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {
    public final AppListDialogContext owner;
    private final List<AppListEntry> entries = new ArrayList<>();

    public AppListAdapter(AppListDialogContext owner) {
        this.owner = owner;
    }

    /**
     * The list is copied, not kept, so later changes to the caller's list don't reach the adapter
     * until setEntries is called again; the whole list is redrawn each time.
     */
    public void setEntries(List<AppListEntry> loaded) {
        entries.clear();
        entries.addAll(loaded);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // 12 dp in pixels, e.g. 24 px at density 2.0, which gives 24 px side padding and 12 px top
        // and bottom padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                parent.getResources().getDisplayMetrics());
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setCompoundDrawablePadding(padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AppListEntry entry = entries.get(position);
        // Label on the first line, package name on the second.
        holder.text.setText(entry.label + "\n" + entry.packageName);
        Drawable icon = entry.icon;
        if (icon != null) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36,
                    holder.text.getResources().getDisplayMetrics());
            // mutate() gives this row its own drawable state before its bounds are changed.
            icon = icon.mutate();
            // The bounds have to be set because setCompoundDrawablesRelative draws with the
            // drawable's existing bounds, not its intrinsic size.
            icon.setBounds(0, 0, size, size);
        }
        // Passing a null icon clears any icon a recycled row still shows.
        holder.text.setCompoundDrawablesRelative(icon, null, null, null);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}

/*
 * Shows each entry of RecommendedThemes.themes as a row with primary and accent swatches tinted
 * from a ThemeItem and a radio button titled with the theme name. onBindViewHolder casts to
 * ThemeViewHolder, which holds because onCreateViewHolder creates only that type.
 */
package ui.theme;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;

public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position of the checked row; -1 checks none. A change shows only on rows bound afterwards.
     */
    public int selectedIndex = -1;

        @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ThemeViewHolder(
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_recommend_theme, viewGroup, false));
            }

    @Override
    public int getItemCount() {
        return RecommendedThemes.themes.size();
    }

        @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            ThemeItem themeItem0 = (ThemeItem) RecommendedThemes.themes.get(position);
            RecommendedThemes.setTint(((ThemeViewHolder) viewHolder).primaryView,
                    themeItem0.primaryColor);
            RecommendedThemes.setTint(((ThemeViewHolder) viewHolder).accentView,
                    themeItem0.accentColor);
            RadioButton radioButt = ((ThemeViewHolder) viewHolder).radioButton;
                radioButt.setText(themeItem0.title);
            radioButt.setChecked(this.selectedIndex == position);
        }


}

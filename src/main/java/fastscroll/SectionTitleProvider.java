package fastscroll;

import android.view.View;

import me.zhanghai.android.fastscroll.PopupTextProvider;

/** An adapter that names the section of a position, shown in the fast scroller's bubble. */
public interface SectionTitleProvider extends PopupTextProvider {
    String getSectionTitle(int position);

    @Override
    default CharSequence getPopupText(View view, int position) {
        return getSectionTitle(position);
    }
}

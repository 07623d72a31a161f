package androidx.core.content.res;

import com.braronor.deviceinfo.clean.StorageCleanActivity;

import ui.layout.ItemCardBinding;

/**
 * A posted follow-up step, chosen by kind: 1 Material's side sheet settling to a state (the sheet
 * settles itself: SideSheetBehavior.startSettling is private in Material 1.11), 3 the clean list's
 * smooth scroll to a group once the jump near it has been laid out.
 */
public final class a_2 implements Runnable {
    public final int position;
    public final int kind;
    public final Object target;

    public a_2(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ItemCardBinding binding = ((StorageCleanActivity) target).binding;
            if (binding != null) {
                binding.itemList.smoothScrollToPosition(position);
            }
            return;
        }
        throw new UnsupportedOperationException("SideSheetBehavior settles itself (startSettling is private): " + target);
    }
}

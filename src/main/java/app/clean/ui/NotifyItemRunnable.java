/*
 * Deferred row refresh: every mode value takes the same branch and notifies the row at position as
 * changed with payload 0.
 */
package app.clean.ui;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class NotifyItemRunnable implements Runnable {
    public final int mode;
    public final CleanAdapter adapter;
    public final int position;

    public NotifyItemRunnable(CleanAdapter cleanAdapter, int i, int mode) {
        this.mode = mode;
        this.adapter = cleanAdapter;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Payload 0 differs from the 1 that updateGroupItems sends, so the two kinds of refresh
        // carry different payload values.
        Integer payload = 0;
        int i = this.mode;
        int pos = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.notifyItemChanged(pos, payload);
                return;
            default:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.notifyItemChanged(pos, payload);
                return;
        }
    }
}

/*
 * Runs one of five steps on the three untyped fields a, b and c, which each kind casts to its own
 * types, so a caller must pass them in the order and types its case reads or the cast fails. Any
 * kind other than 3, 4, 7 or 8 falls to the app-list branch. The app-list branch builds every row
 * before handing the finished list to BackgroundTaskRunner.post, and the other cases only write
 * text and visibility into views they are given.
 */
package androidx.room;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import app.analyzer.FileDetailDialog;
import applist.AppListDialogContext;
import applist.AppListEntry;

import com.braronor.deviceinfo.card.CpuCard;
import com.braronor.deviceinfo.card.SystemInfoCard;
import com.braronor.deviceinfp.R;
import com.bumptech.glide.d_2;
import com.bumptech.glide.l_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;
import task.BackgroundTaskRunner;
import ui.layout.FileDetailBinding;

/**
 * A runnable with three arguments, chosen by kind: 3 a folder's size and folder count in the file
 * detail dialog, 4 the device record's CPU and process on the CPU card, 7 the device's marketing
 * name, 8 the Treble line of the system card, 14 loading the rows of an app-list dialog (off the
 * main thread; the rows are then shown on it).
 */
public final class e implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public e(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kinds 3, 4, 7 and 8 each return at the end of their case; every other value runs the
        // default branch.
        switch (kind) {
            case 3: {
                FileDetailDialog dialog = (FileDetailDialog) a;
                Ref.IntRef count = (Ref.IntRef) b;
                Ref.LongRef size = (Ref.LongRef) c;
                // A scan that finishes after the dialog was closed finds no activity and leaves
                // the binding alone.
                if (dialog.isDetached() || dialog.getActivity() == null) {
                    return;
                }
                FileDetailBinding binding = dialog.binding;
                binding.size.setText(d_2.v(size.element));
                // The walk counts the folder itself too; the row shows the folders inside it.
                binding.contents.setText(String.valueOf(Math.max(count.element - 1, 0)));
                return;
            }
            case 4: {
                CpuCard card = (CpuCard) a;
                String cpu = (String) b;
                String process = (String) c;
                TextView recordView = card.findViewById(R.id.cpu_record);
                if (recordView != null) {
                    // The newline is added only when both parts are non-empty: cpu "A" with
                    // process "B" gives "A\nB", cpu "A" with a null process gives "A", and two
                    // empty values still make the view visible with no text.
                    StringBuilder text = new StringBuilder();
                    if (cpu != null && !cpu.isEmpty()) {
                        text.append(cpu);
                    }
                    if (process != null && !process.isEmpty()) {
                        if (text.length() > 0) {
                            text.append('\n');
                        }
                        text.append(process);
                    }
                    // The colour comes from the card's textColor field, so the record follows the
                    // card's current text colour.
                    recordView.setTextColor(card.textColor);
                    recordView.setText(text);
                    recordView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 7: {
                // The marketing name takes the title; the model code moves to the second line.
                TextView nameView = (TextView) a;
                String name = (String) b;
                TextView modelView = (TextView) c;
                nameView.setText(name);
                modelView.setText(Build.MODEL);
                modelView.setVisibility(View.VISIBLE);
                return;
            }
            case 8: {
                SystemInfoCard card = (SystemInfoCard) a;
                l_2 info = (l_2) b;
                TextView trebleView = (TextView) c;
                // With no info the label is asked for with null, and no VNDK part is added.
                if (info == null) {
                    trebleView.setText(card.getSupportedLabel(null));
                    return;
                }
                String text = card.getSupportedLabel(info.a);
                // The suffix is added only when info.a is true and info.c is present;
                // Boolean.TRUE.equals treats a null info.b as not Lite, so a label "L" with c "30"
                // and b TRUE reads "L (VNDK 30 Lite)".
                if (info.a && info.c != null) {
                    text = text + " (VNDK " + info.c + (Boolean.TRUE.equals(info.b) ? " Lite" : "") + ")";
                }
                trebleView.setText(text);
                return;
            }
            default: {
                AppListDialogContext context = (AppListDialogContext) a;
                Dialog dialog = (Dialog) b;
                View progressBar = (View) c;
                PackageManager pm = context.context.getPackageManager();
                List<AppListEntry> entries = new ArrayList<>();
                for (Object item : context.items) {
                    // String.valueOf turns each item, even null, into the name that is looked up
                    // and shown.
                    String packageName = String.valueOf(item);
                    // The package name and a null icon are the defaults that stay when the lookup
                    // below throws.
                    CharSequence label = packageName;
                    Drawable icon = null;
                    try {
                        ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                        label = info.loadLabel(pm);
                        icon = info.loadIcon(pm);
                    } catch (PackageManager.NameNotFoundException ignored) {
                        // Not installed (any more): the row shows the package name alone.
                    }
                    entries.add(new AppListEntry(packageName, label, icon));
                }
                // The list is complete before it is posted and is not touched again here, so the
                // posted step reads a finished list.
                BackgroundTaskRunner.post(() -> {
                    // A dialog dismissed during the lookup gets no entries, and its progress bar
                    // is left as it was.
                    if (!dialog.isShowing()) {
                        return;
                    }
                    context.adapter.setEntries(entries);
                    progressBar.setVisibility(View.GONE);
                });
            }
        }
    }
}

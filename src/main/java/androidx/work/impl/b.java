/*
 * Builds SQLite open helpers from a stored Context. It copies only the name and callback from the
 * incoming configuration into a fresh configuration built on that context. It then sets the
 * no-backup-directory and data-loss-on-recovery options and passes the result to the framework
 * helper factory.
 */
package androidx.work.impl;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import kotlin.jvm.internal.Intrinsics;

public final class b implements SupportSQLiteOpenHelper.Factory {
    public final Context a;

    public b(Context context) {
        this.a = context;
    }

    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        Context context = this.a;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        // No other setting of the incoming configuration is carried over.
        SupportSQLiteOpenHelper.Configuration.Builder callback = SupportSQLiteOpenHelper.Configuration.Companion.builder(context).name(configuration.name).callback(configuration.callback);
        // Keeps the database out of backups and lets it be recreated on corruption
        return new FrameworkSQLiteOpenHelperFactory().create(callback.noBackupDirectory(true).allowDataLossOnRecovery(true).build());
    }
}

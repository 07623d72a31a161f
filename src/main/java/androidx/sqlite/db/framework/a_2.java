/*
 * Supplies SQLiteDatabase with cursors in one of two modes chosen by the int tag. With tag 0 the
 * stored object is a SupportSQLiteQuery whose arguments are bound into the framework query before
 * a plain SQLiteCursor is built. With any other tag the stored object is a four-argument function
 * that builds the cursor itself.
 */
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class a_2 implements SQLiteDatabase.CursorFactory {
    public final int a;
    /**
     * Holds the SupportSQLiteQuery for tag 0 or the Function4 for any other tag; newCursor casts
     * it to match, so a mismatched pair throws ClassCastException.
     */
    public final Object b;

    public a_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase sQLiteDatabase, SQLiteCursorDriver sQLiteCursorDriver, String str, SQLiteQuery sQLiteQuery) {
        switch (this.a) {
            case 0:
                // Binds the query arguments before the cursor is created
                FrameworkSQLiteDatabase.Companion companion = FrameworkSQLiteDatabase.Companion;
                final SupportSQLiteQuery supportSQLiteQuery = (SupportSQLiteQuery) this.b;
                Intrinsics.checkNotNullParameter(supportSQLiteQuery, "$query");
                // Throws NullPointerException if the framework passes no query object, since
                // binding writes into it.
                Intrinsics.checkNotNull(sQLiteQuery);
                supportSQLiteQuery.bindTo(new FrameworkSQLiteProgram(sQLiteQuery));
                return new SQLiteCursor(sQLiteCursorDriver, str, sQLiteQuery);
            default:
                // Delegates cursor creation to the wrapped function
                FrameworkSQLiteDatabase.Companion companion2 = FrameworkSQLiteDatabase.Companion;
                Function4 cursorFactoryFunction = (Function4) this.b;
                Intrinsics.checkNotNullParameter(cursorFactoryFunction, "$tmp0");
                // All four framework arguments are passed through unchanged, and the function's
                // result is cast to Cursor.
                return (Cursor) cursorFactoryFunction.invoke(sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
        }
    }
}

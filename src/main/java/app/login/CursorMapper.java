/*
 * Packs several one-argument Kotlin lambdas into one class, selected by the kind field. For kinds
 * 1 to 6, invoke delegates to mapCursor, which wraps the cursor in a SafRecord tagged by kind. The
 * shared static instances cover kinds 0 to 9. The other kinds handle ignored login data, null
 * tests, passing a line through, and picking a dispatcher out of a coroutine context element.
 */
package app.login;

import android.database.Cursor;

import com.braronor.deviceinfo.pro.account.mode.LoginData;

import app.saf.SafRecord;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CursorMapper extends Lambda implements Function1 {
    /**
     * These instances hold only their kind, so one constant can be shared by any number of
     * callers.
     */
    public static final CursorMapper CURSOR_READER_0 = new CursorMapper(0);
    public static final CursorMapper CURSOR_READER_1 = new CursorMapper(1);
    public static final CursorMapper CURSOR_READER_2 = new CursorMapper(2);
    public static final CursorMapper CURSOR_READER_3 = new CursorMapper(3);
    public static final CursorMapper CURSOR_READER_4 = new CursorMapper(4);
    public static final CursorMapper CURSOR_READER_5 = new CursorMapper(5);
    public static final CursorMapper CURSOR_READER_6 = new CursorMapper(6);
    public static final CursorMapper CURSOR_READER_7 = new CursorMapper(7);
    public static final CursorMapper CURSOR_READER_8 = new CursorMapper(8);
    public static final CursorMapper CURSOR_READER_9 = new CursorMapper(9);
    public final int kind;

    public CursorMapper(int i) {
        super(1);
        this.kind = i;
    }

    /**
     * Maps kinds 1 to 5 to SafRecord tags 0 to 4. Kind 6 and any other value fall to the default
     * branch, which uses tag 5. Each branch first throws if the cursor is null.
     */
    public final SafRecord mapCursor(Cursor cursor) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(cursor, "$this$getValue");
                return new SafRecord(0, cursor);
            case 2:
                Intrinsics.checkNotNullParameter(cursor, "$this$getValue");
                return new SafRecord(1, cursor);
            case 3:
                Intrinsics.checkNotNullParameter(cursor, "$this$getValue");
                return new SafRecord(2, cursor);
            case 4:
                Intrinsics.checkNotNullParameter(cursor, "$this$getValue");
                return new SafRecord(3, cursor);
            case 5:
                Intrinsics.checkNotNullParameter(cursor, "$this$getValue");
                return new SafRecord(4, cursor);
            default:
                Intrinsics.checkNotNullParameter(cursor, "$this$getValue");
                return new SafRecord(5, cursor);
        }
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                LoginData loginData = (LoginData) obj;
                // Kind 0 ignores the LoginData and only returns Unit.
                return Unit.INSTANCE;
            }
            case 1:
                return mapCursor((Cursor) obj);
            case 2:
                return mapCursor((Cursor) obj);
            case 3:
                return mapCursor((Cursor) obj);
            case 4:
                return mapCursor((Cursor) obj);
            case 5:
                return mapCursor((Cursor) obj);
            case 6:
                return mapCursor((Cursor) obj);
            case 7:
                // Kind 7 is a null test that returns a boxed Boolean.
                return Boolean.valueOf(obj == null);
            case 8:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "line");
                return str;
            case 9: {
                CoroutineContext.Element coroutineElement = (CoroutineContext.Element) obj;
                // Kinds 9 and 10 act as casts that return null instead of throwing when the
                // element is not the wanted dispatcher type. No shared constant uses kind 10, so
                // that kind needs its own instance.
                return coroutineElement instanceof CoroutineDispatcher ? (CoroutineDispatcher) coroutineElement : null;
            }
            case 10: {
                CoroutineContext.Element coroutineElement = (CoroutineContext.Element) obj;
                if (coroutineElement instanceof ExecutorCoroutineDispatcher) {
                    return (ExecutorCoroutineDispatcher) coroutineElement;
                }
                return null;
            }
            default: {
                // Any kind from 11 up discards the Throwable and returns null.
                Throwable throwable = (Throwable) obj;
                return null;
            }
        }
    }
}

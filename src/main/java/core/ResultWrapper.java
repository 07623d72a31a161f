package core;

import kotlin.Result;

/**
 * The app's box for one outcome handed to the flow-result lambdas: {@link #value} is either the
 * success value or a {@link kotlin.Result.Failure} carrying the error (the same two shapes a
 * kotlin.Result holds, which Java code cannot unbox). The Kotlin launchers build it with
 * {@link #of(Object, Throwable)}.
 */
public final class ResultWrapper {
    public final Object value;

    public ResultWrapper(Object value) {
        this.value = value;
    }

    /** A success box for value, or a failure box when error is not null. */
    public static ResultWrapper of(Object value, Throwable error) {
        return new ResultWrapper(error != null ? kotlin.ResultKt.createFailure(error) : value);
    }

    /** The error of an outcome value, or null for a success. */
    public static Throwable exceptionOrNull(Object value) {
        return value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
    }

    public static Throwable exceptionOf(Object value) {
        return exceptionOrNull(value);
    }

    public static Throwable errorOf(Object value) {
        return exceptionOrNull(value);
    }
}

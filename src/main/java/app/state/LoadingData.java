/*
 * Immutable value holding a loading flag and a message. The only constructor sets msg to null, so
 * instances differ only in show. equals and hashCode still use both fields.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingData {
    public final boolean show;

    public final String msg;

    public LoadingData(boolean show) {
        this.show = show;
        this.msg = null;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingData)) {
            return false;
        }
        LoadingData loadingData = (LoadingData) obj;
        return this.show == loadingData.show && Intrinsics.areEqual(this.msg, loadingData.msg);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Example: show true with a null msg hashes to 31, and show false with a null msg hashes
        // to 0.
        int i = (this.show ? 1 : 0) * 31;
        String str = this.msg;
        return i + (str == null ? 0 : str.hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        return "LoadingData(show=" + this.show + ", msg=" + this.msg + ")";
    }
}

/*
 * Immutable value object describing the get-code control: whether it is enabled, its text, and
 * whether a progress indicator shows. ObserverLambda applies these values to the header view and
 * the loading bar.
 */
package account.register;

import kotlin.jvm.internal.Intrinsics;

public final class GetCodeData {

    public final boolean enabled;
    public final String text;
    public final boolean showProgress;

    public GetCodeData(String text, boolean enabled, boolean showProgress) {
        // text must not be null; a null throws from this check before any field is set.
        Intrinsics.checkNotNullParameter(text, "text");
        this.enabled = enabled;
        this.text = text;
        this.showProgress = showProgress;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GetCodeData)) {
            return false;
        }
        GetCodeData getCodeData = (GetCodeData) o;
        // Fields are compared in the order enabled, text, showProgress, and text is compared with
        // Intrinsics.areEqual.
        if (this.enabled != getCodeData.enabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, getCodeData.text)) {
            return false;
        }
        return this.showProgress == getCodeData.showProgress;
    }

    @Override
    public final int hashCode() {
        int enabledHash = this.enabled ? 1 : 0;
        // The enabled bit times 31 and the text are passed with 31 to
        // androidx.activity.result.b.d, and the showProgress bit is added to that result.
        int hash = androidx.activity.result.b.d(this.text, enabledHash * 31, 31);
        return hash + (this.showProgress ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GetCodeData(enabled=");
        sb.append(this.enabled);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", showProgress=");
        sb.append(this.showProgress);
        sb.append(')');
        return sb.toString();
    }
}

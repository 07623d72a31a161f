/*
 * Immutable pair of an email address and a verification code; ObserverLambda copies both into the
 * fragment result bundle.
 */
package account.register;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyEmailData {

    public final String email;
    public final String vcode;

    public VerifyEmailData(String email, String vcode) {
        // Both values must be non-null; either null throws before any field is assigned.
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(vcode, "vcode");
        this.email = email;
        this.vcode = vcode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VerifyEmailData)) {
            return false;
        }
        VerifyEmailData verifyEmailData = (VerifyEmailData) o;
        if (!Intrinsics.areEqual(this.email, verifyEmailData.email)) {
            return false;
        }
        return Intrinsics.areEqual(this.vcode, verifyEmailData.vcode);
    }

    @Override
    public final int hashCode() {
        // Computes email.hashCode() * 31 + vcode.hashCode(), which agrees with equals because both
        // fields are compared. For email "a" and vcode "b" this gives 97 * 31 + 98 = 3105.
        return this.vcode.hashCode() + (this.email.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VerifyEmailData(email=");
        sb.append(this.email);
        sb.append(", vcode=");
        sb.append(this.vcode);
        sb.append(')');
        return sb.toString();
    }
}

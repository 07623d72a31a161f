/*
 * Answers two binder transaction codes for a certificate source: code 1 replies with the
 * certificate bytes wrapped in a byte-array binder, code 2 replies with the integer certId, and
 * every other code returns false as unhandled.
 */
package app.certdata;

import android.os.Parcel;

import binder.BinderBase;
import binder.BinderParcels;
import cert.CertDataSource;
import wrapper.ByteArrayBinder;

public abstract class CertDataStub extends BinderBase implements CertDataInterface {
    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final boolean onTransact(int code, Parcel data) {
        // Both handled codes cast this to CertDataSource, so a concrete subclass must also be one.
        if (code == 1) {
            byte[] certBytes = ((CertDataSource) this).getCertBytes();
            ByteArrayBinder certBinder = new ByteArrayBinder(certBytes);
            data.writeNoException();
            int flag = BinderParcels.flag;
            data.writeStrongBinder(certBinder);
            return true;
        } else if (code != 2) {
            return false;
        } else {
            CertDataSource source = (CertDataSource) this;
            data.writeNoException();
            data.writeInt(source.certId);
            return true;
        }
    }
}

package appinfo;

import com.braronor.deviceinfo.DeviceInfoApp;

import app.storage.DocumentTreeRoot;
import kotlin.jvm.functions.Function0;

/** Makes the SAF tree root, on first use (the initializer of DocumentFileSystem's lazy root). */
public final class ServiceFactory implements Function0<DocumentTreeRoot> {
    public static final ServiceFactory serviceFactory = new ServiceFactory();

    private ServiceFactory() {
    }

    @Override
    public DocumentTreeRoot invoke() {
        return new DocumentTreeRoot(DeviceInfoApp.appContext);
    }
}

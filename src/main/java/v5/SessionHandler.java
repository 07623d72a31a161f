package v5;

import scan.ScanSession;

/** Hears a storage analysis start and receives its result (on the main thread). */
public interface SessionHandler {
    void onScanStarted();

    void onSession(ScanSession session);
}

package worker;

import ads.tencent.AdTaskManager;
import app.analyzer.DialogCloseListener;
import app.analyzer.StorageAnalyzingFragment;
import coroutine.ActivityUtils;
import scan.ScanSession;
import wrap.Wrapper;

/**
 * A step posted with its owner and payload. Kind 2: the analysis result waited out the loading
 * animation; an interstitial shows first when one was loaded (the result follows when it closes),
 * otherwise the result shows now.
 */
public final class TaskHolder implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public TaskHolder(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        StorageAnalyzingFragment fragment = (StorageAnalyzingFragment) owner;
        if (!fragment.isAdded() || ActivityUtils.isDestroyed(fragment.getActivity())) {
            return;
        }
        AdTaskManager interstitial = fragment.callback;
        if (interstitial != null && !fragment.paused) {
            fragment.callback = null;
            interstitial.showInterstitial(new DialogCloseListener(1, new Wrapper(this)));
        } else {
            StorageAnalyzingFragment.completeDelivery(fragment, (ScanSession) payload);
        }
    }
}

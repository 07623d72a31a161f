/*
 * Adapts BaseAdListener so that a delivered AdTaskManager is stored on its owner. Kind 0 writes it
 * to a StorageAnalyzingFragment's callback field, and any other kind writes it to a
 * StorageCleanActivity's cleanHandler field, so the owner's type must match the kind or the cast
 * throws.
 */
package app.analyzer;

import com.braronor.deviceinfo.clean.StorageCleanActivity;

import ads.BaseAdListener;
import ads.tencent.AdTaskManager;

public final class CallbackBinder extends BaseAdListener {
    public final int kind;
    public final Object target;

    public CallbackBinder(int kind, Object owner) {
        super(0);
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final void setListener(AdTaskManager manager) {
        switch (this.kind) {
            case 0:
                ((StorageAnalyzingFragment) this.target).callback = manager;
                return;
            default:
                ((StorageCleanActivity) this.target).cleanHandler = manager;
                return;
        }
    }
}

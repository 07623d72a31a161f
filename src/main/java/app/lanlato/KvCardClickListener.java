/*
 * A click listener that passes the item's valueResId to the card's callback. Both values of
 * handlerIndex lead to the same call, so the index does not change behaviour.
 */
package app.lanlato;

import android.view.View;

import com.braronor.deviceinfo.view.kv.KvCard;
import com.braronor.deviceinfo.view.kv.KvCard.Callback;

public final class KvCardClickListener implements View.OnClickListener {

    public final /* synthetic */ int handlerIndex;
    public final /* synthetic */ KvCard card;
    public final /* synthetic */ KvItem item;

    public KvCardClickListener(KvCard kvCard, KvItem kvItem, int handlerIndex) {
        this.handlerIndex = handlerIndex;
        this.card = kvCard;
        this.item = kvItem;
    }

    @Override
    public final void onClick(View view) {
        int handlerIndex = this.handlerIndex;
        KvItem kvItem = this.item;
        KvCard kvCard = this.card;
        switch (handlerIndex) {
            case 0: {
                Callback callback = kvCard.callback;
                // valueResId stays -1 unless the item came from ofKeyValue or was set directly, so
                // the callback can receive -1.
                int resId = kvItem.valueResId;
                callback.onItemAction(resId);
                return;
            }
            default: {
                Callback callback = kvCard.callback;
                int resId = kvItem.valueResId;
                callback.onItemAction(resId);
                return;
            }
        }
    }
}

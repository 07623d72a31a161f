/*
 * Tints RecyclerView overscroll edge effects with one fixed color: each effect comes from the
 * default factory and is then recolored, whatever the direction argument.
 */
package app.theme;

import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
    public final int color;

    public ColorEdgeEffectFactory(int i) {
        this.color = i;
    }

    @Override
    public final EdgeEffect createEdgeEffect(RecyclerView recyclerView, int i) {
        EdgeEffect createEdgeEffect = super.createEdgeEffect(recyclerView, i);
        createEdgeEffect.setColor(this.color);
        return createEdgeEffect;
    }
}

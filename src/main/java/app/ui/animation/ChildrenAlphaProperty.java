/*
 * An animatable property that fades all children of a ViewGroup together. It keeps the last value
 * as a view tag, so reading it returns what was set rather than any one child's alpha.
 */
package app.ui.animation;

import android.util.Property;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.braronor.deviceinfp.R;

public final class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final ChildrenAlphaProperty INSTANCE = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @NonNull
    @Override
    public Float get(@NonNull ViewGroup object) {
        Float value = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
        // Before any set call the tag is absent, so the property reads as fully opaque (1).
        return value != null ? value : 1f;
    }

    @Override
    public void set(@NonNull ViewGroup object, @NonNull Float value) {
        float alpha = value;
        object.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);

        // Only children present at this moment are changed; views added later keep their own alpha
        // until the next set.
        for (int i = 0, count = object.getChildCount(); i < count; i++) {
            object.getChildAt(i).setAlpha(alpha);
        }
    }
}

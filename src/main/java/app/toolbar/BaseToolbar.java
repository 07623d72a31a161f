/*
 * An abstract Toolbar that also declares CoordinatorLayout.AttachedBehavior, so each concrete
 * subclass must supply its coordinator behavior.
 */
package app.toolbar;

import android.content.Context;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class BaseToolbar extends Toolbar implements CoordinatorLayout.AttachedBehavior {

    public static final int DEFAULT_VALUE = 0;

    protected BaseToolbar(Context context) {
        super(context);
    }
}

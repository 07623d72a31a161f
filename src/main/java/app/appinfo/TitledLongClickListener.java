/*
 * Long-click listener that hands d_2.k the view's context, a title resolved from a string
 * resource, a stored message and true.
 */
package app.appinfo;

import android.view.View;

import com.bumptech.glide.d_2;

public final class TitledLongClickListener implements View.OnLongClickListener {

  private final int titleRes;
  private final String message;

  public TitledLongClickListener(int titleRes, String message) {
    this.titleRes = titleRes;
    this.message = message;
  }

  @Override
  public boolean onLongClick(View v) {
    d_2.k(v.getContext(),
        v.getContext().getString(titleRes), message,
        true);
    // Every long press is reported as handled.
    return true;
  }
}

/*
 * Click listener that opens a dialog titled with a string resource followed by a value, shows a
 * description resource as the message, then applies the current theme's dialog style.
 */
package app.appinfo;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import v4.AppConfig;
import app.theme.DialogTheme;

public final class InfoDialogClickListener implements View.OnClickListener {

  private final int titleRes;
  private final String text;
  private final int messageRes;

  /**
   * The argument order is title resource, message resource, then the value text.
   */
  public InfoDialogClickListener(int titleRes, int messageRes, String text) {
    this.titleRes = titleRes;
    this.text = text;
    this.messageRes = messageRes;
  }

  @Override
  public void onClick(View v) {
    // The title is the resource text, a colon and a space, then the value. Its only button is OK,
    // with no listener.
    AlertDialog dialog = new AlertDialog.Builder(v.getContext())
        .setTitle(v.getContext().getString(titleRes) + ": " + text)
        .setMessage(v.getContext().getString(messageRes))
        .setNegativeButton(android.R.string.ok, null)
        .show();
    ((DialogTheme) AppConfig.ThemeHolder.current).applyDialogStyle(dialog);
  }
}

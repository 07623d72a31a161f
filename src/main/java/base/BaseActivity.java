package base;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.common.AppPreferences;

/**
 * Base of the app's screens: colours the action bar and status bar with the stored theme and
 * gives the action bar an up button that closes the screen.
 */
public class BaseActivity extends AppCompatActivity {

    /** Applies the stored theme's primary colour to the action bar and the status bar. */
    public void setTheme() {
        int color = AppPreferences.primaryColor();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    /** The theme as setTheme() and an up arrow on the action bar. */
    public void initToolbar() {
        setTheme();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /** Screen start-up before the views are built: the stored theme and the up arrow. */
    public void initActivity() {
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // The account and pro screens.
    /** Screen start-up of the account screens: the stored theme and the up arrow. */
    public void initBase() {
        initToolbar();
    }

    /** Lets the layout draw behind the (transparent) status bar. */
    public void initWindow() {
        getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /** The up arrow on the action bar set from the layout's toolbar. */
    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void showToast(int resId) {
        android.widget.Toast.makeText(this, resId, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Shows a short message (nothing for null or empty text). */
    public void showMessage(String message) {
        if (message != null && !message.isEmpty()) {
            android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}

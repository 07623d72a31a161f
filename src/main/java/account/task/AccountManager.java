package account.task;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.constraintlayout.helper.widget.TaskRunnable;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfo.pro.account.mode.LoginData;
import com.braronor.deviceinfo.pro.account.mode.User;
import com.google.gson.Gson;

import java.util.ArrayList;

import task.BackgroundTaskRunner;

/**
 * Keeps the signed-in account: the session token (ltoken) and the last user the server sent, in
 * the "account" preferences. Changes are passed to the registered screens on the main thread
 * (TaskRunnable 20 for a user, 21 for a new login).
 */
public final class AccountManager {
    public static final AccountManager INSTANCE = new AccountManager();
    public static final AccountManager instance = INSTANCE;
    public static final ArrayList<AccountListener> listeners = new ArrayList<>();
    public static final SharedPreferences accountPref =
            DeviceInfoApp.appContext.getSharedPreferences("account", Context.MODE_PRIVATE);

    private static final String KEY_TOKEN = "key_login_token";
    private static final String KEY_USER = "key_login_user";
    private static final Gson GSON = new Gson();
    private static User user;

    private AccountManager() {
    }

    /** The session token, or null when nobody is signed in. */
    public static String getToken() {
        return accountPref.getString(KEY_TOKEN, null);
    }

    public static String getAccountId() {
        return getToken();
    }

    /** The signed-in user, or null. */
    public static synchronized User getUser() {
        if (user == null && getToken() != null) {
            String json = accountPref.getString(KEY_USER, null);
            if (json != null) {
                user = GSON.fromJson(json, User.class);
            }
        }
        return getToken() == null ? null : user;
    }

    public static User getCurrentUser() {
        return getUser();
    }

    public static boolean isLoggedIn() {
        return getToken() != null && getUser() != null;
    }

    public static void addListener(AccountListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(AccountListener listener) {
        listeners.remove(listener);
    }

    /** Stores a new session (after log in or register) and tells the screens. */
    public final void saveLoginData(LoginData loginData) {
        synchronized (AccountManager.class) {
            user = loginData.getUser();
            accountPref.edit()
                    .putString(KEY_TOKEN, loginData.getToken())
                    .putString(KEY_USER, GSON.toJson(loginData.getUser()))
                    .apply();
        }
        BackgroundTaskRunner.runOnMainThread(new TaskRunnable(21, loginData));
    }

    /** Stores the user the server sent for the current session and tells the screens. */
    public final void saveUser(User newUser) {
        if (newUser == null || getToken() == null) {
            return;
        }
        synchronized (AccountManager.class) {
            user = newUser;
            accountPref.edit().putString(KEY_USER, GSON.toJson(newUser)).apply();
        }
        BackgroundTaskRunner.runOnMainThread(new TaskRunnable(20, newUser));
    }

    public final void updateUser(User newUser) {
        saveUser(newUser);
    }

    /** Signs out on this device: the token and the user are forgotten. */
    public final void logout() {
        synchronized (AccountManager.class) {
            user = null;
            accountPref.edit().remove(KEY_TOKEN).remove(KEY_USER).apply();
        }
    }

    /**
     * Drops the local session after the server ended it (the account was deleted), so the next
     * screen asks for a new log in, and closes the account screen that shows the deleted user.
     */
    public final void refresh() {
        logout();
        BackgroundTaskRunner.runOnMainThread(() -> {
            for (AccountListener listener : listeners) {
                if (((AccountEventListener) listener).type == 0) {
                    ((AccountEventListener) listener).target.finish();
                }
            }
        });
    }
}

/*
 * Drives the app's account screens end to end under Robolectric against the local AccountServer.
 * Each test starts the server, points network.ServiceLocator at its URL and signs the phone out.
 * It then types, clicks and waits through the screens, reading the codes the server mails back
 * through AccountServer.lastCode and mailbox. post and signedIn make accounts over HTTP, without
 * the screens, when a test needs a signed-in starting point. Replies arrive off the main thread,
 * so await keeps running the main looper until the expected state shows, and tearDown signs out
 * and stops the server after every test.
 */
package com.braronor.deviceinfo.pro.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfo.pro.account.login.LogInActivity;
import com.braronor.deviceinfo.pro.account.mode.LoginData;
import com.braronor.deviceinfo.pro.account.register.RegisterActivity;
import com.braronor.deviceinfo.pro.account.register.ResetPwdActivity;
import com.braronor.deviceinfo.settings.SettingsActivity;
import com.braronor.deviceinfo.weblogin.WebLoginActivity;
import com.braronor.deviceinfo.wxapi.WXEntryActivity;
import com.braronor.deviceinfp.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import account.task.AccountManager;
import server.AccountServer;
import util.Assertions;

/** The account jobs against the stand-in account server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Static and never reset, so each email() call gives a new address for the whole run, even
     * though the server restarts between tests.
     */
    private static int n;

    @Before
    public void setUp() throws Exception {
        // The server has to be running before its URL is read on the line after next.
        AccountServer.start(0);
        TestApp.agreedPhone();
        network.ServiceLocator.setServerUrl(AccountServer.url());
        // Clears any session left from before, so every test begins signed out.
        AccountManager.INSTANCE.logout();
    }

    @After
    public void tearDown() {
        // Signs out before the server stops, so no account state carries into the next test.
        AccountManager.INSTANCE.logout();
        AccountServer.stop();
    }

    /** Runs the main looper until cond holds (the requests run on OkHttp's threads). */
    public static void await(BooleanSupplier cond) throws InterruptedException {
        // Up to 400 rounds of idling plus a 10 ms sleep, about four seconds of waiting before
        // giving up.
        for (int i = 0; i < 400 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle, so work posted by a reply that landed during the final sleep runs before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Fails the test with "timed out" if the condition still does not hold.
        assertTrue("timed out", cond.getAsBoolean());
    }

    public static String email() {
        return "user" + (++n) + "@mail.example";
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        // The click is followed by TestApp.idle(0), so work the click posts has its chance to run
        // before the caller checks anything.
        activity.findViewById(id).performClick();
        TestApp.idle(0);
    }

    public static String toast() {
        // Null if no toast has shown since the last ShadowToast.reset.
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(int res) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(res);
    }

    /** Posts a form to the stand-in, as the app does; returns its "data" object. */
    public static JsonObject post(String path, String... form) throws Exception {
        // form holds alternating names and values, and an odd count throws
        // ArrayIndexOutOfBoundsException. Only values are URL-encoded, so ("email", "a@b",
        // "ltype", "1") becomes email=a%40b&ltype=1.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        // Paths are given without a leading slash, such as "api/register", and are appended to
        // AccountServer.url() as is.
        HttpURLConnection c = (HttpURLConnection) new URL(AccountServer.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws an IOException here on an error status, which
        // signOutThenDeleteTheAccountFromSettings treats as a refused log-in.
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // The reply must carry a "data" member. A JSON null there is returned as Java null.
            return reply.get("data").isJsonNull() ? null : reply.getAsJsonObject("data");
        }
    }

    /** An account made on the stand-in (not through the app), signed in on the phone. */
    public static String signedIn(String password) throws Exception {
        // The account is made in two requests: ask for a code (vtype 1), then register with the
        // code the server recorded for that address.
        String email = email();
        post("api/get_vcode", "email", email, "vtype", "1");
        // The password goes out as the MD5 of the password with a fixed suffix appended, the same
        // form the direct log-in further down sends.
        JsonObject data = post("api/register", "email", email, "vcode", AccountServer.lastCode(email),
                "password", Assertions.md5Digest(password + "com.example.deviceinfo"), "rtype", "1");
        // The server's register reply is turned into LoginData and saved, which signs the phone in
        // without opening any screen.
        AccountManager.INSTANCE.saveLoginData(new Gson().fromJson(data, LoginData.class));
        TestApp.idle(0);
        return email;
    }

    /** The intent the WeChat app sends back to the app's entry activity. */
    public static Intent fromWeChat(Class<?> entry, com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        // Builds the response bundle the WeChat SDK expects and sends it through MMessageActV2 to
        // the given entry class of this package.
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        android.os.Bundle bundle = new android.os.Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Under Robolectric the send only records the started intent. The next line takes it back
        // so the test can build the entry activity with it.
        MMessageActV2.send(app, args);
        // Sets the token extra on the returned intent to the same value as args.token.
        return shadowOf((android.app.Application) app).getNextStartedActivity()
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    /** The main screen, with the app's server setting pointed at the stand-in. */
    public static MainActivity main() {
        MainActivity main = TestApp.startMain();
        // Set after startMain, so the app talks to AccountServer whatever startup did to the
        // server setting.
        network.ServiceLocator.setServerUrl(AccountServer.url());
        return main;
    }

    public static Activity openAccount(MainActivity main) {
        // Clicks the options item through the activity's shadow. The screen that click starts is
        // returned.
        shadowOf(main).clickMenuItem(R.id.menu_account);
        return TestApp.next(main);
    }

    /** The e-mail step then the password step of RegisterActivity / ResetPwdActivity. */
    public static void emailAndPassword(Activity screen, String email, String password) throws Exception {
        // A null email keeps whatever the field already holds, and the address is read back from
        // the field further down.
        if (email != null) {
            type(screen, R.id.input_email, email);
        }
        // findViewById gives null on a screen without the agree box, and the box is only ticked
        // when it is both present and shown.
        CheckBox agree = screen.findViewById(R.id.checkbox_agree);
        if (agree != null && agree.isShown()) {
            agree.setChecked(true);
        }
        String address = ((TextView) screen.findViewById(R.id.input_email)).getText().toString();
        // getCode waits until the server has mailed, so lastCode on the next line reads this
        // request's code.
        getCode(screen, R.id.btn_get_code);
        type(screen, R.id.input_vcode, AccountServer.lastCode(address));
        click(screen, R.id.btn_next_step);
        // The password step exists only once the server has accepted the code. Until then
        // input_retype_password is missing.
        await(() -> screen.findViewById(R.id.input_retype_password) != null);
        type(screen, R.id.input_password, password);
        type(screen, R.id.input_retype_password, password);
        click(screen, R.id.btn_next_step);
    }

    /** Taps a get-code button and waits for the stand-in's mail. */
    public static void getCode(Activity screen, int button) throws Exception {
        // The mailbox size is taken before the click, so the wait ends on a new mail and not on
        // one already there.
        int mails = AccountServer.mailbox().size();
        click(screen, button);
        await(() -> AccountServer.mailbox().size() > mails);
    }

    /**
     * Fills both fields and ticks the agree box before tapping log-in. The result of the request
     * is left to the caller to await.
     */
    public static void logIn(LogInActivity login, String email, String password) throws Exception {
        type(login, R.id.input_email, email);
        type(login, R.id.input_password, password);
        ((CheckBox) login.findViewById(R.id.checkbox_agree)).setChecked(true);
        click(login, R.id.btn_login);
    }

    /**
     * Signed out, the account item opens a screen that finishes at once and passes on to
     * LogInActivity; a new registration then signs in as a non-VIP user and closes the register
     * screen.
     */
    @Test
    public void registerFromTheAccountMenu() throws Exception {
        MainActivity main = main();
        Activity account = openAccount(main);
        assertTrue(account.isFinishing());
        LogInActivity login = (LogInActivity) TestApp.next(account);
        click(login, R.id.text_register);
        Activity register = TestApp.next(login);
        assertTrue(register instanceof RegisterActivity);
        String email = email();
        emailAndPassword(register, email, "secret12");
        await(() -> AccountManager.isLoggedIn());
        assertEquals(email, AccountManager.getUser().getAccount().getEmail());
        assertFalse(AccountManager.getUser().getVip().getAvailable());
        assertTrue(register.isFinishing());
    }

    @Test
    public void signOutThenLogIn() throws Exception {
        String email = signedIn("secret12");
        MainActivity main = main();
        Activity account = openAccount(main);
        // Signed in through signedIn, the account screen shows the address and hides the pro tag.
        assertEquals(email, ((TextView) account.findViewById(R.id.tv_email)).getText().toString());
        assertEquals(View.GONE, account.findViewById(R.id.tag_user_pro).getVisibility());
        click(account, R.id.btn_sign_out);
        assertFalse(AccountManager.isLoggedIn());
        LogInActivity login = (LogInActivity) TestApp.next(openAccount(main));
        // Clears earlier toasts, so the await after the wrong password waits for that failure's
        // own toast.
        ShadowToast.reset();
        logIn(login, email, "wrongpass");
        await(() -> toast() != null);
        assertFalse(AccountManager.isLoggedIn());
        logIn(login, email, "secret12");
        await(() -> AccountManager.isLoggedIn());
        assertEquals(email, AccountManager.getUser().getAccount().getEmail());
        // The log-in screen closes only after the successful log-in, and the next line waits for
        // that.
        await(login::isFinishing);
    }

    /**
     * The reset screen reuses the register flow: a code to the address, then the new password
     * twice. The same log-in screen then accepts the new password.
     */
    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        String email = signedIn("secret12");
        // Signs out so the account item leads to the log-in screen instead of the account page.
        AccountManager.INSTANCE.logout();
        LogInActivity login = (LogInActivity) TestApp.next(openAccount(main()));
        click(login, R.id.text_forget_password);
        Activity reset = TestApp.next(login);
        assertTrue(reset instanceof ResetPwdActivity);
        emailAndPassword(reset, email, "newpass99");
        // After the new password is accepted the reset screen closes, which brings back the log-in
        // screen started before it.
        await(reset::isFinishing);
        logIn(login, email, "newpass99");
        await(() -> AccountManager.isLoggedIn());
    }

    @Test
    public void changeTheNickname() throws Exception {
        signedIn("secret12");
        Activity account = openAccount(main());
        // Tapping the header shows a dialog fragment, found by its tag "NicknameFragment".
        click(account, R.id.account_header);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                ((FragmentActivity) account).getSupportFragmentManager().findFragmentByTag("NicknameFragment");
        assertNotNull(dialog);
        ((EditText) dialog.getDialog().findViewById(R.id.input)).setText("Tester");
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The stored user changes first, once the server has replied. The screen's label is
        // awaited after it.
        await(() -> "Tester".equals(AccountManager.getUser().getNickname()));
        await(() -> "Tester".equals(((TextView) account.findViewById(R.id.tv_nickname)).getText().toString()));
    }

    @Test
    public void bindASecondEmail() throws Exception {
        String email = signedIn("secret12");
        Activity account = openAccount(main());
        click(account, R.id.row_email);
        Activity bind = TestApp.next(account);
        getCode(bind, R.id.btn_get_code_ori);
        String second = email();
        // The first code is read only after getCode has awaited its mail to the current address.
        type(bind, R.id.input_vcode_ori, AccountServer.lastCode(email));
        type(bind, R.id.input_email, second);
        getCode(bind, R.id.btn_get_code);
        type(bind, R.id.input_vcode, AccountServer.lastCode(second));
        type(bind, R.id.input_password, "secret12");
        click(bind, R.id.btn_next_step);
        // Passes once the stored user's address has become the second one.
        await(() -> second.equals(AccountManager.getUser().getAccount().getEmail()));
    }

    /** Settings' account row follows a sign-out; a deleted account's screens close. */
    @Test
    public void signOutThenDeleteTheAccountFromSettings() throws Exception {
        signedIn("secret12");
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        // The settings screen is built from the intent the menu click started, so the test holds
        // its controller and can pause and resume it.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        settings.get().accountRow.performClick();
        // Settings is paused before the account screen comes up, as it would be behind it. The
        // resume further down then refreshes the row.
        Activity account = TestApp.next(settings.pause().get());
        click(account, R.id.btn_sign_out);
        assertTrue(account.isFinishing());
        settings.resume();
        // After the sign-out and resume, the row's value shows the not-signed-in text.
        assertEquals(text(R.string.not_signed_in), settings.get().accountRow.valueView.getText().toString());
        // Signs in again with a newly made account, whose address is kept for the log-in check at
        // the end.
        String email = signedIn("secret12");
        settings.get().accountRow.performClick();
        account = TestApp.next(settings.pause().get());
        // The account screen and the delete screen share the id btn_delete_account: the first
        // click opens the delete screen, the second confirms.
        click(account, R.id.btn_delete_account);
        Activity delete = TestApp.next(account);
        click(delete, R.id.btn_delete_account);
        await(() -> !AccountManager.isLoggedIn());
        await(delete::isFinishing);
        await(account::isFinishing);
        // After deletion a direct log-in must give no data. A null "data" and an HTTP error,
        // caught below, both leave again null.
        JsonObject again = null;
        try {
            again = post("api/login", "email", email, "password",
                    Assertions.md5Digest("secret12com.example.deviceinfo"), "ltype", "1");
        } catch (java.io.IOException refused) {
            // an HTTP error is a failed login too
        }
        assertNull(again);
    }

    @Test
    public void wrongInputShowsTheAppsMessages() throws Exception {
        LogInActivity login = (LogInActivity) TestApp.next(openAccount(main()));
        // A malformed address and a three-character password are each rejected with the app's own
        // toast.
        logIn(login, "not-an-email", "secret12");
        assertEquals(text(R.string.please_enter_correct_email), toast());
        logIn(login, "a@mail.example", "123");
        assertEquals(text(R.string.account_pwd_not_match), toast());
        // A server setting that is no address fails the log-in without taking the app down.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler is swapped only for this block and is restored in the finally below,
        // together with the server URL.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            network.ServiceLocator.setServerUrl("no address");
            logIn(login, "a@mail.example", "secret12");
            // The failed request shows a toast different from the last one. The following sleep
            // leaves background threads time to throw.
            await(() -> !text(R.string.account_pwd_not_match).equals(toast()));
            Thread.sleep(200);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
            network.ServiceLocator.setServerUrl(AccountServer.url());
        }
        // Uses the throwable's text as the failure message, or "null" when nothing was thrown.
        assertNull(String.valueOf(crash[0]), crash[0]);
        click(login, R.id.text_register);
        Activity register = TestApp.next(login);
        type(register, R.id.input_email, "nope");
        ((CheckBox) register.findViewById(R.id.checkbox_agree)).setChecked(true);
        click(register, R.id.btn_get_code);
        assertEquals(text(R.string.please_enter_correct_email), toast());
        String email = email();
        type(register, R.id.input_email, email);
        getCode(register, R.id.btn_get_code);
        // Picks a code sure to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        String wrong = AccountServer.lastCode(email).equals("000000") ? "111111" : "000000";
        type(register, R.id.input_vcode, wrong);
        click(register, R.id.btn_next_step);
        // Waits for the server's rejection toast, which has to differ from the earlier
        // email-format toast.
        await(() -> toast() != null && !toast().equals(text(R.string.please_enter_correct_email)));
        // The password step never appeared, so the wrong code did not move the screen on.
        assertNull(register.findViewById(R.id.input_retype_password));
    }

    /**
     * An errCode of 0 with the log-in state signs in. The web sign-in's code then signs in again,
     * and a response with the bind state binds a second WeChat account while signed in.
     */
    @Test
    public void weChatAndHuaweiSignInReachTheServer() throws Exception {
        LogInActivity login = (LogInActivity) TestApp.next(openAccount(main()));
        // WeChat hands its answer to WXEntryActivity, as the WeChat app does.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-user-1";
        // The state marks whether the response answers a log-in or a bind request. The same resp
        // is reused with the bind state further down.
        resp.state = "com.example.deviceinfo_login";
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp)).setup();
        await(() -> AccountManager.isLoggedIn());
        // The assertion expects the server to echo the sent code as the linked nickname.
        assertEquals("wx-user-1", AccountManager.getUser().getAccount().getWechat().getNickname());
        AccountManager.INSTANCE.logout();
        // Huawei: the web sign-in page redirects with the code; it goes back to the log-in screen.
        ((CheckBox) login.findViewById(R.id.checkbox_agree)).setChecked(true);
        // The agree box is ticked just before this click. The web sign-in screen is started for a
        // result.
        click(login, R.id.btn_login_huawei);
        Intent toWeb = shadowOf(login).getNextStartedActivityForResult().intent;
        Activity web = Robolectric.buildActivity(WebLoginActivity.class, toWeb).setup().get();
        WebView page = web.findViewById(R.id.webview);
        // Stands for the page navigating to the callback URL that carries the code. The screen's
        // WebViewClient handles it and finishes.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://developer.example/redirect_url/huawei_callback?code=hw-user-1");
        assertTrue(web.isFinishing());
        // Robolectric does not hand the result back by itself, so it is fed to the log-in screen
        // from the web screen's shadow.
        shadowOf(login).receiveResult(toWeb, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        await(() -> AccountManager.isLoggedIn());
        assertEquals("hw-user-1", AccountManager.getUser().getAccount().getHuawei().getNickname());
        // Signed in, a WeChat answer to the "bind" request binds that WeChat account.
        resp.code = "wx-user-2";
        // Signed in now, the reused response carries the bind state and the code "wx-user-2".
        resp.state = "com.example.deviceinfo_bind";
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp)).setup();
        await(() -> AccountManager.getUser().getAccount().getWechat() != null);
        assertEquals("wx-user-2", AccountManager.getUser().getAccount().getWechat().getNickname());
    }
}

/*
 * Runs the pro purchase screens through to their unpaid ends. Each test starts AccountServer,
 * points ServiceLocator at its URL, and resets the account, purchase and account-enabled state,
 * because these live in singletons and static fields that outlast a test; tearDown resets them
 * again and stops the server. openPro() opens whichever pro screen the menu leads to: ProActivity
 * with accounts off, AccountProActivity with them on. The tests cover the store screen, the
 * account screen's log-in, purchase and restore, the order binding, WeChat pay results and a
 * redeem code. The four tests that sign in end with vip() false.
 */
package com.braronor.deviceinfo.pro;

import static com.braronor.deviceinfo.pro.account.AccountTest.await;
import static com.braronor.deviceinfo.pro.account.AccountTest.click;
import static com.braronor.deviceinfo.pro.account.AccountTest.fromWeChat;
import static com.braronor.deviceinfo.pro.account.AccountTest.main;
import static com.braronor.deviceinfo.pro.account.AccountTest.openAccount;
import static com.braronor.deviceinfo.pro.account.AccountTest.signedIn;
import static com.braronor.deviceinfo.pro.account.AccountTest.text;
import static com.braronor.deviceinfo.pro.account.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.TestApp;
import com.braronor.deviceinfo.pro.account.AccountProActivity;
import com.braronor.deviceinfo.pro.account.login.LogInActivity;
import com.braronor.deviceinfo.wxapi.WXPayEntryActivity;
import com.braronor.deviceinfp.R;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account.task.AccountManager;
import iap.IapManager;
import login.AccountConfig;
import server.AccountServer;

/** The pro screens, WeChat pay result and redeem code; all end unpaid or refused. */
@RunWith(RobolectricTestRunner.class)
public class ProTest {
    @Before
    public void setUp() throws Exception {
        // Started before its url() is handed to ServiceLocator below.
        AccountServer.start(0);
        TestApp.agreedPhone();
        network.ServiceLocator.setServerUrl(AccountServer.url());
        AccountManager.INSTANCE.logout();
        IapManager.INSTANCE.setPurchasedForTest(false);
        // commit() writes synchronously, so the prefs are empty before the test starts.
        IapManager.INSTANCE.prefs.edit().clear().commit();
        AccountConfig.accountEnabled = true;
    }

    @After
    public void tearDown() {
        AccountManager.INSTANCE.logout();
        IapManager.INSTANCE.setPurchasedForTest(false);
        AccountConfig.accountEnabled = true;
        AccountServer.stop();
    }

    private static Activity openPro(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.menu_pro);
        return TestApp.next(main);
    }

    private static boolean vip() {
        // Reads the current user's VIP availability; every caller signs in first.
        return AccountManager.getUser().getVip().getAvailable();
    }

    @Test
    public void storeScreenStaysUnpaidUntilTheBillingSaysSo() {
        // Accounts off makes the menu open ProActivity, as asserted below.
        AccountConfig.accountEnabled = false;
        Activity pro = openPro(main());
        assertTrue(pro instanceof ProActivity);
        assertEquals(text(R.string.current_unsupport_iap), toast());
        assertEquals(View.VISIBLE, pro.findViewById(R.id.btn_pay).getVisibility());
        // Cleared so that the toast checked after the pay click is that click's own.
        ShadowToast.reset();
        click(pro, R.id.btn_pay);
        assertEquals(text(R.string.current_unsupport_iap), toast());
        click(pro, R.id.restore);
        assertEquals(text(R.string.no_purchase_history_found), toast());
        assertEquals(View.GONE, pro.findViewById(R.id.unlocked_pro).getVisibility());
        // Set after the screen is up; the checks that follow see its views change without
        // reopening it.
        IapManager.INSTANCE.setPurchasedForTest(true);
        assertEquals(View.VISIBLE, pro.findViewById(R.id.unlocked_pro).getVisibility());
        assertEquals(View.GONE, pro.findViewById(R.id.btn_pay).getVisibility());
    }

    @Test
    public void accountProScreenLogsInFirstThenPurchaseAndRestoreEndUnpaid() throws Exception {
        MainActivity main = main();
        Activity pro = openPro(main);
        assertTrue(pro instanceof AccountProActivity);
        TextView purchase = pro.findViewById(R.id.btn_purchase);
        // the SKU the stand-in sells (api/get_skus): 1800 fen
        await(() -> purchase.getText().toString().contains("\u00a518.00"));
        click(pro, R.id.btn_purchase);
        // Purchasing while signed out starts LogInActivity for a result instead.
        assertEquals(LogInActivity.class.getName(),
                shadowOf(pro).getNextStartedActivityForResult().intent.getComponent().getClassName());
        signedIn("secret12");
        // btn_login_now hides once the screen sees the sign-in.
        await(() -> pro.findViewById(R.id.btn_login_now).getVisibility() == View.GONE);
        click(pro, R.id.btn_purchase);
        await(() -> text(R.string.start_wx_to_pay_fail).equals(toast()));
        click(pro, R.id.btn_restore);
        await(() -> text(R.string.no_purchase_history_found).equals(toast()));
        // Both the account's VIP and the store's purchase flag stay off.
        assertFalse(vip());
        assertFalse(IapManager.INSTANCE.isPurchased());
    }

    @Test
    public void storeHuaweiOrderBindingFindsNoOrder() throws Exception {
        signedIn("secret12");
        // The store reports a purchase with its order (the test's own call on the stand-in).
        IapManager.INSTANCE.setPurchasedForTest(true);
        // With an order token saved under key_huawei_order_token alongside the purchased flag, the
        // test waits for btn_tips_restore to show.
        IapManager.INSTANCE.prefs.edit().putString("key_huawei_order_token", "order-1").commit();
        Activity pro = openPro(main());
        View bind = pro.findViewById(R.id.btn_tips_restore);
        await(() -> bind.isShown());
        // Reset so that the await below waits for the binding's toast, not one from opening the
        // screen.
        ShadowToast.reset();
        click(pro, R.id.btn_tips_restore);
        await(() -> toast() != null);
        assertEquals(text(R.string.no_purchase_history_found), toast());
        assertFalse(vip());
    }

    @Test
    public void weChatPayResults() throws Exception {
        PayResp resp = new PayResp();
        resp.prepayId = "prepay-1";
        // errCode -2 is the WeChat SDK's user-cancel code and yields pay_cancel; the 0 below is
        // its success code.
        resp.errCode = -2;
        // Each WXPayEntryActivity is built from an intent that fromWeChat makes around resp.
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, resp)).setup();
        assertEquals(text(R.string.pay_cancel), toast());
        resp.errCode = 0;
        Activity notSignedIn = Robolectric.buildActivity(WXPayEntryActivity.class,
                fromWeChat(WXPayEntryActivity.class, resp)).setup().get();
        // Lets the success handling run before its toast is read.
        TestApp.idle(0);
        assertEquals(text(R.string.you_have_not_logged_in_yet), toast());
        assertTrue(notSignedIn.isFinishing());
        // The same success response, now signed in, ends with pay_not_confirmed and no VIP.
        signedIn("secret12");
        Activity paid = Robolectric.buildActivity(WXPayEntryActivity.class,
                fromWeChat(WXPayEntryActivity.class, resp)).setup().get();
        await(paid::isFinishing);
        assertEquals(text(R.string.pay_not_confirmed), toast());
        assertFalse(vip());
    }

    @Test
    public void redeemCodeIsCheckedThenRefused() throws Exception {
        signedIn("secret12");
        Activity account = openAccount(main());
        click(account, R.id.row_redeem_code);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) account).getSupportFragmentManager()
                .findFragmentByTag("RedeemCodeDialog");
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        EditText input = alert.findViewById(R.id.input);
        // A code with a space is refused with redeem_code_invalidate after a single idle, with no
        // await.
        input.setText("AB 12");
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(0);
        assertEquals(text(R.string.redeem_code_invalidate), toast());
        // The hyphenated form passes that check and is refused later with redeem_code_invalid,
        // hence the await.
        input.setText("AB-12");
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> text(R.string.redeem_code_invalid).equals(toast()));
        assertFalse(vip());
    }
}

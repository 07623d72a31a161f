/*
 * Shows the pro-upgrade screen. onCreate wires the layout's pay and restore controls to
 * ProClickListener instances, then updateProState switches between the offer views and the
 * unlocked view according to IapManager.isPro(). The activity registers itself with the shared
 * IapManager so later state changes call updateProState again, and it unregisters in onDestroy. A
 * result with request code 2 is forwarded to purchaseCallback. The pay container shimmers only
 * while the screen is resumed and the user is not pro.
 */
package com.braronor.deviceinfo.pro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.braronor.deviceinfo.pro.account.AccountProActivity;
import com.braronor.deviceinfo.view.SimpleShimmerLayout;
import com.braronor.deviceinfp.R;

import base.BaseActivity;

import login.AccountConfig;

import billing.PurchaseCallback;
import billing.ProClickListener;
import billing.ProStateListener;
import iap.IapManager;

public class ProActivity extends BaseActivity implements ProStateListener {

    public static final int FLAG_NONE = 0;

    /**
     * Receives purchase results from onActivityResult and is built with this activity when the
     * instance is created.
     */
    public final PurchaseCallback purchaseCallback = new PurchaseCallback(this);

    public SimpleShimmerLayout payContainer;
    public TextView payButton;
    public TextView restoreButton;

    public View skuItemView;
    public View progressBar;

    public TextView priceView;
    public TextView originalPriceView;
    public TextView skuNameView;

    /**
     * Callers use this one entry point for both screens: it opens AccountProActivity when
     * AccountConfig.accountEnabled is set, otherwise this activity.
     */
    public static void start(Context context) {
        if (AccountConfig.accountEnabled) {
            context.startActivity(new Intent(context, AccountProActivity.class));
        } else {
            context.startActivity(new Intent(context, ProActivity.class));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
        final String oldTitle = getString(R.string.app_name);
        setTitle(oldTitle + " " + getString(R.string.pro));
        setContentView(R.layout.activity_pro);
        payContainer = findViewById(R.id.btn_pay_container);
        payButton = findViewById(R.id.btn_pay);
        // When the user is not pro, this listener is replaced below with one using flag 2, so
        // FLAG_NONE stays only for pro users, whose pay button updateProState then hides.
        payButton.setOnClickListener(new ProClickListener(this, FLAG_NONE));
        skuItemView = findViewById(R.id.sku_item);
        priceView = skuItemView.findViewById(R.id.price);
        originalPriceView = skuItemView.findViewById(R.id.ori_price);
        // OR-ing into the existing paint flags adds strike-through and keeps the others, which
        // setFlags with the constant alone would clear.
        originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);
        skuNameView = skuItemView.findViewById(R.id.sku_name);
        restoreButton = findViewById(R.id.restore);
        restoreButton.getPaint().setFlags(restoreButton.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        restoreButton.setOnClickListener(new ProClickListener(this, 1));

        progressBar = findViewById(R.id.progressBar);

        final IapManager iapManager = IapManager.INSTANCE;
        // For non-pro users the price fields start empty and the progress bar is shown. In this
        // class, only updateProState(true) hides the bar again.
        if (!iapManager.isPro()) {
            progressBar.setVisibility(View.VISIBLE);
            priceView.setText("");
            originalPriceView.setText("");
            skuNameView.setText("");

            payButton.setText(R.string.pay_now);
            payButton.setOnClickListener(new ProClickListener(this, 2));

            Toast.makeText(this, R.string.current_unsupport_iap, Toast.LENGTH_SHORT).show();
        } else {
            progressBar.setVisibility(View.GONE);
        }

        TextView payNotice = findViewById(R.id.pay_notice);
        // Applied once with the current state so the views are right before any listener callback
        // arrives.
        updateProState(iapManager.isPro());

        // Paired with removeListener in onDestroy so the registration does not outlive the
        // activity.
        iapManager.addListener(this);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        IapManager.INSTANCE.removeListener(this);
    }

    @Override
    public final void updateProState(boolean proUser) {
        if (proUser) {
            progressBar.setVisibility(View.GONE);
            restoreButton.setVisibility(View.GONE);
        }
        payContainer.setShimmering(!proUser);

        skuItemView.setVisibility(proUser ? View.GONE : View.VISIBLE);
        payButton.setVisibility(proUser ? View.GONE : View.VISIBLE);
        findViewById(R.id.flag).setVisibility(proUser ? View.GONE : View.VISIBLE);
        findViewById(R.id.unlocked_pro).setVisibility(proUser ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            purchaseCallback.onPayResult();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resumes the shimmer only for non-pro users. onPause stops it while the screen is not in
        // front.
        if (payContainer != null)
            payContainer.setShimmering(!IapManager.INSTANCE.isPro());
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (payContainer != null)
            payContainer.setShimmering(false);
    }
}

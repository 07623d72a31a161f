/*
 * Shows the account-deletion screen and connects it to an AccountViewModel. onCreate sets up the
 * base activity, inflates the layout and hooks the delete button. It then subscribes a separate
 * AccountActionHandler variant to each of the model's events, messages and loading streams. These
 * subscriptions are bound to the activity's lifecycle, so they stop when it is destroyed.
 */
package com.braronor.deviceinfo.pro.account.delete;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import com.braronor.deviceinfp.R;

import app.account.AccountActionHandler;
import app.account.AccountViewModel;
import app.animation.ClickActionListener;
import base.BaseActivity;
import kotlin.jvm.internal.Reflection;
import lifecycle.ObserverWrapper;
import lifecycle.ViewModelFactoryProvider;
import lifecycle.ViewModelOwnerLookup;
import app.account.DefaultFactoryGetter;

/**
 * Delete the account: a warning and a button (ClickActionListener 6 -> api/delete_account). When
 * the server has deleted it, the session is dropped and the screen closes.
 */
public final class DeleteAccountActivity extends BaseActivity {
    public static final int INIT_FLAG = 0;
    /**
     * ViewModelLazy resolves the AccountViewModel on the first getValue() and returns the same
     * instance afterwards, so the getValue() in onCreate is what creates it.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AccountViewModel.class),
            new ViewModelOwnerLookup(this, 0), new DefaultFactoryGetter(this), new ViewModelFactoryProvider(this, 0));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
        setContentView(R.layout.activity_delete_account);
        findViewById(R.id.btn_delete_account).setOnClickListener(new ClickActionListener(6, this));
        AccountViewModel vm = (AccountViewModel) viewModel.getValue();
        // Each stream gets its own handler variant, chosen by the second argument, all bound to
        // this activity.
        vm.events.observe(this, new ObserverWrapper(0, new AccountActionHandler(this, 0)));
        vm.messages.observe(this, new ObserverWrapper(0, new AccountActionHandler(this, 1)));
        vm.loading.observe(this, new ObserverWrapper(0, new AccountActionHandler(this, 2)));
    }
}

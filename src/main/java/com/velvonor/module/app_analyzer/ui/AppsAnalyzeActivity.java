package com.velvonor.module.app_analyzer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braronor.deviceinfp.R;

import app.animation.ClickActionListener;
import app.apps.UiDispatchTask;
import app.common.AppPreferences;
import base.BaseActivity;
import r.AppListResult;

/**
 * The apps analysis: the installed apps grouped by target SDK, minimum SDK, native libraries,
 * ABIs, frameworks and installer (AppsAnalyzer, on a worker thread), with a summary header row;
 * tapping a group lists its apps (ClickActionListener's app-list dialog). Extra "type": 2
 * (TYPE_USER, also the default, e.g. from the launcher shortcut) analyses the user apps, 1
 * (TYPE_ALL) every installed app; the action button switches between the two. Reading the list
 * of installed apps needs the same consent as the Apps tab (ClickActionListener kind 5).
 */
public class AppsAnalyzeActivity extends BaseActivity {

    public static final int INIT_FLAG = 0;
    public static final int TYPE_ALL = 1;
    public static final int TYPE_USER = 2;
    private static final String CONSENT_KEY = "user_granted_all_apps_permission";

    public int type = TYPE_USER;
    /** The summary row put in front of the groups (UiDispatchTask's default kind inserts it). */
    public View extraHeader;
    public int extraHeaderPosition = 0;
    public View loadingView;
    public AppListResult result;
    public AppsAnalyzeAdapter adapter;
    public boolean loading;
    public Button actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appa_activity_apps_analyze);
        initToolbar();
        setTitle(R.string.apps_analyze);
        type = getIntent().getIntExtra("type", TYPE_USER) == TYPE_ALL ? TYPE_ALL : TYPE_USER;
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", type);
        }

        loadingView = findViewById(R.id.progressBar);
        actionButton = findViewById(R.id.btn_action);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        extraHeader = LayoutInflater.from(this).inflate(R.layout.appa_analyze_header, recyclerView, false);
        adapter = new AppsAnalyzeAdapter(this);
        recyclerView.setAdapter(adapter);
        actionButton.setOnClickListener(v -> {
            type = type == TYPE_USER ? TYPE_ALL : TYPE_USER;
            startAnalysis();
        });

        if (AppPreferences.getBoolean(CONSENT_KEY, false)) {
            startAnalysis();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.app_list_permission_title)
                    .setMessage(R.string.app_list_permission_message)
                    .setPositiveButton(R.string.agree, (d, which) ->
                            new ClickActionListener(5, (Runnable) this::startAnalysis).onClick(null))
                    .setNegativeButton(R.string.cancel, (d, which) -> finish())
                    .setCancelable(false)
                    .show();
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    /** Runs the analysis for the current type; the result comes back as UiDispatchTask's default kind. */
    public void startAnalysis() {
        if (loading) {
            return;
        }
        loading = true;
        actionButton.setEnabled(false);
        actionButton.setText(type == TYPE_USER ? R.string.appa_include_system_apps : R.string.appa_user_apps_only);
        loadingView.setVisibility(View.VISIBLE);
        int analysisType = type;
        new Thread(() -> {
            AppListResult analysis = AppsAnalyzer.analyze(getApplicationContext(), analysisType);
            runOnUiThread(new UiDispatchTask(0, this, analysis));
        }, "AppsAnalyzer").start();
    }
}

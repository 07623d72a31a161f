/*
 * Shows one image file full screen, with a toolbar and a bottom button bar that a tap on the image
 * hides or shows together. onCreate reads the path from the launching intent, loads the file with
 * Glide and sets the toolbar as the action bar; onClick and onOptionsItemSelected rely on the
 * fields set there.
 */
package com.velvonor.lib.fileanalyzer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.c_2;
import com.braronor.deviceinfp.R;

import java.io.File;

import opener.FileOpener;

public class PicPreviewActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public String imagePath;

    public View bottomButtons;
    public Toolbar toolbar;
    public ImageView previewImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView, or Android
        // throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        c_2.W(this);

        setContentView(R.layout.fa_activity_pic_preview);
        final Intent intent = getIntent();
        this.imagePath = intent.getStringExtra("arg_img_path");
        // A missing extra gives null, and isEmpty treats null like "", so the activity closes
        // before any view is looked up.
        if (TextUtils.isEmpty(this.imagePath)) {
            finish();
            return;
        }

        previewImage = findViewById(R.id.iv_preview);
        previewImage.setOnClickListener(this);
        Glide.with(this)
                .load(new File(imagePath))
                .into(previewImage);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) supportActionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("");

        bottomButtons = findViewById(R.id.bottom_btn_container);

        findViewById(R.id.iv_info).setOnClickListener(this);
        // full screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onClick(final View view) {
        // Only the toolbar is read, so the two views stay in step only while both are changed
        // together as here.
        if (view.getId() == R.id.iv_preview) {
            //is toolbar showing?
            if (toolbar.getVisibility() == View.VISIBLE) {
                //hide toolbar and bottom buttons
                toolbar.setVisibility(View.GONE);
                bottomButtons.setVisibility(View.GONE);
            } else {
                //show toolbar and bottom buttons
                toolbar.setVisibility(View.VISIBLE);
                bottomButtons.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.iv_info) {
            FileOpener.showInfo(this, new File(imagePath));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts as the back key, returning to whatever screen lies below.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

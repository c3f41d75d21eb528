package com.xc.boutique.theme.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.xc.boutique.theme.R;

import databinding.WallpaperPreviewBinding;

import base.BaseActivity;

import util.StatusBarHelper;

public class WallpaperPreviewActivity extends BaseActivity {
    public WallpaperPreviewBinding binding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called after finish so that closing uses the fade animations instead of the default
        // transition.
        this.overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_theme_wallpaper_preview);
        new StatusBarHelper(this).init();
        // The path comes from the caller's "PicturePath" extra, and Glide loads whatever string it
        // holds.
        String picturePath = getIntent().getStringExtra("PicturePath");
        Glide.with(this).load(picturePath).into(binding.previewImage);
        binding.previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image closes the preview with the same fade as pressing back.
                finish();
                WallpaperPreviewActivity.this.overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
            }
        });
    }
}

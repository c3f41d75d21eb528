/*
 * Full-screen wallpaper preview. onCreate inflates the view binding, applies ImmersionBar and has
 * Glide load the image path from the "PicturePath" extra into the preview image. Pressing back or
 * tapping the image finishes the activity and plays the alpha fade animations.
 */
package com.xc.boutique.theme.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.xc.boutique.theme.R;

import databinding.WallpaperPreviewBinding;

public class WallpaperPreviewActivity extends AppCompatActivity {
    public WallpaperPreviewBinding binding;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // This runs right after finish() so the fade replaces the default exit transition.
        this.overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WallpaperPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).init();
        String picturePath = getIntent().getStringExtra("PicturePath");
        Glide.with(this).load(picturePath).into(binding.previewImage);
        binding.previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                WallpaperPreviewActivity.this.overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
            }
        });
    }
}

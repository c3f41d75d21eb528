/*
 * Theme settings screen with a tab bar that swaps fragments inside typeFrameLayout, plus back,
 * share and settings buttons. initView makes this activity the click listener for the tabs, then
 * fires a click on the wallpaper tab so the first page goes through the same onClick path. Each
 * tab click runs one fragment transaction. Every fragment created so far is hidden, and the chosen
 * one is added on first use and only shown after that. resetTabs turns all tab styling grey before
 * the chosen tab is highlighted.
 */
package com.xc.boutique.theme.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.xc.boutique.theme.R;

import n7.ThemeManager;

import o7.ThemeInfo;

import databinding.WallpaperSettingBinding;

import com.jalrotro.richway.mine.setting.SettingActivity;

import fragment.InstallFragment;
import fragment.WallpaperFragment;

public class WallpaperSettingActivity extends AppCompatActivity implements View.OnClickListener {
    public WallpaperSettingBinding binding;
    /**
     * Each fragment field stays null until its tab is first chosen, so null means it has not been
     * added to the container yet.
     */
    public Fragment wallpaperFragment;
    public Fragment installFragment;
    public Fragment extraFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WallpaperSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    public final void initView(){
        binding.wallpaperTab.setOnClickListener(this);
        binding.installTab.setOnClickListener(this);
        // These listeners must be set before the performClick below, or that click would reach no
        // handler and no page would be shown.
        binding.extraTab.setOnClickListener(this);
        //初始化主题页面展示内容
        binding.wallpaperTab.performClick();
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享主题
                ThemeInfo bean = ThemeManager.getInstance().getCurrentTheme();
                // The share text is built from the app name and the current theme's id, and the
                // chooser title uses the theme's name.
                Long webID = bean.getId();
                String shareText = "我在" + getString(R.string.app_name) + "发现了好看的主题，快来下载吧~http://203.0.113.30:9014/themeShare/" + webID;
                Uri.parse(shareText);
                // ACTION_SEND with type text/plain lets any text-sharing app receive EXTRA_TEXT,
                // and createChooser makes the user pick a target.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(intent, bean.getName() + "主题分享"));
            }
        });
        binding.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SettingActivity on top, and this screen stays in the back stack.
                startActivity(new Intent(WallpaperSettingActivity.this, SettingActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction =fragmentManager.beginTransaction();
        // Hiding everything first in the same transaction leaves only the chosen fragment visible
        // after commit.
        hideFragments(transaction);
        switch (v.getId()){
            case R.id.settingWallpaperLayout:
                // On first selection the fragment is added. After that it is only shown, so its
                // views and state are kept instead of rebuilt.
                if (wallpaperFragment == null) {
                    wallpaperFragment = new WallpaperFragment();
                    transaction.add(R.id.typeFrameLayout, wallpaperFragment);
                } else {
                    transaction.show(wallpaperFragment);
                }
                // resetTabs runs before the highlight so the previous tab's indicator, dot and
                // label return to grey.
                resetTabs();
                binding.wallpaperIndicator.setVisibility(View.VISIBLE);
                binding.wallpaperDot.setImageResource(R.drawable.circle_white);
                binding.wallpaperLabel.setTextColor(ContextCompat.getColor(this, R.color.text_white1));
                break;
            case R.id.installLayout:
                if (installFragment == null) {
                    installFragment = new InstallFragment();
                    transaction.add(R.id.typeFrameLayout, installFragment);
                } else {
                    transaction.show(installFragment);
                }
                resetTabs();
                binding.installIndicator.setVisibility(View.VISIBLE);
                binding.installDot.setImageResource(R.drawable.circle_white);
                binding.installLabel.setTextColor(ContextCompat.getColor(this, R.color.text_white1));
                break;
        }
        // A single commit applies the hides and the add or show together. Because commit is
        // asynchronous, the change appears after this handler returns.
        transaction.commit();
    }

    //隐藏所有Fragment
    public final void hideFragments(FragmentTransaction transaction){
        // The null checks skip fragments whose tab was never opened, since there is nothing to
        // hide yet.
        if (wallpaperFragment != null){
            transaction.hide(wallpaperFragment);
        }
        if (installFragment != null){
            transaction.hide(installFragment);
        }
        if (extraFragment != null){
            transaction.hide(extraFragment);
        }
    }

    //重置滑动条颜色
    public final void resetTabs(){
        // Indicators become INVISIBLE rather than GONE, so they keep their space and the tab
        // layout does not shift.
        binding.wallpaperIndicator.setVisibility(View.INVISIBLE);
        binding.installIndicator.setVisibility(View.INVISIBLE);
        binding.extraIndicator.setVisibility(View.INVISIBLE);
        binding.wallpaperDot.setImageResource(R.drawable.circle_gray);
        binding.installDot.setImageResource(R.drawable.circle_gray);
        binding.extraDot.setImageResource(R.drawable.circle_gray);
        binding.wallpaperLabel.setTextColor(ContextCompat.getColor(this, R.color.text_black5));
        binding.installLabel.setTextColor(ContextCompat.getColor(this, R.color.text_black5));
        binding.extraLabel.setTextColor(ContextCompat.getColor(this, R.color.text_black5));
    }

}

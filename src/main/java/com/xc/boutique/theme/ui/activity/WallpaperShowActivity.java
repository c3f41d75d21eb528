/*
 * Shows one wallpaper theme chosen by a numeric id from the launching intent, and lets the user go
 * back, share it or apply it. onCreate reads the extras and wires the buttons through initView. It
 * then calls one of seven buildTheme methods to make a single ThemeFragment holding a ThemeInfo
 * with fixed labels, detail images and icons. That fragment goes into the fragments list, which is
 * handed to a ThemePagerAdapter on the view pager. onResume, the share handler and the use handler
 * all get the fragment back from the adapter at currentPosition and read its ThemeInfo, so the
 * adapter must exist before any of them runs.
 */
package com.xc.boutique.theme.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.xc.boutique.theme.R;

import java.util.ArrayList;
import java.util.List;

import n7.ThemeManager;

import o7.ThemeIcon;
import o7.ThemeInfo;

import q7.ActivityWallpaperBinding;

import s7.ThemePagerAdapter;

import w7.ThemeFragment;

import x7.ThemeIcons;

public class WallpaperShowActivity extends AppCompatActivity {
    /**
     * View binding for the activity layout. It is set at the start of onCreate, before initView
     * reaches the buttons through it.
     */
    public ActivityWallpaperBinding binding;
    /**
     * Pages handed to the adapter. onCreate adds exactly one fragment, so after creation the list
     * holds a single entry.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Null until the end of onCreate. onResume checks for null, while the click handlers assume it
     * is set. That holds because clicks are delivered on the main thread only after onCreate has
     * returned.
     */
    public ThemePagerAdapter pagerAdapter;
    /**
     * Index passed to the adapter's getItem. Nothing in this class changes it, so it stays at 0,
     * which addresses the only page.
     */
    public int currentPosition = 0;
    public int wallpaperType;
    /**
     * Boxed Long. The comparisons in onCreate against int literals unbox it, so they compare
     * numeric values rather than object references.
     */
    public Long wallpaperId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated and set as content before initView runs, because initView
        // registers listeners on views reached through binding.
        binding = ActivityWallpaperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        wallpaperType = intent.getIntExtra("wallpaperType", 1);
        // A missing extra yields 1, so a launch that carries no id shows theme 1.
        wallpaperId = intent.getLongExtra("wallpaperId", 1L);
        // Listeners are registered before the adapter exists. This works because they read
        // pagerAdapter only when clicked, not when they are registered.
        initView();
        // Exactly one builder runs. Values 1 to 6 each map to their own theme, and any other
        // value, including 0, negatives and 7 or above, falls through to buildTheme7.
        if(wallpaperId==1){
            fragments.add(buildTheme1());
        }else if(wallpaperId==2){
            fragments.add(buildTheme2());
        }else if(wallpaperId==3){
            fragments.add(buildTheme3());
        }else if(wallpaperId==4){
            fragments.add(buildTheme4());
        }else if(wallpaperId==5){
            fragments.add(buildTheme5());
        }else if(wallpaperId==6){
            fragments.add(buildTheme6());
        }else{
            fragments.add(buildTheme7());
        }
        // The list is already complete when it is passed in, so nothing here depends on whether
        // the adapter copies it or keeps a reference.
        pagerAdapter = new ThemePagerAdapter(getSupportFragmentManager(), fragments, null);
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one ready. With only one page, there is no
        // neighbour to keep.
        binding.viewPager.setOffscreenPageLimit(1);
    }

    /**
     * Each buildTheme method returns a new fragment around a new ThemeInfo. Calling one twice
     * gives two independent fragments. A theme's id is its number, the wallpaperId that picks it.
     */
    public final ThemeFragment buildTheme1() {
        ThemeInfo theme1 = new ThemeInfo();
        theme1.setId(1L);
        theme1.setName("尼吉");
        theme1.setDescription("黑铁");
        theme1.setStatus(0);
        // Four detail images, detail1 to detail4, stored in the order they are added.
        List<Integer> details1 = new ArrayList<>();
        details1.add(R.mipmap.theme1_detail1);
        details1.add(R.mipmap.theme1_detail2);
        details1.add(R.mipmap.theme1_detail3);
        details1.add(R.mipmap.theme1_detail4);
        theme1.setDetailImages(details1);
        // Nineteen icons, each built by the ThemeIcons factory whose number matches the resource
        // suffix. Numbers 1, 2, 6, 9, 10 and 14 are not used, and every builder uses this same set
        // in the same order.
        List<ThemeIcon> theme1Icons = new ArrayList<>();
        theme1Icons.add(ThemeIcons.icon3(R.mipmap.theme1_icon_3));
        theme1Icons.add(ThemeIcons.icon4(R.mipmap.theme1_icon_4));
        theme1Icons.add(ThemeIcons.icon5(R.mipmap.theme1_icon_5));
        theme1Icons.add(ThemeIcons.icon7(R.mipmap.theme1_icon_7));
        theme1Icons.add(ThemeIcons.icon8(R.mipmap.theme1_icon_8));
        theme1Icons.add(ThemeIcons.icon11(R.mipmap.theme1_icon_11));
        theme1Icons.add(ThemeIcons.icon12(R.mipmap.theme1_icon_12));
        theme1Icons.add(ThemeIcons.icon13(R.mipmap.theme1_icon_13));
        theme1Icons.add(ThemeIcons.icon15(R.mipmap.theme1_icon_15));
        theme1Icons.add(ThemeIcons.icon16(R.mipmap.theme1_icon_16));
        theme1Icons.add(ThemeIcons.icon17(R.mipmap.theme1_icon_17));
        theme1Icons.add(ThemeIcons.icon18(R.mipmap.theme1_icon_18));
        theme1Icons.add(ThemeIcons.icon19(R.mipmap.theme1_icon_19));
        theme1Icons.add(ThemeIcons.icon20(R.mipmap.theme1_icon_20));
        theme1Icons.add(ThemeIcons.icon21(R.mipmap.theme1_icon_21));
        theme1Icons.add(ThemeIcons.icon22(R.mipmap.theme1_icon_22));
        theme1Icons.add(ThemeIcons.icon23(R.mipmap.theme1_icon_23));
        theme1Icons.add(ThemeIcons.icon24(R.mipmap.theme1_icon_24));
        theme1Icons.add(ThemeIcons.icon25(R.mipmap.theme1_icon_25));
        theme1.setIcons(theme1Icons);
        // Created with the no-argument constructor and given its theme through a setter, not
        // through fragment arguments.
        ThemeFragment themeFragment1 = new ThemeFragment();
        themeFragment1.setThemeInfo(theme1);
        return themeFragment1;
    }

    /**
     * Same shape as buildTheme1, with the theme2 resources, id 2 and its own name and description.
     */
    public final ThemeFragment buildTheme2() {
        ThemeInfo theme2 = new ThemeInfo();
        theme2.setId(2L);
        theme2.setName("皮皮");
        theme2.setDescription("皮卡丘");
        theme2.setStatus(0);
        List<Integer> details2 = new ArrayList<>();
        details2.add(R.mipmap.theme2_detail1);
        details2.add(R.mipmap.theme2_detail2);
        details2.add(R.mipmap.theme2_detail3);
        details2.add(R.mipmap.theme2_detail4);
        theme2.setDetailImages(details2);
        List<ThemeIcon> theme2Icons = new ArrayList<>();
        theme2Icons.add(ThemeIcons.icon3(R.mipmap.theme2_icon_3));
        theme2Icons.add(ThemeIcons.icon4(R.mipmap.theme2_icon_4));
        theme2Icons.add(ThemeIcons.icon5(R.mipmap.theme2_icon_5));
        theme2Icons.add(ThemeIcons.icon7(R.mipmap.theme2_icon_7));
        theme2Icons.add(ThemeIcons.icon8(R.mipmap.theme2_icon_8));
        theme2Icons.add(ThemeIcons.icon11(R.mipmap.theme2_icon_11));
        theme2Icons.add(ThemeIcons.icon12(R.mipmap.theme2_icon_12));
        theme2Icons.add(ThemeIcons.icon13(R.mipmap.theme2_icon_13));
        theme2Icons.add(ThemeIcons.icon15(R.mipmap.theme2_icon_15));
        theme2Icons.add(ThemeIcons.icon16(R.mipmap.theme2_icon_16));
        theme2Icons.add(ThemeIcons.icon17(R.mipmap.theme2_icon_17));
        theme2Icons.add(ThemeIcons.icon18(R.mipmap.theme2_icon_18));
        theme2Icons.add(ThemeIcons.icon19(R.mipmap.theme2_icon_19));
        theme2Icons.add(ThemeIcons.icon20(R.mipmap.theme2_icon_20));
        theme2Icons.add(ThemeIcons.icon21(R.mipmap.theme2_icon_21));
        theme2Icons.add(ThemeIcons.icon22(R.mipmap.theme2_icon_22));
        theme2Icons.add(ThemeIcons.icon23(R.mipmap.theme2_icon_23));
        theme2Icons.add(ThemeIcons.icon24(R.mipmap.theme2_icon_24));
        theme2Icons.add(ThemeIcons.icon25(R.mipmap.theme2_icon_25));
        theme2.setIcons(theme2Icons);
        ThemeFragment themeFragment2 = new ThemeFragment();
        themeFragment2.setThemeInfo(theme2);
        return themeFragment2;
    }

    /**
     * Same shape as buildTheme1, with the theme3 resources, id 3 and its own name and description.
     */
    public final ThemeFragment buildTheme3() {
        ThemeInfo theme3 = new ThemeInfo();
        theme3.setId(3L);
        theme3.setName("狗狗");
        theme3.setDescription("玉桂狗");
        theme3.setStatus(0);
        List<Integer> details3 = new ArrayList<>();
        details3.add(R.mipmap.theme3_detail1);
        details3.add(R.mipmap.theme3_detail2);
        details3.add(R.mipmap.theme3_detail3);
        details3.add(R.mipmap.theme3_detail4);
        theme3.setDetailImages(details3);
        List<ThemeIcon> theme3Icons = new ArrayList<>();
        theme3Icons.add(ThemeIcons.icon3(R.mipmap.theme3_icon_3));
        theme3Icons.add(ThemeIcons.icon4(R.mipmap.theme3_icon_4));
        theme3Icons.add(ThemeIcons.icon5(R.mipmap.theme3_icon_5));
        theme3Icons.add(ThemeIcons.icon7(R.mipmap.theme3_icon_7));
        theme3Icons.add(ThemeIcons.icon8(R.mipmap.theme3_icon_8));
        theme3Icons.add(ThemeIcons.icon11(R.mipmap.theme3_icon_11));
        theme3Icons.add(ThemeIcons.icon12(R.mipmap.theme3_icon_12));
        theme3Icons.add(ThemeIcons.icon13(R.mipmap.theme3_icon_13));
        theme3Icons.add(ThemeIcons.icon15(R.mipmap.theme3_icon_15));
        theme3Icons.add(ThemeIcons.icon16(R.mipmap.theme3_icon_16));
        theme3Icons.add(ThemeIcons.icon17(R.mipmap.theme3_icon_17));
        theme3Icons.add(ThemeIcons.icon18(R.mipmap.theme3_icon_18));
        theme3Icons.add(ThemeIcons.icon19(R.mipmap.theme3_icon_19));
        theme3Icons.add(ThemeIcons.icon20(R.mipmap.theme3_icon_20));
        theme3Icons.add(ThemeIcons.icon21(R.mipmap.theme3_icon_21));
        theme3Icons.add(ThemeIcons.icon22(R.mipmap.theme3_icon_22));
        theme3Icons.add(ThemeIcons.icon23(R.mipmap.theme3_icon_23));
        theme3Icons.add(ThemeIcons.icon24(R.mipmap.theme3_icon_24));
        theme3Icons.add(ThemeIcons.icon25(R.mipmap.theme3_icon_25));
        theme3.setIcons(theme3Icons);
        ThemeFragment themeFragment3 = new ThemeFragment();
        themeFragment3.setThemeInfo(theme3);
        return themeFragment3;
    }

    /**
     * Same shape as buildTheme1, using the theme4 resources and labels.
     */
    public final ThemeFragment buildTheme4() {
        ThemeInfo theme4 = new ThemeInfo();
        theme4.setId(4L);
        theme4.setName("Kitty");
        theme4.setDescription("HelloKitty");
        theme4.setStatus(0);
        List<Integer> details4 = new ArrayList<>();
        details4.add(R.mipmap.theme4_detail1);
        details4.add(R.mipmap.theme4_detail2);
        details4.add(R.mipmap.theme4_detail3);
        details4.add(R.mipmap.theme4_detail4);
        theme4.setDetailImages(details4);
        List<ThemeIcon> theme4Icons = new ArrayList<>();
        theme4Icons.add(ThemeIcons.icon3(R.mipmap.theme4_icon_3));
        theme4Icons.add(ThemeIcons.icon4(R.mipmap.theme4_icon_4));
        theme4Icons.add(ThemeIcons.icon5(R.mipmap.theme4_icon_5));
        theme4Icons.add(ThemeIcons.icon7(R.mipmap.theme4_icon_7));
        theme4Icons.add(ThemeIcons.icon8(R.mipmap.theme4_icon_8));
        theme4Icons.add(ThemeIcons.icon11(R.mipmap.theme4_icon_11));
        theme4Icons.add(ThemeIcons.icon12(R.mipmap.theme4_icon_12));
        theme4Icons.add(ThemeIcons.icon13(R.mipmap.theme4_icon_13));
        theme4Icons.add(ThemeIcons.icon15(R.mipmap.theme4_icon_15));
        theme4Icons.add(ThemeIcons.icon16(R.mipmap.theme4_icon_16));
        theme4Icons.add(ThemeIcons.icon17(R.mipmap.theme4_icon_17));
        theme4Icons.add(ThemeIcons.icon18(R.mipmap.theme4_icon_18));
        theme4Icons.add(ThemeIcons.icon19(R.mipmap.theme4_icon_19));
        theme4Icons.add(ThemeIcons.icon20(R.mipmap.theme4_icon_20));
        theme4Icons.add(ThemeIcons.icon21(R.mipmap.theme4_icon_21));
        theme4Icons.add(ThemeIcons.icon22(R.mipmap.theme4_icon_22));
        theme4Icons.add(ThemeIcons.icon23(R.mipmap.theme4_icon_23));
        theme4Icons.add(ThemeIcons.icon24(R.mipmap.theme4_icon_24));
        theme4Icons.add(ThemeIcons.icon25(R.mipmap.theme4_icon_25));
        theme4.setIcons(theme4Icons);
        ThemeFragment themeFragment4 = new ThemeFragment();
        themeFragment4.setThemeInfo(theme4);
        return themeFragment4;
    }

    /**
     * Same shape as buildTheme1, using the theme5 resources and labels.
     */
    public final ThemeFragment buildTheme5() {
        ThemeInfo theme5 = new ThemeInfo();
        theme5.setId(5L);
        theme5.setName("熊熊");
        theme5.setDescription("可爱-比熊");
        theme5.setStatus(0);
        List<Integer> details5 = new ArrayList<>();
        details5.add(R.mipmap.theme5_detail1);
        details5.add(R.mipmap.theme5_detail2);
        details5.add(R.mipmap.theme5_detail3);
        details5.add(R.mipmap.theme5_detail4);
        theme5.setDetailImages(details5);
        List<ThemeIcon> theme5Icons = new ArrayList<>();
        theme5Icons.add(ThemeIcons.icon3(R.mipmap.theme5_icon_3));
        theme5Icons.add(ThemeIcons.icon4(R.mipmap.theme5_icon_4));
        theme5Icons.add(ThemeIcons.icon5(R.mipmap.theme5_icon_5));
        theme5Icons.add(ThemeIcons.icon7(R.mipmap.theme5_icon_7));
        theme5Icons.add(ThemeIcons.icon8(R.mipmap.theme5_icon_8));
        theme5Icons.add(ThemeIcons.icon11(R.mipmap.theme5_icon_11));
        theme5Icons.add(ThemeIcons.icon12(R.mipmap.theme5_icon_12));
        theme5Icons.add(ThemeIcons.icon13(R.mipmap.theme5_icon_13));
        theme5Icons.add(ThemeIcons.icon15(R.mipmap.theme5_icon_15));
        theme5Icons.add(ThemeIcons.icon16(R.mipmap.theme5_icon_16));
        theme5Icons.add(ThemeIcons.icon17(R.mipmap.theme5_icon_17));
        theme5Icons.add(ThemeIcons.icon18(R.mipmap.theme5_icon_18));
        theme5Icons.add(ThemeIcons.icon19(R.mipmap.theme5_icon_19));
        theme5Icons.add(ThemeIcons.icon20(R.mipmap.theme5_icon_20));
        theme5Icons.add(ThemeIcons.icon21(R.mipmap.theme5_icon_21));
        theme5Icons.add(ThemeIcons.icon22(R.mipmap.theme5_icon_22));
        theme5Icons.add(ThemeIcons.icon23(R.mipmap.theme5_icon_23));
        theme5Icons.add(ThemeIcons.icon24(R.mipmap.theme5_icon_24));
        theme5Icons.add(ThemeIcons.icon25(R.mipmap.theme5_icon_25));
        theme5.setIcons(theme5Icons);
        ThemeFragment themeFragment5 = new ThemeFragment();
        themeFragment5.setThemeInfo(theme5);
        return themeFragment5;
    }

    /**
     * Same shape as buildTheme1, using the theme6 resources and labels.
     */
    public final ThemeFragment buildTheme6() {
        ThemeInfo theme6 = new ThemeInfo();
        theme6.setId(6L);
        theme6.setName("八公");
        theme6.setDescription("可爱-柴犬");
        theme6.setStatus(0);
        List<Integer> details6 = new ArrayList<>();
        details6.add(R.mipmap.theme6_detail1);
        details6.add(R.mipmap.theme6_detail2);
        details6.add(R.mipmap.theme6_detail3);
        details6.add(R.mipmap.theme6_detail4);
        theme6.setDetailImages(details6);
        List<ThemeIcon> theme6Icons = new ArrayList<>();
        theme6Icons.add(ThemeIcons.icon3(R.mipmap.theme6_icon_3));
        theme6Icons.add(ThemeIcons.icon4(R.mipmap.theme6_icon_4));
        theme6Icons.add(ThemeIcons.icon5(R.mipmap.theme6_icon_5));
        theme6Icons.add(ThemeIcons.icon7(R.mipmap.theme6_icon_7));
        theme6Icons.add(ThemeIcons.icon8(R.mipmap.theme6_icon_8));
        theme6Icons.add(ThemeIcons.icon11(R.mipmap.theme6_icon_11));
        theme6Icons.add(ThemeIcons.icon12(R.mipmap.theme6_icon_12));
        theme6Icons.add(ThemeIcons.icon13(R.mipmap.theme6_icon_13));
        theme6Icons.add(ThemeIcons.icon15(R.mipmap.theme6_icon_15));
        theme6Icons.add(ThemeIcons.icon16(R.mipmap.theme6_icon_16));
        theme6Icons.add(ThemeIcons.icon17(R.mipmap.theme6_icon_17));
        theme6Icons.add(ThemeIcons.icon18(R.mipmap.theme6_icon_18));
        theme6Icons.add(ThemeIcons.icon19(R.mipmap.theme6_icon_19));
        theme6Icons.add(ThemeIcons.icon20(R.mipmap.theme6_icon_20));
        theme6Icons.add(ThemeIcons.icon21(R.mipmap.theme6_icon_21));
        theme6Icons.add(ThemeIcons.icon22(R.mipmap.theme6_icon_22));
        theme6Icons.add(ThemeIcons.icon23(R.mipmap.theme6_icon_23));
        theme6Icons.add(ThemeIcons.icon24(R.mipmap.theme6_icon_24));
        theme6Icons.add(ThemeIcons.icon25(R.mipmap.theme6_icon_25));
        theme6.setIcons(theme6Icons);
        ThemeFragment themeFragment6 = new ThemeFragment();
        themeFragment6.setThemeInfo(theme6);
        return themeFragment6;
    }

    /**
     * Fallback theme, used for any id that does not match 1 to 6, with the theme7 resources.
     */
    public final ThemeFragment buildTheme7() {
        ThemeInfo theme7 = new ThemeInfo();
        // Id 7 is set here whatever wallpaperId led to this builder. For example, a launch with
        // wallpaperId 9 shows, shares and applies a theme whose id is 7.
        theme7.setId(7L);
        theme7.setName("奶味厨师");
        theme7.setDescription("奶油甜味剂");
        theme7.setStatus(0);
        List<Integer> details7 = new ArrayList<>();
        details7.add(R.mipmap.theme7_detail1);
        details7.add(R.mipmap.theme7_detail2);
        details7.add(R.mipmap.theme7_detail3);
        details7.add(R.mipmap.theme7_detail4);
        theme7.setDetailImages(details7);
        List<ThemeIcon> theme7Icons = new ArrayList<>();
        theme7Icons.add(ThemeIcons.icon3(R.mipmap.theme7_icon_3));
        theme7Icons.add(ThemeIcons.icon4(R.mipmap.theme7_icon_4));
        theme7Icons.add(ThemeIcons.icon5(R.mipmap.theme7_icon_5));
        theme7Icons.add(ThemeIcons.icon7(R.mipmap.theme7_icon_7));
        theme7Icons.add(ThemeIcons.icon8(R.mipmap.theme7_icon_8));
        theme7Icons.add(ThemeIcons.icon11(R.mipmap.theme7_icon_11));
        theme7Icons.add(ThemeIcons.icon12(R.mipmap.theme7_icon_12));
        theme7Icons.add(ThemeIcons.icon13(R.mipmap.theme7_icon_13));
        theme7Icons.add(ThemeIcons.icon15(R.mipmap.theme7_icon_15));
        theme7Icons.add(ThemeIcons.icon16(R.mipmap.theme7_icon_16));
        theme7Icons.add(ThemeIcons.icon17(R.mipmap.theme7_icon_17));
        theme7Icons.add(ThemeIcons.icon18(R.mipmap.theme7_icon_18));
        theme7Icons.add(ThemeIcons.icon19(R.mipmap.theme7_icon_19));
        theme7Icons.add(ThemeIcons.icon20(R.mipmap.theme7_icon_20));
        theme7Icons.add(ThemeIcons.icon21(R.mipmap.theme7_icon_21));
        theme7Icons.add(ThemeIcons.icon22(R.mipmap.theme7_icon_22));
        theme7Icons.add(ThemeIcons.icon23(R.mipmap.theme7_icon_23));
        theme7Icons.add(ThemeIcons.icon24(R.mipmap.theme7_icon_24));
        theme7Icons.add(ThemeIcons.icon25(R.mipmap.theme7_icon_25));
        theme7.setIcons(theme7Icons);
        ThemeFragment themeFragment7 = new ThemeFragment();
        themeFragment7.setThemeInfo(theme7);
        return themeFragment7;
    }

    /**
     * Runs after onCreate on first display and again whenever the screen returns to the
     * foreground, such as after the settings screen opened by applyWallpaper. Because of this, the
     * bottom views are reset each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Guards against an unset adapter. After a normal onCreate the adapter is always set by
        // this point.
        if (pagerAdapter != null) {
            // The cast assumes the adapter returns a ThemeFragment for this position. A fragment
            // of any other type would throw ClassCastException here.
            ThemeFragment themeFragment =
                    (ThemeFragment) pagerAdapter.getItem(currentPosition);
            updateViewVisibility(themeFragment.getThemeInfo());
        }
    }

    /**
     * Shows widBottomV and hides widBottomU and widBottomX with INVISIBLE. INVISIBLE keeps their
     * layout space, so the bar does not shift. The visibilities set are the same for any theme
     * passed in.
     */
    public final void updateViewVisibility(ThemeInfo theme) {
        binding.widBottomV.setVisibility(View.VISIBLE);
        binding.widBottomU.setVisibility(View.INVISIBLE);
        binding.widBottomX.setVisibility(View.INVISIBLE);
    }

    /**
     * Hands the current page's theme to the ThemeManager singleton, then opens
     * WallpaperSettingActivity. The theme is stored before startActivity is called, so it is
     * already in place when that screen is created.
     */
    public final void applyWallpaper() {
        ThemeFragment themeFragment = (ThemeFragment) pagerAdapter.getItem(currentPosition);
        ThemeInfo theme = themeFragment.getThemeInfo();
        ThemeManager.getInstance().setCurrentTheme(theme);
        startActivity(new Intent(this,WallpaperSettingActivity.class));
    }

    /**
     * Registers the three button listeners. setOnClickListener replaces any earlier listener on a
     * view, so calling this again swaps the handlers instead of stacking them.
     */
    public final void initView() {
        binding.widBtnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the previous one in the task.
                finish();
            }
        });
        binding.widShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The theme is looked up at click time, so the id shared is the one on the shown
                // page, which is always between 1 and 7.
                ThemeFragment themeFragment = (ThemeFragment) pagerAdapter.getItem(currentPosition);
                ThemeInfo theme = themeFragment.getThemeInfo();
                Long themeId = theme.getId();
                // The Long id is appended by string concatenation, so theme 3 ends the text with
                // 3. The app name comes from string resources, so it follows the device locale.
                String message = "我在" + getString(R.string.app_name) + "发现了好看的主题，快来下载吧~http://203.0.113.30:9014/themeShare/"+themeId;
                Uri.parse(message);
                //创建Intent
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");//纯文本
                // The whole message goes in EXTRA_TEXT, matching the text/plain type, so any app
                // that accepts plain text can receive it.
                intent.putExtra(Intent.EXTRA_TEXT, message);
                // createChooser makes the system show its app picker every time instead of using a
                // remembered default. The picker title is the theme name followed by a fixed
                // suffix.
                startActivity(Intent.createChooser(intent, theme.getName() + "主题分享"));
            }
        });
        binding.widUseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Delegates to applyWallpaper, which reads the same current-page theme as the
                    // share handler, so sharing and applying always act on the same theme.
                    applyWallpaper();
            }
        });
    }
}

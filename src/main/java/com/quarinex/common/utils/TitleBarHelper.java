/*
 * Sets up a TitleBarLayout for an activity: its title, title colour, an optional back button and
 * an optional action. Nearly every public method only fills in defaults (the theme background
 * colour, no action, back button shown) and forwards to configureTitleBar,
 * configureTitleBarWithListener or configureTitleBarThemed. configureTitleBarDarkMode and
 * configureTitleBarPlain are self-contained variants. The routines differ in whether they paint a
 * background, how the title colour is chosen (config key, fixed black or theme colour), whether
 * the status bar goes dark, and what the back button does. No state is kept; each call writes
 * straight into the given layout.
 */
package com.quarinex.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.format.ConfigStore;

import com.quarinex.component.R;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarAction;
import com.quarinex.component.view.titlebar.TitleBarLayout;

public class TitleBarHelper {

  /**
   * 常规标题
   */
  public static void setupTitleBar(TitleBarLayout titleBarLayout, final Activity activity,
      String title) {
    // The default colour is the theme background, with no action and the back button shown.
    configureTitleBar(titleBarLayout, activity, title, R.color.theme_title_bar_bg_color, null,
        true);
  }

  /** 常规标题 with an action (or none) and a back button when isShowNav. */
  public static void setupTitleBar(TitleBarLayout titleBarLayout, final Activity activity,
      String title, TitleBarAction titleBarAction, boolean isShowNav) {
    configureTitleBar(titleBarLayout, activity, title, R.color.theme_title_bar_bg_color,
        titleBarAction, isShowNav);
  }

  public static void setupTitleBarWithColor(TitleBarLayout titleBarLayout,
      final Activity activity, String title, int colorid) {
    configureTitleBar(titleBarLayout, activity, title, colorid, null, true);
  }

  /**
   * The core routine for a coloured bar whose back button finishes the activity. colorid must be a
   * colour resource id, because it is resolved with ContextCompat.getColor against the activity.
   */
  public static void configureTitleBar(TitleBarLayout titleBarLayout, final Activity activity,
      String title, int colorid, TitleBarAction titleBarAction, boolean isShowNav) {
    // A null layout makes the whole call a no-op. None of the other routines here check for null.
    if (titleBarLayout == null) {
      return;
    }
    titleBarLayout.setTitle(title);
    titleBarLayout.setBackgroundColor(ContextCompat.getColor(activity, colorid));
    // Only the presence of this config value matters, not its content. Any non-empty value gives
    // black title text and the black back icon. A missing or empty value gives white text and the
    // ls_icon_back icon.
    String titleBarTextColor = ConfigStore.getString("style_titleBarTextColor");
    if (!TextUtils.isEmpty(titleBarTextColor)) {
      titleBarLayout.setTitleTextColor(Color.BLACK);
    } else {
      titleBarLayout.setTitleTextColor(Color.WHITE);
    }
    // The status bar is only ever switched to dark mode here, never back. An empty key leaves it
    // as the activity already had it.
    if (!TextUtils.isEmpty(ConfigStore.getString("style_titleBarSystemDark"))) {
      StatusBarUtil.setDarkMode(activity);
    }
    if (isShowNav) {
      // The navigation area is sized from 48 dp through DensityUtil.dip2px for this activity.
      titleBarLayout.setNavigationWidth(DensityUtil.dip2px(activity, 48.0F));
      if (!TextUtils.isEmpty(titleBarTextColor)) {
        titleBarLayout.setNavigationIcon(R.drawable.title_back_black);
      } else {
        titleBarLayout.setNavigationIcon(R.drawable.ls_icon_back);
      }
      // The back button calls finish() directly, so any onBackPressed override in the activity is
      // bypassed. Use setupTitleBarBackPress when that override must run.
      titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          activity.finish();
        }
      });
    }
    // Every call with a non-null action passes it to addAction again, so repeated setup on the
    // same layout calls addAction once per call.
    if (titleBarAction != null) {
      titleBarLayout.addAction(titleBarAction);
    }
  }

  public static void configureTitleBarWithNav(TitleBarLayout titleBarLayout,
      final Activity activity, String title, int colorid, boolean isShowNav) {
    configureTitleBar(titleBarLayout, activity, title, colorid, null, isShowNav);
  }

  public static void setupTitleBarWithAction(TitleBarLayout titleBarLayout,
      final Activity activity, String title, TitleBarAction titleBarAction) {
    configureTitleBar(titleBarLayout, activity, title, R.color.theme_title_bar_bg_color,
        titleBarAction, true);
  }

  public static void setupTitleBarWithActionNav(TitleBarLayout titleBarLayout,
      final Activity activity, String title, TitleBarAction titleBarAction, boolean isShowNav) {
    configureTitleBar(titleBarLayout, activity, title, R.color.theme_title_bar_bg_color,
        titleBarAction, isShowNav);
  }

  public static void setupTitleBarWithNav(TitleBarLayout titleBarLayout, final Activity activity,
      String title, boolean isShowNav) {
    configureTitleBar(titleBarLayout, activity, title, R.color.theme_title_bar_bg_color, null,
        isShowNav);
  }

  /**
   * Unlike setupTitleBar, the back button here goes through activity.onBackPressed() rather than
   * finish(), and no background colour is set.
   */
  public static void setupTitleBarWithBack(TitleBarLayout titleBarLayout, final Activity activity,
      String title) {
    TitleBarHelper.setupTitleBarBackPress(titleBarLayout, activity, title, null, true);
  }

  /**
   * 设置带点击事件的TitleBarLayout，以开启自定义事件的点击
   */
  public static void configureTitleBarWithListener(TitleBarLayout titleBarLayout,
      final Activity activity, String title, View.OnClickListener clickListener,
      TitleBarAction titleBarAction, boolean isShowNav) {
    // titleBarLayout is used at once, so it must not be null. This leaves the background and the
    // status bar as they were.
    titleBarLayout.setTitle(title);
    String titleBarTextColor = ConfigStore.getString("style_titleBarTextColor");
    if (!TextUtils.isEmpty(titleBarTextColor)) {
      titleBarLayout.setTitleTextColor(Color.BLACK);
    } else {
      titleBarLayout.setTitleTextColor(Color.WHITE);
    }
    if (isShowNav) {
      titleBarLayout.setNavigationWidth(DensityUtil.dip2px(activity, 48.0F));
      if (!TextUtils.isEmpty(titleBarTextColor)) {
        titleBarLayout.setNavigationIcon(R.drawable.title_back_black);
      } else {
        titleBarLayout.setNavigationIcon(R.drawable.ls_icon_back);
      }
      // The back button runs exactly the listener the caller supplied; the activity is not
      // finished by this class.
      titleBarLayout.setNavigationOnClickListener(clickListener);
    }
    if (titleBarAction != null) {
      titleBarLayout.addAction(titleBarAction);
    }
  }

  /**
   * 设置带点击事件的TitleBarLayout，以activity.onBackPressed()调用
   */
  public static void setupTitleBarBackPress(TitleBarLayout titleBarLayout,
      final Activity activity, String title, TitleBarAction titleBarAction, boolean isShowNav) {
    // The wrapped onBackPressed() lets the activity's own back handling decide whether it closes.
    configureTitleBarWithListener(titleBarLayout, activity, title, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        activity.onBackPressed();
      }
    }, titleBarAction, isShowNav);
  }

  /**
   * 不设置背景色的标题栏，按配置决定文字颜色与状态栏深色模式
   */
  public static void configureTitleBarDarkMode(TitleBarLayout titleBarLayout,
      final Activity activity, String title, TitleBarAction titleBarAction, boolean isShowNav) {
    // Same steps as configureTitleBar, minus the null check and the background colour, so the
    // layout keeps its existing background.
    titleBarLayout.setTitle(title);
    String titleBarTextColor = ConfigStore.getString("style_titleBarTextColor");
    if (!TextUtils.isEmpty(titleBarTextColor)) {
      titleBarLayout.setTitleTextColor(Color.BLACK);
    } else {
      titleBarLayout.setTitleTextColor(Color.WHITE);
    }
    if (!TextUtils.isEmpty(ConfigStore.getString("style_titleBarSystemDark"))) {
      StatusBarUtil.setDarkMode(activity);
    }
    if (isShowNav) {
      titleBarLayout.setNavigationWidth(DensityUtil.dip2px(activity, 48.0F));
      if (!TextUtils.isEmpty(titleBarTextColor)) {
        titleBarLayout.setNavigationIcon(R.drawable.title_back_black);
      } else {
        titleBarLayout.setNavigationIcon(R.drawable.ls_icon_back);
      }
      titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          activity.finish();
        }
      });
    }
    if (titleBarAction != null) {
      titleBarLayout.addAction(titleBarAction);
    }
  }

  /**
   * 极简标题栏：黑色标题与黑色返回图标
   */
  public static void configureTitleBarPlain(TitleBarLayout titleBarLayout, final Activity activity,
      String title, TitleBarAction titleBarAction, boolean isShowNav) {
    // Ignores both config keys: the title and back icon are always black, and the status bar is
    // not touched.
    titleBarLayout.setTitle(title);
    titleBarLayout.setTitleTextColor(Color.BLACK);
    if (isShowNav) {
      titleBarLayout.setNavigationWidth(DensityUtil.dip2px(activity, 48.0F));
      titleBarLayout.setNavigationIcon(R.drawable.title_back_black);
      titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          activity.finish();
        }
      });
    }
    if (titleBarAction != null) {
      titleBarLayout.addAction(titleBarAction);
    }
  }

  /**
   * 使用主题文字颜色的标题栏，状态栏深色模式，带分割线
   */
  public static void configureTitleBarThemed(TitleBarLayout titleBarLayout, final Activity activity,
      String title, TitleBarAction titleBarAction, boolean isShowNav) {
    titleBarLayout.setTitle(title);
    // The title colour comes from the theme resource, not from ConfigStore.
    titleBarLayout.setTitleTextColor(
        activity.getResources().getColor(R.color.theme_title_bar_text_color));
    // Dark status bar mode is applied on every call, whatever the configuration.
    StatusBarUtil.setDarkMode(activity);
    if (isShowNav) {
      titleBarLayout.setNavigationWidth(DensityUtil.dip2px(activity, 48.0F));
      titleBarLayout.setNavigationIcon(R.drawable.title_back_black);
      // The divider colour is set only when the back button is shown; with isShowNav false the
      // divider keeps its previous colour.
      titleBarLayout.setDividerColor(activity.getResources().getColor(R.color.theme_primary_cutoff_color));
      titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          activity.finish();
        }
      });
    }
    if (titleBarAction != null) {
      titleBarLayout.addAction(titleBarAction);
    }
  }

  /**
   * 主题标题栏（浅色标题栏：深色文字与返回图标，状态栏深色模式）
   */
  public static void initTitleBar(TitleBarLayout titleBarLayout, final Activity activity,
      String title, TitleBarAction titleBarAction, boolean isShowNav) {
    configureTitleBarThemed(titleBarLayout, activity, title, titleBarAction, isShowNav);
  }

  public static void initTitleBar(TitleBarLayout titleBarLayout, final Activity activity,
      String title, boolean isShowNav) {
    configureTitleBarThemed(titleBarLayout, activity, title, null, isShowNav);
  }

  public static void initTitleBar(TitleBarLayout titleBarLayout, final Activity activity,
      String title) {
    configureTitleBarThemed(titleBarLayout, activity, title, null, true);
  }

  public static void updateTitle(TitleBarLayout titleBarLayout, final Activity activity,
      String title, TitleBarAction titleBarAction, boolean isShowNav) {
    configureTitleBarThemed(titleBarLayout, activity, title, titleBarAction, isShowNav);
  }

  /**
   * initTitleBar, updateTitle and this overload all produce the same themed bar through
   * configureTitleBarThemed.
   */
  public static void setTitleBar(TitleBarLayout titleBarLayout, final Activity activity,
      String title, TitleBarAction titleBarAction, boolean isShowNav) {
    configureTitleBarThemed(titleBarLayout, activity, title, titleBarAction, isShowNav);
  }

  /**
   * 标签页标题栏：给定背景色，无返回按钮
   */
  public static void setTitleBar(TitleBarLayout titleBarLayout, final Activity activity,
      String title, int colorid, TitleBarAction titleBarAction) {
    // isShowNav is fixed to false, so this bar never gets a back button.
    configureTitleBar(titleBarLayout, activity, title, colorid, titleBarAction, false);
  }

  /** A title bar of the given background colour, with a back button when isShowNav. */
  public static void setTitleBar(TitleBarLayout titleBarLayout, final Activity activity,
      String title, int colorid, TitleBarAction titleBarAction, boolean isShowNav) {
    configureTitleBar(titleBarLayout, activity, title, colorid, titleBarAction, isShowNav);
  }

  /**
   * The back button runs the caller's listener, with no background or status bar change.
   */
  public static void setTitleBar(TitleBarLayout titleBarLayout, final Activity activity,
      String title, View.OnClickListener clickListener, TitleBarAction titleBarAction, boolean isShowNav) {
    configureTitleBarWithListener(titleBarLayout, activity, title, clickListener, titleBarAction, isShowNav);
  }
}

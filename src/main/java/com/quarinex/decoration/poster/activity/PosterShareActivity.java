/*
 * Shows the poster bytes from the intent and wires four buttons. Both share buttons hand the kept
 * bytes to the share panel. Save decodes the bytes into a Bitmap again and writes it through
 * ImageFileSaver. Exit closes the screen. If the intent carries no bytes, the screen shows a toast
 * and closes before any button is wired.
 */
package com.quarinex.decoration.poster.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.file.ImageFileSaver;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

import route.Route;

/**
 * The saved poster (route "posterpreview", opened by the poster editor with the picture as "bitmap"
 * bytes and the template's "title"): to WeChat friends ("5") or Moments ("6") through the share panel,
 * or into the album.
 */
@Route(path = "posterpreview")
public class PosterShareActivity extends BSBaseActivity<BSBaseView, BSBasePresenterImpl<BSBaseView>> implements BSBaseView {
    public TitleBarLayout titleBarLayout;
    public ImageView ivImg;
    public TextView tvWeixin;
    public TextView tvCircle;
    public TextView tvSave;
    public TextView tvExit;
    /**
     * Kept for the whole screen so every share and save works from the same bytes the intent
     * brought.
     */
    private byte[] poster;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_poster_share;
    }

    @Override
    public BSBasePresenterImpl<BSBaseView> createPresenter() {
        return new BSBasePresenterImpl<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBarLayout = findViewById(R.id.title_bar);
        ivImg = findViewById(R.id.img);
        tvWeixin = findViewById(R.id.weixin);
        tvCircle = findViewById(R.id.circle);
        tvSave = findViewById(R.id.save);
        tvExit = findViewById(R.id.exit);
        // The title bar shows the template title passed in "title" and closes the screen on back.
        TitleBarHelper.setupTitleBarBackPress(titleBarLayout, this, getIntent().getStringExtra("title"), null, true);
        poster = getIntent().getByteArrayExtra("bitmap");
        // Without bytes nothing can be decoded or shared. The early return leaves all buttons
        // without listeners while the screen finishes.
        if (poster == null) {
            showToast("海报生成失败");
            finishActivity();
            return;
        }
        // Decoded once for display; this Bitmap is not reused when saving.
        ivImg.setImageBitmap(BitmapFactory.decodeByteArray(poster, 0, poster.length));
        // The share panel is shown through this activity's fragment manager; only the type string
        // differs between the two buttons.
        tvWeixin.setOnClickListener(v -> KWInternal.getInstance().getShare().setImageBytes(poster).setShareType("5").share(getSupportFragmentManager()));
        tvCircle.setOnClickListener(v -> KWInternal.getInstance().getShare().setImageBytes(poster).setShareType("6").share(getSupportFragmentManager()));
        tvSave.setOnClickListener(v -> {
            // Each save decodes a fresh Bitmap from the kept bytes.
            Bitmap bitmap = BitmapFactory.decodeByteArray(poster, 0, poster.length);
            // An empty or null path from saveBitmap counts as failure, anything else as success.
            showToast(TextUtils.isEmpty(ImageFileSaver.saveBitmap(this, bitmap)) ? "保存到相册失败" : "成功保存到相册");
        });
        tvExit.setOnClickListener(v -> finishActivity());
    }
}

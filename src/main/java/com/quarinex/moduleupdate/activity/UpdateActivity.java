/*
 * Shows an update dialog built from intent extras. On confirm it asks for two storage permissions
 * and then hands the download link to KWDownloadService. Progress comes back as local broadcasts:
 * each non-empty value moves the bar and label, and an empty one restores the pre-download layout
 * through resetToInitialState. A force value of "1" hides cancel and ignores the back button.
 */
package com.quarinex.moduleupdate.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import imageloader.ViewBackgroundTarget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cantrowitz.rxbroadcast.RxBroadcast;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.moduleupdate.R;
import com.quarinex.moduleupdate.service.KWDownloadService;

import com.jakewharton.rxbinding3.view.RxView;

import permission.PermissionRequest;
import permission.PermissionListener;
import permission.PermissionConstants;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class UpdateActivity extends KidBaseActivity implements View.OnClickListener {

    private ProgressBar progressBar;
    private TextView progressText;
    private TextView confirmView;
    private TextView cancelView;
    private FrameLayout progressLayout;
    private TextView statusTitle;

    private String downloadLink;
    private String content;
    private String nextVersionDesc;
    private boolean force;
    private String title;

    /**
     * Puts the arguments into the extras that readIntentExtras reads back; force travels as a
     * string. The context is cast to Activity to turn off the transition animation, so callers
     * must pass an Activity.
     */
    public static void start(Context context,String link, String content ,String force, String nextVersionDesc, String title) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("content", content);
        intent.putExtra("force", force);
        intent.putExtra("key_next_version_desc",nextVersionDesc);
        intent.putExtra("key_title",title);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(0,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // initialize runs before initViews, so content, title, nextVersionDesc and force are
        // already set when the views are filled.
        initialize();
        initViews();
    }

    private void initialize() {
        readIntentExtras();
        // Touching outside the window does not dismiss the dialog.
        setFinishOnTouchOutside(false);
        registerProgressReceiver();
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras or a non-empty link there is nothing to download, so the activity
        // finishes.
        if (extras == null) {
            finish();
            return;
        }

        String link = extras.getString("link");
        if (TextUtils.isEmpty(link)) {
            finish();
            return;
        }
        downloadLink = link;

        content = extras.getString("content");
        // Any value other than the exact string "1", null included, leaves force false.
        force = TextUtils.equals("1", extras.getString("force"));
        nextVersionDesc = extras.getString("key_next_version_desc","");
        title = extras.getString("key_title","");
    }

    @SuppressLint("CheckResult")
    private void registerProgressReceiver() {
        // The action is scoped by package name: for a package com.example it is
        // com.example_config_action_apk_progress. Only local broadcasts with this exact action
        // arrive here.
        IntentFilter filter = new IntentFilter(String.format("%s_config_action_apk_progress",getPackageName()));
        RxBroadcast.fromLocalBroadcast(this, filter)
                .compose(this.<Intent>bindToLifecycle())
                .subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) {
                        String content = intent.getStringExtra("content");
                        // The content extra is the progress as a decimal string: "42" sets the bar
                        // to 42 and is formatted into the label. A missing or empty value resets
                        // the dialog so confirm is shown again.
                        if (!TextUtils.isEmpty(content)) {
                            progressText.setText(String.format(getString(R.string.update_text_progress), content));
                            progressBar.setProgress(Integer.valueOf(content));
                        } else {
                            resetToInitialState();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    private void initViews() {
        confirmView = (TextView) findViewById(R.id.update_tv_confirm);
        TextView contentView = (TextView) findViewById(R.id.update_tv_content);
        progressBar = (ProgressBar) findViewById(R.id.update_pb_progress);
        progressText = (TextView) findViewById(R.id.update_tv_progress);
        progressLayout = (FrameLayout) findViewById(R.id.update_fl_progress);
        cancelView = (TextView) findViewById(R.id.update_tv_cancel);
        TextView nextVersionDescView = (TextView)findViewById(R.id.update_next_version_desc_tv);
        ImageView nextVersionIconView = (ImageView)findViewById(R.id.update_next_version_icon_iv);
        TextView titleView = (TextView)findViewById(R.id.update_title_tv);
        statusTitle = (TextView)findViewById(R.id.update_status_title);
        ImageView backgroundView = (ImageView) findViewById(R.id.update_top_background_iv);

        contentView.setText(content);
        cancelView.setOnClickListener(this);
        // In forced mode the cancel button is removed, leaving only the confirm path on screen.
        if (force) {
            cancelView.setVisibility(View.GONE);
        }
        nextVersionDescView.setText(nextVersionDesc);
        // The description and its icon show only when a next-version description was supplied;
        // readIntentExtras defaults it to an empty string.
        nextVersionDescView.setVisibility(TextUtils.isEmpty(nextVersionDesc) ? View.GONE : View.VISIBLE);
        nextVersionIconView.setVisibility(TextUtils.isEmpty(nextVersionDesc) ? View.GONE : View.VISIBLE);
        titleView.setText(title);

        Glide.with(this)
                .load(R.drawable.update_background)
                .placeholder(R.drawable.update_background_default)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(new ViewBackgroundTarget(backgroundView, 1));

        // This only wires the confirm button; the service starts later, after a click and a
        // permission grant.
        startDownload();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dialog width is the screen width minus a margin resource; for example 1080 px minus
        // 96 px gives 984 px.
        params.width = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelOffset(R.dimen.update_space_dp);
        getWindow().setAttributes(params);
    }

    @SuppressLint("CheckResult")
    private void startDownload() {

        RxView.clicks(confirmView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        PermissionRequest.with(UpdateActivity.this)
                                .permissions(PermissionConstants.PERMISSION_GROUP_STORAGE[0], PermissionConstants.PERMISSION_GROUP_STORAGE[1])
                                .listener(new PermissionListener() {
                                    @Override
                                    public void onGranted(String[] permissions, int[] results) {
                                        // Hides confirm and cancel while downloading;
                                        // resetToInitialState restores the pre-download layout when an empty
                                        // progress broadcast arrives.
                                        confirmView.setVisibility(View.GONE);
                                        cancelView.setVisibility(View.GONE);
                                        progressLayout.setVisibility(View.VISIBLE);
                                        progressText.setVisibility(View.VISIBLE);
                                        statusTitle.setText(getString(R.string.update_text_status_title_loading));
                                        Intent service = new Intent(UpdateActivity.this, KWDownloadService.class);
                                        // The service gets only the link; progress for this
                                        // download comes back through the receiver from
                                        // registerProgressReceiver.
                                        service.putExtra("link", downloadLink);
                                        startService(service);
                                    }

                                    @Override
                                    public void onDenied(String[] permissions, int[] results) {
                                    }
                                })
                                .request();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    private void resetToInitialState() {
        confirmView.setVisibility(View.VISIBLE);
        // Cancel comes back only when the update is not forced, matching initViews.
        cancelView.setVisibility(force ? View.GONE : View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        // The bar and label go back to their defaults, so a later download starts from zero on
        // screen.
        progressBar.setProgress(0);
        progressText.setText(R.string.update_text_progress_default);
        statusTitle.setText(getString(R.string.update_text_status_title));
    }

    @Override
    public void onBackPressed() {
        // Back is ignored in forced mode; otherwise the default handling runs.
        if (!force) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Setting a zero transition before super.finish removes the close animation, matching the
        // one used in start.
        overridePendingTransition(0,0);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // Only cancelView registers this listener, so any click here means cancel.
        finish();
    }
}

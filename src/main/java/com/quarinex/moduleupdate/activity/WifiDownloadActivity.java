/*
 * Holds a downloaded APK passed as a serializable extra, and when install is tapped it launches
 * the system package installer for that file. Close and cancel only finish. onResume resizes the
 * window to 80 percent of the screen width.
 */
package com.quarinex.moduleupdate.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.moduleupdate.R;

import utils.FileUriHelper;
import utils.NetworkUtils;

import java.io.File;

/**
 * 询问用户是否安装已下载的apk文件
 **/
public class WifiDownloadActivity extends KidBaseActivity implements
		View.OnClickListener {

	private File apkFile;

	public static void start(Context context, File file) {
		Intent intent = new Intent(context, WifiDownloadActivity.class);
		intent.putExtra("file", file);
		// NEW_TASK lets callers without an Activity context start this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_wifi_download);

		if (getIntent() != null) {
			// A missing extra leaves apkFile null, and installApk then does nothing.
			apkFile = (File) getIntent().getSerializableExtra("file");
		}

		bindClickListeners();
	}

	private void bindClickListeners() {
		findViewById(R.id.iv_close).setOnClickListener(this);
		findViewById(R.id.tv_install).setOnClickListener(this);
		findViewById(R.id.tv_cancel).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (getWindow() != null) {
			WindowManager.LayoutParams params = getWindow().getAttributes();
			// For example, a screen 1080 px wide gives a dialog 864 px wide.
			params.width = (int) ((double) NetworkUtils.getScreenWidth() * 0.8);
			getWindow().setAttributes(params);
		}
	}

	/**
	 * Replaces the file read from the intent; installApk uses whichever value was set last.
	 */
	public void setFile(File file) {
		apkFile = file;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_install) {
			// The installer intent is sent before finish, so this screen closes after handing off.
			installApk();
			finish();

		} else if (id == R.id.tv_cancel) {
			finish();

		} else if (id == R.id.iv_close) {
			finish();
		}
	}

	private void installApk() {
		if (apkFile == null) {
			return;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// The uri comes from FileUriHelper, which also receives the intent; the APK MIME type set
		// below lets the system send it to a package installer.
		Uri uri = FileUriHelper.getUriForFile(getApplicationContext(), intent, apkFile);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(intent);
	}
}

/*
 * Crop screen launched for a result with a source image Uri and an optional output Uri. It decodes
 * the source with the display size as bounds and shows it in a ClipImageLayout under a crop frame.
 * On OK the clipped bitmap goes to ImageFileSaver and the output Uri is returned, or, with no
 * output Uri, the bitmap itself is returned under "data". Views must be bound before the intent is
 * read, since loading writes into clipImageLayout. Opening and closing both play slide animations.
 */
package com.quarinex.component.bitmap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.quarinex.component.R;
import com.quarinex.component.file.ImageFileSaver;
import com.quarinex.component.util.ToastUtil;

public class ImageClipActivity extends AppCompatActivity {
    private ClipImageLayout clipImageLayout;
    private Uri outputUri;
    private TextView okButton;
    private TextView cancelButton;

    /**
     * Both extras are read back in handleIntent; the caller's onActivityResult receives req with
     * the outcome.
     */
    public static void start(final Activity activity, Uri imgUri, Uri outputFile, final int req) {
        Intent intent = new Intent(activity, ImageClipActivity.class);
        intent.putExtra(Intent.EXTRA_STREAM, imgUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFile);
        activity.startActivityForResult(intent, req);
        activity.overridePendingTransition(R.anim.push_up_in, 0);
    }

    /**
     * Starting through the fragment routes the result to that DialogFragment, while the host
     * activity provides context and the enter animation.
     */
    public static void startFromDialog(Activity activity, DialogFragment fragment, Uri imgUri, Uri outputFile, int req) {
        Intent intent = new Intent(activity, ImageClipActivity.class);
        intent.putExtra(Intent.EXTRA_STREAM, imgUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFile);
        fragment.startActivityForResult(intent, req);
        activity.overridePendingTransition(R.anim.push_up_in, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-down exit replaces the default close animation.
        overridePendingTransition(0, R.anim.push_down_out);
    }

    public void initView() {
        clipImageLayout = (ClipImageLayout) findViewById(R.id.clipImageLayout);
        clipImageLayout.setFrameImageResource(R.drawable.bitmap_crop_frame);
        okButton = (TextView) findViewById(R.id.tv_crop_ok);
        cancelButton = (TextView) findViewById(R.id.tv_crop_cancel);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = clipImageLayout.clip();
                // A null clip sets no result, so finishing reports RESULT_CANCELED to the caller.
                if (bitmap != null) {
                    Uri uri = outputUri;
                    if (uri != null) {
                        ImageFileSaver.saveBitmap(ImageClipActivity.this, bitmap);
                        Intent intent = new Intent();
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        setResult(RESULT_OK, intent);
                        // The bitmap is saved, so its memory can be freed
                        bitmap.recycle();
                    } else {
                        Intent intent = new Intent();
                        // With no output Uri the bitmap travels inside the result Intent as a
                        // Parcelable and is not recycled here.
                        intent.putExtra("data", bitmap);
                        setResult(RESULT_OK, intent);
                    }
                }
                // Runs on every OK tap, so the screen closes even when clipping yields nothing.
                finish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bitmap_clip);
        // initView must come first because loadImage writes into clipImageLayout.
        initView();
        handleIntent(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void handleIntent(Bundle savedInstanceState) {
        Uri imgUri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        // Stored for the OK handler, where null selects returning the bitmap inside the Intent.
        outputUri = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        loadImage(imgUri);
    }

    private void loadImage(Uri imgUri) {
        if (imgUri == null) {
            // A missing source only shows a toast; the screen stays open with nothing loaded.
            ToastUtil.showToast(this, getString(R.string.base_invalid));
            return;
        } else {
            DisplayMetrics metric = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metric);
            int displayWidth = metric.widthPixels;
            int displayHeight = metric.heightPixels;
            // The Uri's path component is treated as a file path, with the display width and
            // height in pixels passed as decode bounds.
            Bitmap returnedBitmap = BitmapDecoder.decodeFileScaled(imgUri.getPath(), displayWidth, displayHeight);
            if (returnedBitmap == null) {
                ToastUtil.showToast(this, getString(R.string.base_invalid));
            } else {
                clipImageLayout.setImageBitmap(returnedBitmap);
            }
        }
    }
}

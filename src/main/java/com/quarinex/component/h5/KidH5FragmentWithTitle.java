/*
 * Adds a title bar to the H5 container and handles the page's file inputs. initView must run
 * first: it shows the bar and looks up the title, right-action and back views that onReceivedTitle
 * and controlRightAction fill in later. A file input goes from onShowFileChooser to openAlbum,
 * which starts a system content picker on the activity with REQUEST_ALBUM, and then to
 * onActivityResult, which hands the picked uri to the WebView callback kept in fileCallback. Only
 * one chooser waits for an answer at a time.
 */
package com.quarinex.component.h5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quarinex.component.R;
import com.quarinex.component.util.ToastUtil;

/**
 * The H5 container with a title bar: the page's title, back (in the page's history, else the
 * screen closes), a right action the page sets (controlRightAction: "title", "callback"); the
 * page's file inputs pick from the album ({@link #openAlbum}, request {@value #REQUEST_ALBUM}).
 */
public class KidH5FragmentWithTitle extends KidH5Fragment {

    /**
     * The request code onActivityResult matches to know that a result answers openAlbum's picker.
     */
    public static final int REQUEST_ALBUM = 2;

    protected String richText;
    private TextView titleView;
    private TextView rightView;
    /**
     * The WebView's callback for the chooser still waiting on a pick, or null when none is
     * pending; it is answered once, then cleared or replaced.
     */
    private ValueCallback<Uri[]> fileCallback;

    @Override
    public void initView(@Nullable View view) {
        super.initView(view);
        mTitleBar.setVisibility(View.VISIBLE);
        titleView = view.findViewById(R.id.h5_title);
        rightView = view.findViewById(R.id.h5_right);
        // The back view has no other handler: each tap runs onBackPressed.
        view.findViewById(R.id.h5_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** Whether the page fills its own screen (the H5 activity), not a tab. */
    public boolean isH5Activity() {
        return getActivity() instanceof KidH5ActivityV2;
    }

    /** "1" hides the title bar. */
    public void hideTitle(String hideTitle) {
        if (mTitleBar != null) {
            // Any other value, including null when the url has no such parameter, shows the bar
            // again, so a later link can undo an earlier hide.
            mTitleBar.setVisibility(TextUtils.equals("1", hideTitle) ? View.GONE : View.VISIBLE);
        }
    }

    /** A link the page opens in place: its hideTitle parameter applies. */
    public void handleUrl(String url) {
        hideTitle(ToastUtil.getUrlParam(url, "hideTitle"));
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Empty titles and titles starting with http (an address rather than a name) leave the
        // previous title in place.
        if (titleView != null && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
            titleView.setText(title);
        }
    }

    @Override
    public void controlRightAction(final Bundle params) {
        String title = params.getString("title");
        // An empty or missing title hides the action, but the click listener is still replaced, so
        // the old callback is dropped.
        rightView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        rightView.setText(title);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback name is read from the page's bundle at tap time and handed to
                // callJs.
                callJs(params.getString("callback"));
            }
        });
    }

    public void openAlbum(String[] acceptTypes) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptTypes != null && acceptTypes.length == 1 && !TextUtils.isEmpty(acceptTypes[0]) ? acceptTypes[0] : "*/*");
        Activity activity = getActivity();
        // With no activity nothing is started, and fileCallback stays pending until the next
        // chooser answers it with null.
        if (activity != null) {
            activity.startActivityForResult(intent, REQUEST_ALBUM);
        }
    }

    public Uri resultForAlbum(Intent data) {
        // A separate hook so a subclass can read the picked uri its own way; here a null intent
        // gives null.
        return data == null ? null : data.getData();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params) {
        // A chooser that never got its answer is closed with null first, since the WebView waits
        // on each callback until it is called.
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
        }
        fileCallback = filePathCallback;
        openAlbum(params == null ? null : params.getAcceptTypes());
        // true tells the WebView that the app shows its own chooser and will answer the callback.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && fileCallback != null) {
            // Any result but RESULT_OK, such as a cancel, answers null, which the WebView reads as
            // no file chosen.
            Uri uri = resultCode == Activity.RESULT_OK ? resultForAlbum(data) : null;
            if (uri == null && resultCode == Activity.RESULT_OK && data != null) {
                uri = data.getData(); // the system's picker answers with the uri itself
            }
            fileCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            // Cleared so the next chooser starts fresh and this callback is never answered twice.
            fileCallback = null;
        }
    }
}

/*
 * Wires RichEditorActivity's views and click handlers from its window. The constructor looks up
 * each required view and stores it in one of the activity's fields or keeps it here. For clickable
 * views it attaches a debouncing listener that forwards each click to a no-argument handler on the
 * activity. unbind() reverses this once, nulling the activity's fields, detaching every listener
 * and dropping the kept views. The instance holds the activity in target between the two calls,
 * and a second unbind() throws.
 */
package com.eltalor.sample;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltalor.mricheditor.R;
import com.quarinex.component.view.titlebar.TitleBarLayout;

public class RichEditorActivity_ViewBinding implements Unbinder {
    private RichEditorActivity target;

    /**
     * These clickable views are kept only so unbind() can detach their listeners; none of them is
     * exposed on the activity.
     */
    private View viewActionText;
    private View viewActionAlign;
    private View viewBoard;
    private View viewGetHtml;
    private View viewActionUndo;
    private View viewActionRedo;
    private View viewActionTxtColor;
    private View viewActionTxtBgColor;
    private View viewActionLineHeight;
    private View viewActionInsertImage;
    private View viewActionInsertLink;
    private View viewActionTable;

    /**
     * Binds against the activity's decor view, so every lookup searches the whole window; the
     * content view must already be set or the required lookups fail.
     */
    @UiThread
    public RichEditorActivity_ViewBinding(RichEditorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException when the id is absent from source or, for the
     * AsType variants, when the view has another type; the quoted string names the field or method
     * in that message. A failure part way through leaves the earlier fields already assigned on
     * target.
     */
    @UiThread
    public RichEditorActivity_ViewBinding(final RichEditorActivity target, View source) {
        this.target = target;

        // Reused as a scratch holder for each clickable view before it is copied to its own field.
        View view;
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_container, "field 'mWebView'", WebView.class);
        // Only mLlBoard is stored without a cast, so any View type under ll_board is accepted.
        target.mLlBoard = Utils.findRequiredView(source, R.id.ll_board, "field 'mLlBoard'");
        target.flAction1 = Utils.findRequiredViewAsType(source, R.id.fl_action1, "field 'flAction1'", FrameLayout.class);
        target.flAction2 = Utils.findRequiredViewAsType(source, R.id.fl_action2, "field 'flAction2'", FrameLayout.class);
        target.vChoose1 = Utils.findRequiredView(source, R.id.v_choose1, "field 'vChoose1'");
        target.vChoose2 = Utils.findRequiredView(source, R.id.v_choose2, "field 'vChoose2'");
        target.llActionBarContainer = Utils.findRequiredViewAsType(source, R.id.ll_action_bar_container, "field 'llActionBarContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_action_text, "method 'onClickActionText'");
        viewActionText = view;
        // DebouncingOnClickListener drops a click while any earlier debounced click is still
        // waiting for its re-enable post to run on the main thread, so a quick double tap calls
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures target, so the activity stays reachable from the view
                // until unbind() removes the listener.
                target.onClickActionText();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_align, "method 'onClickActionAlign'");
        viewActionAlign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickActionAlign();
            }
        });
        // The board button's handler is onClickAction, not a name built from the view id.
        view = Utils.findRequiredView(source, R.id.iv_board, "method 'onClickAction'");
        viewBoard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_get_html, "method 'onClickGetHtml'");
        viewGetHtml = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGetHtml();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_undo, "method 'onClickUndo'");
        viewActionUndo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUndo();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_redo, "method 'onClickRedo'");
        viewActionRedo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRedo();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_txt_color, "method 'onClickTextColor'");
        viewActionTxtColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTextColor();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_txt_bg_color, "method 'onClickHighlight'");
        viewActionTxtBgColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHighlight();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_line_height, "method 'onClickLineHeight'");
        viewActionLineHeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLineHeight();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_insert_image, "method 'onClickInsertImage'");
        viewActionInsertImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickInsertImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_insert_link, "method 'onClickInsertLink'");
        viewActionInsertLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickInsertLink();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_action_table, "method 'onClickInsertTable'");
        viewActionTable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickInsertTable();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and then clearing the field lets a second call hit the null
        // check and throw, instead of calling setOnClickListener on view fields that are already
        // null.
        RichEditorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so activity code that runs after
        // unbind() must not touch them.
        target.titleBarLayout = null;
        target.mWebView = null;
        target.mLlBoard = null;
        target.flAction1 = null;
        target.flAction2 = null;
        target.vChoose1 = null;
        target.vChoose2 = null;
        target.llActionBarContainer = null;

        // Removing each listener drops the captured reference to the activity; the view field is
        // then nulled so this binding holds no view either.
        viewActionText.setOnClickListener(null);
        viewActionText = null;
        viewActionAlign.setOnClickListener(null);
        viewActionAlign = null;
        viewBoard.setOnClickListener(null);
        viewBoard = null;
        viewGetHtml.setOnClickListener(null);
        viewGetHtml = null;
        viewActionUndo.setOnClickListener(null);
        viewActionUndo = null;
        viewActionRedo.setOnClickListener(null);
        viewActionRedo = null;
        viewActionTxtColor.setOnClickListener(null);
        viewActionTxtColor = null;
        viewActionTxtBgColor.setOnClickListener(null);
        viewActionTxtBgColor = null;
        viewActionLineHeight.setOnClickListener(null);
        viewActionLineHeight = null;
        viewActionInsertImage.setOnClickListener(null);
        viewActionInsertImage = null;
        viewActionInsertLink.setOnClickListener(null);
        viewActionInsertLink = null;
        // The table button is the last of the twelve kept views; each one added to the constructor
        // needs a matching detach-and-null pair here.
        viewActionTable.setOnClickListener(null);
        viewActionTable = null;
    }
}

/*
 * Shows a centered confirm dialog. Its title, message, button texts, visibility flags, gravity and
 * HTML mode are passed as fragment arguments built by ConfirmDialogBuilder, while the
 * CancelCallback is assigned to the instance directly. The static create methods are shortcuts
 * that fill a builder and call build. onCreateView looks up the layout's views and wires both
 * buttons to the callback and then to dismiss. onActivityCreated then reads the arguments and
 * applies them to those views, so it depends on onCreateView having run. For HTML messages with
 * links, URL spans are swapped for spans that open the link through the internal router or, when
 * there is none, through a view intent.
 */
package com.quarinex.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quarinex.component.R;
import com.quarinex.component.internal.KWInternal;

import callback.CancelCallback;

/**
 * 基础对话框
 */
public class BaseConfirmDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {


    /**
     * These view fields stay null until onCreateView looks them up; onActivityCreated writes to
     * all of them but null-checks only titleView.
     */
    public TextView titleView;
    public TextView messageView;
    /**
     * Divider between the two buttons, visible only while both buttons are visible.
     */
    public View line;
    public TextView cancelBtn;
    public TextView okBtn;

    /**
     * Receives the dismiss event after the fragment's own dismiss handling; it is set with
     * setListener2.
     */
    private DialogEventListener dismissListener;

    /**
     * Button callback: onCancel or onConfirm runs before the dialog dismisses, and a null value
     * just skips the call.
     */
    private CancelCallback listener;
    /**
     * Filled from the arguments in onActivityCreated (true when the key is absent) and read by
     * onKey to decide whether back and escape are swallowed.
     */
    private boolean cancelable;
    /**
     * Both visibility flags are reassigned from the arguments in onActivityCreated, defaulting to
     * true when a key is missing.
     */
    private boolean visibleCancel;
    private boolean visibleConfirm;


    /**
     * The factory methods fill a ConfirmDialogBuilder and build. Any option they leave unset keeps
     * the builder default: both buttons shown, cancelable, message centered, plain text, and the
     * layout's own button labels.
     */
    public static BaseConfirmDialog createTitled(String title, String message, boolean cancelable, CancelCallback listener) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setListener(listener);
        return builder.build();
    }


    /**
     * A null or empty cancelString or okString leaves the layout's button text, because
     * onActivityCreated sets only non-empty labels.
     */
    public static BaseConfirmDialog createFull(String title, String message, boolean cancelable, boolean isVisibleCancel, String cancelString, String okString, CancelCallback listener) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
        builder.setTitle(title)
                .setMessage(message)
                .setConfirmText(okString)
                .setCancelText(cancelString)
                .setCancelable(cancelable)
                .setVisibleCancel(isVisibleCancel)
                .setListener(listener);
        return builder.build();
    }

    public static BaseConfirmDialog createMessage(String message, boolean cancelable, CancelCallback listener) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
        builder.setMessage(message)
                .setCancelable(cancelable)
                .setListener(listener);
        return builder.build();
    }

    public static BaseConfirmDialog createMessageWithCancel(String message, boolean cancelable, boolean cancelButtonVisible, CancelCallback listener) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
        builder.setMessage(message)
                .setCancelable(cancelable)
                .setListener(listener)
                .setVisibleCancel(cancelButtonVisible);
        return builder.build();
    }

    public static BaseConfirmDialog createMessageFull(String message, boolean cancelable, boolean isVisibleCancel, String cancelString, String okString, CancelCallback listener) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
        builder.setMessage(message)
                .setConfirmText(okString)
                .setCancelText(cancelString)
                .setCancelable(cancelable)
                .setVisibleCancel(isVisibleCancel)
                .setListener(listener);
        return builder.build();
    }

    public static BaseConfirmDialog createTitledWithCancel(String title, String message, boolean cancelButtonVisible, CancelCallback listener) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
        builder.setTitle(title)
                .setMessage(message)
                .setListener(listener)
                .setVisibleCancel(cancelButtonVisible);
        return builder.build();
    }

    // Replaces URL spans with router-aware click spans that are drawn without underline
    private void replaceUrlSpans() {
        // Only Spannable text is rewritten; any other text is left unchanged.
        CharSequence text = messageView.getText();
        if (text instanceof Spannable) {
            Spannable spans = (Spannable) text;
            int end = text.length();
            URLSpan[] urls = spans.getSpans(0, end, URLSpan.class);
            // The copy keeps the characters, but clearSpans removes every span from it, so the
            // only spans left afterwards are the two added for each link below.
            SpannableStringBuilder strBuilder = new SpannableStringBuilder(text);
            strBuilder.clearSpans();

            // Start and end are read from the original spans object, since the copy no longer
            // holds these spans; each link range gets a click span and a no-underline span.
            for (URLSpan span : urls) {
                UrlClickSpan myURLSpan = new UrlClickSpan(span);
                strBuilder.setSpan(myURLSpan, spans.getSpanStart(span),
                        spans.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                NoUnderLineSpan myURLSpanNoUnder = new NoUnderLineSpan();
                strBuilder.setSpan(myURLSpanNoUnder, spans.getSpanStart(span),
                        spans.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The old URLSpans are gone from the new text, so taps on a link reach UrlClickSpan
            // alone.
            messageView.setText(strBuilder);
        }
    }

    /**
     * Like createWithListener, createTitledMessage, createTitledWithListener and
     * createTitledWithCancel, this does not set cancelable, so the builder default of true
     * applies.
     */
    public static BaseConfirmDialog createSimple(String message) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
        builder.setMessage(message);
        return builder.build();
    }

    public static BaseConfirmDialog createWithListener(String message, CancelCallback listener) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
        builder.setMessage(message).setListener(listener);
        return builder.build();
    }

    public static BaseConfirmDialog createTitledMessage(String title, String message) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
        builder.setTitle(title).setMessage(message);
        return builder.build();
    }

    public static BaseConfirmDialog createTitledWithListener(String title, String message, CancelCallback listener) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
        builder.setTitle(title).setMessage(message)
                .setListener(listener);
        return builder.build();
    }

    public static BaseConfirmDialog createTitledCancelable(String title, String message, boolean cancelable) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
        builder.setTitle(title).setMessage(message)
                .setCancelable(cancelable);
        return builder.build();
    }

    public BaseConfirmDialog setVisibleCancel(boolean visibleCancel) {
        this.visibleCancel = visibleCancel;
        return this;
    }

    /**
     * Centers the window and sets its width to 86 percent of the system display width, capped at
     * 900 px, while the height keeps its current layout value. It returns early if the dialog or
     * its window does not exist yet.
     */
    @Override
    public void initWindow() {
        Dialog mDialog = getDialog();
        if (mDialog == null) {
            return;
        }
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Multiplying before dividing keeps the integer math from truncating 86/100 to zero. For a
        // 1080 px screen, 1080 * 86 / 100 = 928, which is capped to 900. For 720 px the result is
        // 619, which stays under the cap.
        int width = (Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);
        lp.width = Math.min(width, 900);
        dialogWindow.setLayout(lp.width, lp.height);
    }

    /**
     * Applies the arguments to the views from onCreateView. Empty or missing strings leave the
     * layout's texts in place.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        String title = bundle.getString("title");
        String message = bundle.getString("message");
        String cancelText = bundle.getString("cancelText");
        String okText = bundle.getString("confirmText");
        boolean isHtml = bundle.getBoolean("isHtml");
        boolean includeUrl = bundle.getBoolean("includeUrl");
        // A value of -1 means there is no gravity argument. Dialogs from ConfirmDialogBuilder
        // always carry one, Gravity.CENTER by default.
        int gravity = bundle.getInt("gravity", -1);
        cancelable = bundle.getBoolean("cancelable", true);
        visibleCancel = bundle.getBoolean("isVisibleCancel", true);
        visibleConfirm = bundle.getBoolean("isVisibleConfirm", true);
        if (titleView != null) {
            // An empty title hides the view with GONE, so it takes no space in the layout.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(message)) {
            if (isHtml) {
                messageView.setText(Html.fromHtml(message));
            } else {
                messageView.setText(message);
            }
        }
        // Links become tappable only when both flags are set. The movement method is installed
        // first: LinkMovementMethod routes taps to ClickableSpans, and while it is set the
        // TextView holds its text as a Spannable, which replaceUrlSpans checks for.
        if (isHtml && includeUrl) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            replaceUrlSpans();
        }
        if (gravity != -1) {
            messageView.setGravity(gravity);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelBtn.setText(cancelText);
        }
        if (!TextUtils.isEmpty(okText)) {
            okBtn.setText(okText);
        }

        // Hiding either button hides the divider, and the last check shows it again only when both
        // buttons are visible. For example, with cancel hidden and confirm visible, the line goes
        // GONE in the first branch and stays GONE.
        if (!visibleCancel) {
            cancelBtn.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
        }
        if (!visibleConfirm) {
            okBtn.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            okBtn.setVisibility(View.VISIBLE);
        }
        if (visibleCancel && visibleConfirm) {
            line.setVisibility(View.VISIBLE);
        }

        // Applies the argument to the fragment, which governs back-press and outside-touch cancel;
        // onKey reads the same field.
        setCancelable(cancelable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Makes this fragment the dialog's key, dismiss and show listener.
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_dialog_base_confirm, container, false);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        line = view.findViewById(R.id.line);
        cancelBtn = (TextView) view.findViewById(R.id.btnCancel);
        okBtn = (TextView) view.findViewById(R.id.btnConfirm);
        // Each button calls the callback first and dismisses after, so the callback runs while the
        // dialog is still showing.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        return view;

    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first so DialogFragment's own dismiss handling happens before dismissListener
        // is told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }

    }

    /**
     * When the dialog is not cancelable, returning true consumes back and escape, for both key
     * down and key up, so the dialog stays open. Any other key, or any key when the dialog is
     * cancelable, returns false for default handling.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (!cancelable && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            return true;
        }
        return false;
    }

    public void setListener(CancelCallback listener) {
        this.listener = listener;
    }

    /**
     * Sets the dismiss listener, which is separate from the button callback set by setListener.
     */
    public void setListener2(DialogEventListener dialogListener) {
        this.dismissListener = dialogListener;
    }


    /**
     * Collects options and writes them into a Bundle under the exact keys onActivityCreated reads,
     * so a key renamed on one side falls back to the reader's default. The callback is not put in
     * the Bundle; build assigns it to the new instance directly.
     */
    public static class ConfirmDialogBuilder {

        private String title;
        private String message;
        private boolean includeUrl;
        private boolean isHtml;
        private boolean visibleCancel = true;
        private boolean visibleConfirm = true;
        private CancelCallback listener;
        private String cancelText;
        private String confirmText;
        /**
         * Always written into the arguments, so built dialogs center the message unless setGravity
         * changes it.
         */
        private int gravity = Gravity.CENTER;
        private boolean cancelableFlag = true;

        public ConfirmDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelableFlag = cancelable;
            return this;
        }

        public ConfirmDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public ConfirmDialogBuilder setListener(CancelCallback listener) {
            this.listener = listener;
            return this;
        }

        public ConfirmDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setMessageHtml(String message, boolean html) {
            this.message = message;
            this.isHtml = html;
            return this;
        }

        /**
         * includeUrl has an effect only when html is also true.
         */
        public ConfirmDialogBuilder setMessageHtmlWithUrl(String message, boolean html, boolean includeUrl) {
            this.message = message;
            this.isHtml = html;
            this.includeUrl = includeUrl;
            return this;
        }

        public ConfirmDialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public ConfirmDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder setVisibleCancel(boolean visibleCancel) {
            this.visibleCancel = visibleCancel;
            return this;
        }

        public ConfirmDialogBuilder setVisibleConfirm(boolean visibleConfirm) {
            this.visibleConfirm = visibleConfirm;
            return this;
        }

        /**
         * Builds a new dialog on every call and shows it under the given tag.
         */
        public void show(FragmentManager fragmentManager, String key) {
            build().show(fragmentManager, key);
        }

        public BaseConfirmDialog build() {
            BaseConfirmDialog dialog = new BaseConfirmDialog();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putInt("gravity", gravity);
            args.putString("message", message);
            args.putBoolean("isHtml", isHtml);
            args.putBoolean("includeUrl", includeUrl);
            args.putBoolean("cancelable", cancelableFlag);
            args.putBoolean("isVisibleCancel", visibleCancel);
            args.putBoolean("isVisibleConfirm", visibleConfirm);
            args.putString("cancelText", cancelText);
            args.putString("confirmText", confirmText);
            dialog.setArguments(args);
            dialog.listener = listener;
            return dialog;
        }
    }

    /**
     * UnderlineSpan's updateDrawState turns the underline on; this override calls super and then
     * turns it off, so the link range is drawn without underline.
     */
    public class NoUnderLineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint tp) {
            super.updateDrawState(tp);
            tp.setUnderlineText(false);
        }

        public NoUnderLineSpan() {
        }

        public NoUnderLineSpan(Parcel src) {
            super(src);
        }
    }

    /**
     * Inner non-static class, so the getContext and startActivity calls below belong to the
     * enclosing fragment.
     */
    public class UrlClickSpan extends ClickableSpan {

        public URLSpan urlSpan;

        public UrlClickSpan(URLSpan urlSpan) {
            this.urlSpan = urlSpan;
        }

        @Override
        public void onClick(View widget) {
            // A missing span or an empty URL makes the tap do nothing.
            if (urlSpan == null || TextUtils.isEmpty(urlSpan.getURL())) {
                return;
            }
            // Opens the URL through the internal router when both the instance and its router
            // exist; otherwise it starts an ACTION_VIEW intent with the parsed URL as its data.
            if (KWInternal.getInstance() != null && KWInternal.getInstance().getRouter() != null) {
                KWInternal.getInstance().getRouter().kwOpenRouter(getContext(), urlSpan.getURL());
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlSpan.getURL()));
                startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
        }
    }
}

/*
 * Builds a confirmation AlertDialog whose texts travel in the fragment's argument Bundle. Each
 * text is stored either as a string or as a resource id under a separate key. The click listeners
 * are kept only in fields, not in the Bundle. onCreateDialog resolves each text through text(),
 * which prefers the resource id, and builds the dialog from them. Missing texts decide what is
 * shown: no title, a default OK label, or no negative button.
 */
package com.quarinex.component.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

/**
 * A question to confirm: an optional title, a message, a positive button and an optional
 * negative button, each calling its listener (the dialog closes after a tap). Texts are given as
 * strings or string resources.
 */
public class ConfirmDialog extends KidDialogFragment {

    /**
     * Keys for texts given as strings; the _RES keys below hold resource ids and win when
     * non-zero.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_POSITIVE = "positive";
    private static final String KEY_NEGATIVE = "negative";
    private static final String KEY_TITLE_RES = "title_res";
    private static final String KEY_MESSAGE_RES = "message_res";
    private static final String KEY_POSITIVE_RES = "positive_res";
    private static final String KEY_NEGATIVE_RES = "negative_res";

    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    /**
     * Null title or negative text leaves the title or the negative button out of the dialog.
     */
    public static ConfirmDialog newInstance(String title, String message, String positive,
                                            DialogInterface.OnClickListener positiveListener,
                                            String negative, DialogInterface.OnClickListener negativeListener) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_POSITIVE, positive);
        args.putString(KEY_NEGATIVE, negative);
        return make(args, positiveListener, negativeListener);
    }

    public static ConfirmDialog newInstance(String message, String positive,
                                            DialogInterface.OnClickListener positiveListener,
                                            String negative, DialogInterface.OnClickListener negativeListener) {
        return newInstance(null, message, positive, positiveListener, negative, negativeListener);
    }

    public static ConfirmDialog newInstance(String title, String message, String positive,
                                            DialogInterface.OnClickListener positiveListener) {
        return newInstance(title, message, positive, positiveListener, null, null);
    }

    /**
     * Never sets a title resource, so dialogs made this way have no title. A negative of 0 means
     * no negative button, because text() then finds no string either.
     */
    public static ConfirmDialog newInstance(int message, int positive, DialogInterface.OnClickListener positiveListener,
                                            int negative, DialogInterface.OnClickListener negativeListener) {
        Bundle args = new Bundle();
        args.putInt(KEY_MESSAGE_RES, message);
        args.putInt(KEY_POSITIVE_RES, positive);
        args.putInt(KEY_NEGATIVE_RES, negative);
        return make(args, positiveListener, negativeListener);
    }

    public static ConfirmDialog newInstance(int message, int positive, DialogInterface.OnClickListener positiveListener) {
        // 0 with a null listener means a single-button dialog.
        return newInstance(message, positive, positiveListener, 0, null);
    }

    /**
     * Same dialog as newInstance with the same arguments.
     */
    public static ConfirmDialog create(int message, int positive, DialogInterface.OnClickListener positiveListener,
                                       int negative, DialogInterface.OnClickListener negativeListener) {
        return newInstance(message, positive, positiveListener, negative, negativeListener);
    }

    public static ConfirmDialog createSingleButton(String message, String positive,
                                                   DialogInterface.OnClickListener positiveListener) {
        return newInstance(null, message, positive, positiveListener, null, null);
    }

    public static ConfirmDialog createTwoButton(String message, String positive,
                                                DialogInterface.OnClickListener positiveListener,
                                                String negative, DialogInterface.OnClickListener negativeListener) {
        return newInstance(null, message, positive, positiveListener, negative, negativeListener);
    }

    /**
     * The one place a dialog is built: the listeners are assigned directly to fields, next to the
     * arguments.
     */
    private static ConfirmDialog make(Bundle args, DialogInterface.OnClickListener positiveListener,
                                      DialogInterface.OnClickListener negativeListener) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(args);
        dialog.positiveListener = positiveListener;
        dialog.negativeListener = negativeListener;
        return dialog;
    }

    private String text(Bundle args, String key, String resKey) {
        // A missing resource key reads as 0, so the string key is used, and that may be null.
        // Example: message given as a resource gives getString(res); given as a string gives that
        // string.
        int res = args.getInt(resKey, 0);
        return res != 0 ? getString(res) : args.getString(key);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without arguments every text is null: no title, null message, an OK button and no
        // negative button.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        String title = text(args, KEY_TITLE, KEY_TITLE_RES);
        // Null and "" both leave the title out.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(text(args, KEY_MESSAGE, KEY_MESSAGE_RES));
        String positive = text(args, KEY_POSITIVE, KEY_POSITIVE_RES);
        // There is always a positive button; without a text it gets the platform's OK label. A
        // null listener still closes the dialog on tap.
        builder.setPositiveButton(TextUtils.isEmpty(positive) ? getString(android.R.string.ok) : positive,
                positiveListener);
        String negative = text(args, KEY_NEGATIVE, KEY_NEGATIVE_RES);
        // The negative button appears only with a non-empty text.
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, negativeListener);
        }
        return builder.create();
    }
}

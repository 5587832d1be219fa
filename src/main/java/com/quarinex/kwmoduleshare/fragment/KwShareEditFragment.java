/*
 * A dialog fragment with one text field. newInstance puts the starting text into the arguments and
 * keeps the subject as a plain field, and the positive button pushes the trimmed text into that
 * subject. Cancelling or dismissing emits nothing and never completes the subject.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import io.reactivex.subjects.PublishSubject;

/** Edits the poster's promotion text: "确定" emits the edited text to the poster page. */
public class KwShareEditFragment extends DialogFragment {

    private static final String KEY_CONTENT = "content";
    private PublishSubject<String> subject;

    public static KwShareEditFragment newInstance(String content, PublishSubject<String> subject) {
        KwShareEditFragment fragment = new KwShareEditFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        fragment.setArguments(args);
        // The subject cannot go into the arguments Bundle, so it lives only on this instance.
        // setRetainInstance keeps the instance, and with it the subject, across configuration
        // changes; a fragment recreated after process death has no subject, which the null check
        // in the button covers.
        fragment.subject = subject;
        fragment.setRetainInstance(true);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText editText = new EditText(requireContext());
        // Missing arguments give an empty field, and so does a null stored content, because
        // setText shows null as empty.
        editText.setText(getArguments() == null ? "" : getArguments().getString(KEY_CONTENT));
        return new AlertDialog.Builder(requireContext())
                .setTitle("编辑文案")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (subject != null) {
                        // "  hi " becomes "hi", and an all-space entry emits an empty string
                        // rather than nothing.
                        subject.onNext(editText.getText().toString().trim());
                    }
                })
                .create();
    }
}

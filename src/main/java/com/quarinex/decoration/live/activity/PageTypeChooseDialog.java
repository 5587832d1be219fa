/*
 * Shows a list dialog of the page kinds given to newInstance and, on a tap, opens that kind's link
 * through the Router. The list travels in the fragment arguments as a Serializable ArrayList, so
 * it survives the fragment being re-created. onCreateDialog reads it back from the arguments
 * rather than from a field.
 */
package com.quarinex.decoration.live.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.quarinex.decoration.live.model.PageItemModel;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.List;

/** Picks the kind of page to choose a live room slot's item from; the choice opens that page's link. */
public class PageTypeChooseDialog extends DialogFragment {

    public static PageTypeChooseDialog newInstance(List<PageItemModel> pages) {
        Bundle args = new Bundle();
        // A null list becomes an empty one, so the dialog then shows no items; the copy into an
        // ArrayList gives putSerializable a Serializable list type.
        args.putSerializable("pages", new ArrayList<>(pages == null ? new ArrayList<>() : pages));
        PageTypeChooseDialog dialog = new PageTypeChooseDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        @SuppressWarnings("unchecked")
        List<PageItemModel> pages = (List<PageItemModel>) requireArguments().getSerializable("pages");
        // names follows the order of pages, so the tapped index `which` points into both.
        String[] names = new String[pages.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = pages.get(i).getName();
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(names, (d, which) -> {
                    String link = pages.get(which).getLink();
                    // A missing or empty link does nothing, and the tap only closes the list.
                    if (!TextUtils.isEmpty(link)) {
                        Router.getInstance().build(link).navigation(requireActivity());
                    }
                })
                .create();
    }
}

/*
 * Edits a tag list as a single comma-separated text. Binding joins the tag texts with commas into
 * the field. Each edit clears the model's tags and rebuilds them from the text, so the tag list
 * always mirrors the text last entered.
 */
package com.quarinex.decoration.editer.itemview;

import android.text.TextUtils;
import android.view.View;

import com.quarinex.decoration.editer.model.CMS31200TagItemModel;
import com.quarinex.decoration.editer.model.CMS31200TagModel;

import java.util.ArrayList;
import java.util.List;

/** A tag field: its tags, separated by commas. */
public class CMS31200TagHolder extends EditRowHolder {

    public CMS31200TagHolder(View itemView) {
        super(itemView);
    }

    public void setData(CMS31200TagModel model) {
        label(model.getLabel());
        List<String> texts = new ArrayList<>();
        for (CMS31200TagItemModel tag : model.getTags()) {
            texts.add(tag.getText());
        }
        edit(TextUtils.join(",", texts), text -> {
            // The list is cleared and refilled in place, so anyone holding the list from getTags
            // sees the new tags.
            model.getTags().clear();
            // Splits on both the ASCII comma and the full-width comma, trims each part and drops
            // blank ones. For example, "red，, blue " becomes the two tags red and blue.
            for (String t : text.split("[,，]")) {
                if (!t.trim().isEmpty()) {
                    CMS31200TagItemModel tag = new CMS31200TagItemModel();
                    tag.setText(t.trim());
                    model.getTags().add(tag);
                }
            }
        });
    }
}

/*
 * Lists brands in a dialog, with a leading row for all brands, and reports the tapped row over the
 * event bus. Each row's click posts a BrandEvent that carries that row's brand and the whole list,
 * then closes the dialog. The rows are built once, in onCreateView, from the list given to
 * newInstance. The dialog does not listen for any reply.
 */
package com.quarinex.decoration.editer.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductBrandResponse;

import java.util.ArrayList;

import events.BrandEvent;

/** The platform's brands: a tap chooses one ("全部品牌" clears the filter) as a BrandEvent with the list. */
public class SelectBrandDialog extends DialogFragment {

    private ArrayList<ProductBrandResponse.ProductBrand> brands = new ArrayList<>();

    public static SelectBrandDialog newInstance(ArrayList<ProductBrandResponse.ProductBrand> brands) {
        SelectBrandDialog dialog = new SelectBrandDialog();
        // A null list keeps the empty default, so the dialog then shows only the all-brands row.
        if (brands != null) {
            dialog.brands = brands;
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_dialog_select_list, container, false);
        ((TextView) view.findViewById(R.id.select_title)).setText("选择品牌");
        LinearLayout listLayout = view.findViewById(R.id.select_list);
        // Passing null as the brand marks the first row as the no-brand choice in the event it
        // posts.
        addRow(inflater, listLayout, "全部品牌", null);
        for (ProductBrandResponse.ProductBrand brand : brands) {
            addRow(inflater, listLayout, brand.getBrandName(), brand);
        }
        return view;
    }

    private void addRow(LayoutInflater inflater, LinearLayout listLayout, String text, ProductBrandResponse.ProductBrand brand) {
        TextView row = (TextView) inflater.inflate(R.layout.decoration_dialog_select_item, listLayout, false);
        row.setText(text);
        row.setOnClickListener(v -> {
            BrandEvent event = new BrandEvent();
            // The brand is captured per row. It is null for the all-brands row and the tapped
            // brand otherwise.
            event.setInfo(brand);
            // The full list travels with every choice, the all-brands choice included.
            event.setAllList(brands);
            EventBusHelper.post(event);
            // Allowing state loss lets the click close the dialog even after the host activity has
            // saved its state.
            dismissAllowingStateLoss();
        });
        listLayout.addView(row);
    }
}

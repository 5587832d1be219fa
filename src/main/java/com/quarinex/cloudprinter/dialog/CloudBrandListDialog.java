/*
 * Shows the given makers' names in a plain list; a tap hands the maker in that row to the listener
 * and closes the dialog. Brands and listener arrive through the constructor and are kept only in
 * fields. The list of names is rebuilt from the brands each time the view is made.
 */
package com.quarinex.cloudprinter.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinex.cloudprinter.R;
import com.quarinex.cloudprinter.model.CloudPrintBrandModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the cloud printer maker from the list the service sent.
 */
public class CloudBrandListDialog extends DialogFragment {

    public interface OnBrandSelectedListener {
        void onBrandSelected(CloudPrintBrandModel brandModel);
    }

    private final List<CloudPrintBrandModel> brands;
    private final OnBrandSelectedListener listener;

    /**
     * The fragment manager recreates the dialog through this constructor, which gives it an empty
     * list and no listener.
     */
    public CloudBrandListDialog() {
        this(new ArrayList<CloudPrintBrandModel>(), null);
    }

    public CloudBrandListDialog(List<CloudPrintBrandModel> brands, OnBrandSelectedListener listener) {
        // A null list becomes an empty one, so the loop in onCreateView and getBrands never meet
        // null. A given list is kept as is, so getBrands returns the caller's own list.
        this.brands = brands == null ? new ArrayList<CloudPrintBrandModel>() : brands;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Brands and listener live only in fields, so a dialog the system recreates has neither: it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        View view = inflater.inflate(R.layout.dialog_cloud_brand_list, container, false);
        ListView listView = view.findViewById(R.id.lv_brand);
        List<String> names = new ArrayList<>();
        // Names are added in brand order, so row N shows brands.get(N); the click handler relies
        // on this to map a position back to a maker.
        for (CloudPrintBrandModel brand : brands) {
            names.add(brand.getPname());
        }
        listView.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (listener != null) {
                    // The maker is read from brands at click time, while the row labels were
                    // copied when the view was made.
                    listener.onBrandSelected(brands.get(position));
                }
                // Closes after any tap, even with no listener; allowing state loss keeps this from
                // throwing if the host has already saved its state.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    public List<CloudPrintBrandModel> getBrands() {
        return brands;
    }
}

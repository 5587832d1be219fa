/*
 * A checklist of stores for a campaign. newInstance copies each store, so ticking boxes changes
 * only the copies. "确定" posts the whole list of copies, with their select flags, as a
 * ShopListEvent when the dialog is selectable, then closes. When not selectable, the boxes are
 * disabled and the button only closes.
 */
package com.quarinex.decoration.marketing.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.dialog.KidDialogFragment;

import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.decoration.editer.model.ShopInfo;

import java.util.ArrayList;

import goodsevent.ShopListEvent;

/**
 * The stores a campaign runs in: ticks the selected ones; "确定" posts the list back (ShopListEvent).
 * Not selectable: shows the stores only.
 */
public class ShopChoiceDialog extends KidDialogFragment {
    private ArrayList<ShopInfo> shops = new ArrayList<>();
    /**
     * This value is read in onCreateView and on each button press. It must be set before the
     * dialog is shown for the boxes to reflect it.
     */
    private boolean selectable = true;

    /**
     * Only the store id, the name and the select flag are copied. A cancelled dialog therefore
     * leaves the caller's ShopInfo objects as they were.
     */
    public static ShopChoiceDialog newInstance(ArrayList<ShopInfo> shops) {
        ShopChoiceDialog dialog = new ShopChoiceDialog();
        if (shops != null) {
            for (ShopInfo s : shops) {
                ShopInfo copy = new ShopInfo();
                copy.setStoreid(s.getStoreid());
                copy.setStorename(s.getStorename());
                copy.setSelect(s.isSelect());
                dialog.shops.add(copy);
            }
        }
        return dialog;
    }

    /**
     * getInstance is the same as newInstance.
     */
    public static ShopChoiceDialog getInstance(ArrayList<ShopInfo> shops) {
        return newInstance(shops);
    }

    /**
     * Returns this, so it can be chained after newInstance.
     */
    public ShopChoiceDialog setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    /** A name some screens use for {@link #setSelectable}. */
    public ShopChoiceDialog setMultiSelect(boolean selectable) {
        return setSelectable(selectable);
    }

    /** A name some screens use for {@link #setSelectable}. */
    public ShopChoiceDialog setEditable(boolean editable) {
        return setSelectable(editable);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        for (final ShopInfo shop : shops) {
            CheckBox box = new CheckBox(getContext());
            box.setText(shop.getStorename());
            box.setChecked(shop.isSelect());
            box.setEnabled(selectable);
            // A tick writes straight into the copied ShopInfo. No event is posted until "确定" is
            // pressed.
            box.setOnCheckedChangeListener((b, checked) -> shop.setSelect(checked));
            list.addView(box);
        }
        // A height of 0 with weight 1 lets the list fill the space left over, so the button stays
        // visible below a long list.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView ok = new TextView(getContext());
        ok.setText("确定");
        ok.setPadding(24, 24, 24, 24);
        ok.setOnClickListener(v -> {
            // The event carries every store, ticked or not, so receivers filter on isSelect.
            if (selectable) {
                ShopListEvent event = new ShopListEvent();
                event.setShopList(shops);
                EventBusHelper.post(event);
            }
            // Both modes close the dialog. Only the selectable mode reports a result.
            dismiss();
        });
        root.addView(ok);
        return root;
    }
}

/*
 * Lists spec rows as text under a switch the user cannot toggle, so the open state follows the
 * data alone. setData replaces the rows and redraws them, and setDataNeedTrans first converts
 * saved goods lines into spec rows. The min and max price getters parse each row's fen price,
 * treating a missing or unparseable price as 0.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.format.AmountFormatter;

import com.quarinex.decoration.marketing.model.RequestGoodsInfo;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Form section "多规格": the spec rows (SKUs) of a campaign product with their campaign price and stock
 * (prices kept in fen, shown in yuan). Open when it holds rows; the lowest and highest campaign prices are read for
 * the commission and price checks.
 */
public class SpecsView extends SwitchSectionView {
    private final LinearLayout listLayout;
    private ArrayList<SpecsProductInfo> data = new ArrayList<>();
    private boolean canEdit = true;

    public SpecsView(Context context, AttributeSet attrs) {
        super(context, attrs, "多规格");
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(VERTICAL);
        addView(listLayout);
        // The switch is disabled so that only setData decides whether the section is open.
        switchView.setEnabled(false);
    }

    public ArrayList<SpecsProductInfo> getData() {
        return data;
    }

    public void setData(ArrayList<SpecsProductInfo> data) {
        // The list is kept as given. A null list becomes an empty one, which closes the section.
        this.data = data == null ? new ArrayList<SpecsProductInfo>() : data;
        setOpen(!this.data.isEmpty());
        listLayout.removeAllViews();
        for (SpecsProductInfo info : this.data) {
            TextView row = new TextView(getContext());
            row.setText(info.getSkuName() + "  " + AmountFormatter.formatHundredth(info.getPrice()) + "  " + info.getStock());
            listLayout.addView(row);
        }
    }

    /** Shows a saved campaign's goods rows (request form) as spec rows. */
    public void setDataNeedTrans(List<RequestGoodsInfo> goods) {
        ArrayList<SpecsProductInfo> list = new ArrayList<>();
        if (goods != null) {
            for (RequestGoodsInfo g : goods) {
                SpecsProductInfo info = new SpecsProductInfo();
                info.setSkuId(g.getSku_id());
                info.setSkuName(g.getGoods_name());
                // floor_price becomes the campaign price, and original_price the reference price.
                info.setSkuReferPrice(String.valueOf(g.getOriginal_price()));
                info.setPrice(String.valueOf(g.getFloor_price()));
                info.setStock(String.valueOf(g.getGoods_num()));
                list.add(info);
            }
        }
        setData(list);
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    private long price(SpecsProductInfo info) {
        try {
            return TextUtils.isEmpty(info.getPrice()) ? 0 : Long.parseLong(info.getPrice());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The lowest campaign price of the rows, in fen ("0" when there are none). */
    public String getZuidijia() {
        // Starts at Long.MAX_VALUE so that the first row sets the minimum. Prices "1200" and "900"
        // give "900", and a row with an unparseable price pulls the minimum to 0.
        long min = Long.MAX_VALUE;
        for (SpecsProductInfo info : data) {
            min = Math.min(min, price(info));
        }
        // An empty list would leave Long.MAX_VALUE, so 0 is returned instead.
        return String.valueOf(data.isEmpty() ? 0 : min);
    }

    /** The highest campaign price of the rows, in fen ("0" when there are none). */
    public String getZuigaojia() {
        // Starting at 0 makes an empty list give "0", and the result is never below 0.
        long max = 0;
        for (SpecsProductInfo info : data) {
            max = Math.max(max, price(info));
        }
        return String.valueOf(max);
    }
}

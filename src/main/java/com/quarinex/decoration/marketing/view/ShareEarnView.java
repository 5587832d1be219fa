/*
 * Three amount fields under a switch: the first shows whenever the section is open, and the second
 * and third only when the type is "5". Typed yuan is converted to fen with BigDecimal when read,
 * and saved fen is converted back to yuan text when shown.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * Form section "分享赚": the commission paid for a sale made through a share. Type "1" pays one amount
 * (getMoney); type "5" pays three levels (first, second, third). Amounts are typed in yuan and read in fen.
 */
public class ShareEarnView extends SwitchSectionView {
    private final EditText moneyEdit;
    private final EditText secondEdit;
    private final EditText thirdEdit;
    private String type = "1";
    private boolean createMode = true;

    public ShareEarnView(Context context, AttributeSet attrs) {
        super(context, attrs, "分享赚");
        moneyEdit = edit(context, "佣金(元)");
        secondEdit = edit(context, "二级佣金(元)");
        thirdEdit = edit(context, "三级佣金(元)");
        onSwitched(false);
    }

    private EditText edit(Context context, String hint) {
        EditText e = new EditText(context);
        e.setHint(hint);
        e.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addView(e);
        return e;
    }

    @Override
    protected void onSwitched(boolean open) {
        if (moneyEdit == null) {
            return;
        }
        moneyEdit.setVisibility(open ? View.VISIBLE : View.GONE);
        // Type "1", or any type other than "5", shows only the first amount.
        boolean levels = open && "5".equals(type);
        secondEdit.setVisibility(levels ? View.VISIBLE : View.GONE);
        thirdEdit.setVisibility(levels ? View.VISIBLE : View.GONE);
    }

    /**
     * Converts typed yuan to fen: "12.5" gives 1250, and "12.345" gives 1234 because longValue
     * drops the fraction. Empty or non-numeric text gives 0.
     */
    private static long fen(EditText e) {
        String s = e.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            return new java.math.BigDecimal(s).movePointRight(2).longValue();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * Converts saved fen to yuan text: "1250" gives "12.5" and "1200" gives "12". Non-numeric text
     * gives an empty field.
     */
    private static String yuan(String fen) {
        try {
            return new java.math.BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException ex) {
            return "";
        }
    }

    /** The commission in fen (type 5: the sum of the three levels). */
    public long getMoney() {
        // For example, levels of 10, 5 and 2 yuan give 1000 + 500 + 200 = 1700 fen.
        return "5".equals(type) ? fen(moneyEdit) + fen(secondEdit) + fen(thirdEdit) : fen(moneyEdit);
    }

    public long getFirstEarn() {
        return fen(moneyEdit);
    }

    public long getSecondEarn() {
        return fen(secondEdit);
    }

    public long getThirdEarn() {
        return fen(thirdEdit);
    }

    public String getType() {
        return type;
    }

    /** Shows a saved campaign's share type (share_key_type; 0 means no sharing). */
    public void setCurrentInfo(int shareKeyType) {
        // Zero or a negative type leaves both the type and the switch unchanged. onSwitched still
        // re-applies the field visibility for the current type.
        if (shareKeyType > 0) {
            type = String.valueOf(shareKeyType);
            setOpen(true);
        }
        onSwitched(isOpen());
    }

    /** Shows saved amounts (in fen): one amount, or the three levels. */
    public void setMoney(String... fen) {
        EditText[] edits = {moneyEdit, secondEdit, thirdEdit};
        // Values fill the fields in order. Values beyond the third are ignored, and fields with no
        // value are left untouched.
        for (int i = 0; i < fen.length && i < edits.length; i++) {
            edits[i].setText(yuan(fen[i]));
        }
    }

    public void setCreateMode(boolean createMode) {
        this.createMode = createMode;
        setEditable(createMode);
    }

    @Override
    public void setEditable(boolean editable) {
        super.setEditable(editable);
        moneyEdit.setEnabled(editable);
        secondEdit.setEnabled(editable);
        thirdEdit.setEnabled(editable);
    }
}

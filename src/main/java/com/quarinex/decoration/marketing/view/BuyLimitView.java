/*
 * Adds a number field to a switch section; the field shows only while the section is open and is
 * read back as the per-buyer limit.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/** Form section "限购": when open, how many pieces one buyer may take (the number typed; "0" when empty). */
public class BuyLimitView extends SwitchSectionView {
    private final EditText numEdit;

    public BuyLimitView(Context context, AttributeSet attrs) {
        super(context, attrs, "限购");
        numEdit = new EditText(context);
        numEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(numEdit);
        // The field starts hidden until a saved limit or the switch opens it.
        onSwitched(false);
    }

    @Override
    protected void onSwitched(boolean open) {
        numEdit.setVisibility(open ? VISIBLE : GONE);
    }

    public String getNum() {
        String num = numEdit.getText().toString().trim();
        return num.isEmpty() ? "0" : num;
    }

    /** A saved limit: open when it is above 0. */
    public void setNum(String num) {
        numEdit.setText(num);
        // Opens the section unless the text reads as "0": setNum("") and setNum("0") stay closed,
        // while setNum("5") opens it.
        setOpen(!"0".equals(getNum()));
    }
}

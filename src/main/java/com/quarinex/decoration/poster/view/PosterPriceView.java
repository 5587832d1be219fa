/*
 * Price text element of a poster: a RelativeLayout holding a bold TextView and an indicator view
 * shown in edit mode. setAttr styles the text from the parameters (size, color, gravity, line
 * limit, strike-through, padding and rounded background) and fills in the hint as the text.
 * Tapping the text opens PosterEditDialog with the current price minus a leading yen sign, and the
 * edited text is shown with its first character shrunk. The edit and preview paths differ in the
 * indicator's visibility, and both re-apply the background color and radius.
 */
package com.quarinex.decoration.poster.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import screen.ScreenUtil;

import com.quarinex.decoration.R;
import com.quarinex.decoration.poster.dialog.PosterEditDialog;
import com.quarinex.decoration.poster.model.ParamsInfo;
import com.quarinex.template.CmsUtil;

import poster.IPosterPrice;
import poster.PosterEditCallback;

public class PosterPriceView extends BasePosterView implements IPosterPrice {
    public RelativeLayout textLayout;
    public TextView textView;
    /**
     * Background drawable shared by the edit and preview paths. setAttr builds a separate local
     * drawable instead.
     */
    public GradientDrawable gd;
    /**
     * Indicator that is visible only in edit mode.
     */
    public View view;

    public PosterPriceView(final Context context) {
        textLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.decoration_poster_price_text_view, null);
        textView = textLayout.findViewById(R.id.text);
        view = textLayout.findViewById(R.id.view);
        textView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        textView.getPaint().setFakeBoldText(true);
        if (gd == null) {
            gd = new GradientDrawable();
        }
        this.context = context;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String price = textView.getText().toString();
                // Strips one leading "¥" so the dialog edits just the number. For example, "¥199"
                // becomes "199", while "199" passes through unchanged.
                if (!TextUtils.isEmpty(price) && price.startsWith("¥")) {
                    price = price.substring(1, price.length());
                }
                PosterEditDialog dialog = PosterEditDialog.newInstance("请输入内容", paramsInfo == null ? "" : price, true,paramsInfo.getAttr().isHaveEdit());
                dialog.setCallBack(new PosterEditCallback() {
                    @Override
                    public void onTextChanged(String s) {
                        String text = s;
                        // The first character of the returned text is drawn at 0.6 of the normal
                        // size.
                        SpannableString string = new SpannableString(text);
                        //缩小首个字符
                        string.setSpan(new RelativeSizeSpan((float) 0.6), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(string);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), null);
            }
        });
    }

    @Override
    public View getEditView() {
        if (gd == null) {
            gd = new GradientDrawable();
        }
        view.setVisibility(View.VISIBLE);
        // The background color goes through CmsUtil with white as the fallback, and the corner
        // radius is used as given.
        gd.setColor(CmsUtil.convertColor(paramsInfo.getAttr().getBackgourdColor(), "#ffffff"));
        gd.setCornerRadius(paramsInfo.getAttr().getBackgourdRadius());
        textView.setBackgroundDrawable(gd);
        return textLayout;
    }

    @Override
    public View getPreviewView() {
        if (gd == null) {
            gd = new GradientDrawable();
        }
        view.setVisibility(View.GONE);
        gd.setColor(CmsUtil.convertColor(paramsInfo.getAttr().getBackgourdColor(), "#ffffff"));
        gd.setCornerRadius(paramsInfo.getAttr().getBackgourdRadius());
        textView.setBackgroundDrawable(gd);
        return textLayout;
    }

    @Override
    public void getTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for an unrecognised string. The
        // attribute path instead goes through CmsUtil with a white fallback.
        textView.setTextColor(Color.parseColor(color));
    }

    @Override
    public View getView() {
        if (paramsInfo == null || paramsInfo.isEdit()) {
            return getEditView();
        } else {
            return getPreviewView();
        }
    }

    @Override
    public void setAttr() {
        if (paramsInfo != null && paramsInfo.getAttr() != null) {
            final ParamsInfo.Attr attr = paramsInfo.getAttr();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.toPx(attr.getTextSize()));
            textView.setTextColor(CmsUtil.convertColor(attr.getTextColor(), "#ffffff"));
            // Gravity code "0" aligns left and "2" aligns right. Any other value, including null,
            // centers the text.
            if (TextUtils.equals(attr.getTextGravity(), "0")) {
                //居左
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else if (TextUtils.equals(attr.getTextGravity(), "2")) {
                //居右
                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                //居中
                textView.setGravity(Gravity.CENTER);
            }
            // A value of 0 leaves the TextView's current max-lines setting unchanged.
            if (attr.getTextMaxLines() != 0) {
                textView.setMaxLines(attr.getTextMaxLines());
            }
            // The hint becomes the displayed price text and replaces anything edited earlier.
            textView.setText(attr.getHint());
            if (attr.isStrikeThru()) {
                // Strike-through is added to the existing paint flags, keeping the fake-bold
                // flag set in the constructor.
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // This local drawable shadows the gd field. setEditView and setPreviewView later put
            // the field drawable back as the background.
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(CmsUtil.convertColor(attr.getBackgourdColor(), "#ffffff"));
            gd.setCornerRadius(attr.getBackgourdRadius());
            textView.setBackgroundDrawable(gd);
            // Padding values are used as raw pixels, without the toPx conversion applied to the
            // text size.
            textView.setPadding(attr.getPaddingLeft(), attr.getPaddingTop(), attr.getPaddingRight(), attr.getPaddingBottom());
            // In preview, taps are disabled and the edit indicator is hidden, so the price cannot
            // be edited.
            if (!paramsInfo.isEdit()) {
                textView.setClickable(false);
                view.setVisibility(View.GONE);
                gd.setColor(CmsUtil.convertColor(paramsInfo.getAttr().getBackgourdColor(), "#ffffff"));
                gd.setCornerRadius(paramsInfo.getAttr().getBackgourdRadius());
                textView.setBackgroundDrawable(gd);
            }
        }
    }

    @Override
    public void setEditView() {
        // Acts only in edit mode. In preview the indicator stays hidden.
        if (paramsInfo == null || paramsInfo.isEdit()) {
            view.setVisibility(View.VISIBLE);
            gd.setColor(CmsUtil.convertColor(paramsInfo.getAttr().getBackgourdColor(), "#ffffff"));
            gd.setCornerRadius(paramsInfo.getAttr().getBackgourdRadius());
            textView.setBackgroundDrawable(gd);
        }
    }

    @Override
    public void setPreviewView() {
        view.setVisibility(View.GONE);
        gd.setColor(CmsUtil.convertColor(paramsInfo.getAttr().getBackgourdColor(), "#ffffff"));
        gd.setCornerRadius(paramsInfo.getAttr().getBackgourdRadius());
        textView.setBackgroundDrawable(gd);
    }
}

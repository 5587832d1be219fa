/*
 * Shows a picker with up to three wheels of options, configured entirely from a PickerConfig. The
 * constructor builds the views once. It inflates either a custom layout, handed to the config's
 * customLayout callback, or the default bar with a title and submit and cancel buttons styled from
 * the config. It then sets up the wheel container that WheelOptions drives. Data is loaded through
 * setPicker, setLinkagePicker or setNonLinkagePicker. The selected indexes are kept in the
 * config's option1 to option3, and refreshSelection pushes them to the wheels after each change to
 * the data or the selection. Submit reports the current indexes, and both buttons dismiss the
 * picker.
 */
package picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.WheelOptions;

import config.PickerConfig;

import java.util.List;

public class OptionsPicker<T> extends BasePickerView implements View.OnClickListener {

    private static final String SUBMIT_TAG = "submit";
    private static final String CANCEL_TAG = "cancel";
    /**
     * Created only at the end of initView, so every data and selection method depends on the
     * constructor having finished.
     */
    private WheelOptions<T> pickerView;

    public OptionsPicker(PickerConfig pickerConfig) {
        super(pickerConfig.context);
        mPickerOptions = pickerConfig;
        initView(pickerConfig.context);
    }

    private void initView(Context context) {
        setDialogOutSideCancelable();
        initViews();
        initAnim();
        initEvents();
        // With a custom listener, no button handlers or tags are set here, so the custom layout
        // must wire its own actions. It still needs an optionspicker LinearLayout, because that
        // view is looked up and cast below in both branches.
        if (mPickerOptions.customListener != null) {
            View view = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer);
            mPickerOptions.customListener.customLayout(view);
        } else {
            LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer);
            TextView title = (TextView) findViewById(R.id.tvTitle);
            RelativeLayout rv_top = (RelativeLayout) findViewById(R.id.rv_topbar);
            Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
            Button btnCancel = (Button) findViewById(R.id.btnCancel);
            // The tags let the single onClick tell the two buttons apart.
            btnSubmit.setTag(SUBMIT_TAG);
            btnCancel.setTag(CANCEL_TAG);
            btnSubmit.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            // Null or empty texts in the config fall back to the pickerview_submit and
            // pickerview_cancel strings; an empty title stays blank.
            btnSubmit.setText(TextUtils.isEmpty(mPickerOptions.textContentConfirm) ? context.getResources().getString(R.string.pickerview_submit) : mPickerOptions.textContentConfirm);
            btnCancel.setText(TextUtils.isEmpty(mPickerOptions.textContentCancel) ? context.getResources().getString(R.string.pickerview_cancel) : mPickerOptions.textContentCancel);
            title.setText(TextUtils.isEmpty(mPickerOptions.textContentTitle) ? "" : mPickerOptions.textContentTitle);
            btnSubmit.setTextColor(mPickerOptions.textColorConfirm);
            btnCancel.setTextColor(mPickerOptions.textColorCancel);
            title.setTextColor(mPickerOptions.textColorTitle);
            rv_top.setBackgroundColor(mPickerOptions.bgColorTitle);
            btnSubmit.setTextSize(mPickerOptions.textSizeSubmitCancel);
            btnCancel.setTextSize(mPickerOptions.textSizeSubmitCancel);
            title.setTextSize(mPickerOptions.textSizeTitle);
        }
        LinearLayout optionsPickerView = (LinearLayout) findViewById(R.id.optionspicker);
        optionsPickerView.setBackgroundColor(mPickerOptions.bgColorWheel);
        pickerView = new WheelOptions<>(optionsPickerView, mPickerOptions.isRestoreItem);

        if (mPickerOptions.optionsSelectChangeListener != null) {
            pickerView.setOptionsSelectChangeListener(mPickerOptions.optionsSelectChangeListener);
        }
        pickerView.setTextContentSize(mPickerOptions.textSizeContent);
        pickerView.setItemsVisible(mPickerOptions.itemsVisibleCount);
        pickerView.setAlphaGradient(mPickerOptions.isAlphaGradient);
        pickerView.setLabels(mPickerOptions.label1, mPickerOptions.label2, mPickerOptions.label3);
        pickerView.setTextXOffset(mPickerOptions.xOffsetOne, mPickerOptions.xOffsetTwo, mPickerOptions.xOffsetThree);
        pickerView.setCyclic(mPickerOptions.cyclic1, mPickerOptions.cyclic2, mPickerOptions.cyclic3);
        pickerView.setTypeface(mPickerOptions.font);
        setOutSideCancelable(mPickerOptions.cancelable);
        pickerView.setDividerColor(mPickerOptions.dividerColor);
        pickerView.setDividerType(mPickerOptions.dividerType);
        pickerView.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        pickerView.setTextColorOut(mPickerOptions.textColorOut);
        pickerView.setTextColorCenter(mPickerOptions.textColorCenter);
        pickerView.isCenterLabel(mPickerOptions.isCenterLabel);

    }

    /**
     * Reads the stored indexes rather than parameters, so a selection set before the data arrives
     * is applied once a picker method loads the lists.
     */
    private void refreshSelection() {
        if (pickerView != null) {
            pickerView.setCurrentItems(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
        }
    }

    public void setNonLinkagePicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        pickerView.setLinkage(false);
        pickerView.setNPicker(options1Items, options2Items, options3Items);
        refreshSelection();
    }

    public void setTwoLevelPicker(List<T> options1Items, List<List<T>> options2Items) {
        // Two levels use the linkage form with a null third list.
        setLinkagePicker(options1Items, options2Items, null);
    }

    public void setLinkagePicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        pickerView.setPicker(options1Items, options2Items, options3Items);
        refreshSelection();
    }

    public void setSelectOptionsTwo(int option1, int option2) {
        // Indexes that are not passed keep their stored values; for example, option3 stays
        // unchanged when only two are set.
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        refreshSelection();
    }

    public void setSelectOptionsThree(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        refreshSelection();
    }

    @Override
    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }

    @Override
    public void onClick(View v) {
        // Only the two default buttons register this handler, each tagged in initView, so the tag
        // shows which one was pressed.
        String tag = (String) v.getTag();
        if (tag.equals(SUBMIT_TAG)) {
            notifyOptionsSelect();
        } else if (tag.equals(CANCEL_TAG)) {
            if (mPickerOptions.cancelListener != null) {
                mPickerOptions.cancelListener.onClick(v);
            }
        }
        // The picker is dismissed after either button, once the submit or cancel callback has run.
        dismiss();
    }

    public void setPicker(List<T> optionsItems) {
        setLinkagePicker(optionsItems, null, null);
    }

    public void setSelectOptions(int option) {
        // Only the first index changes; option2 and option3 keep their stored values.
        mPickerOptions.option1 = option;
        refreshSelection();
    }

    public void setTitleText(String text) {
        // Looked up on each call and skipped when absent, so a custom layout without tvTitle
        // silently ignores the text.
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    public void notifyOptionsSelect() {
        if (mPickerOptions.optionsSelectListener != null) {
            int[] optionsCurrentItems = pickerView.getCurrentItems();
            // Indexes are read from the wheels at submit time, not from the stored option fields,
            // so they reflect any scrolling the user did. All three entries of the array are read.
            mPickerOptions.optionsSelectListener.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2], clickView);
        }
    }
}

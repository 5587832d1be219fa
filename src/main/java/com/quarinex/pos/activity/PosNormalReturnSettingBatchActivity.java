/*
 * Collects batch details for one returned item (batch number, start and end dates, a scanned code
 * and a quantity) and hands them back to the caller as an activity result. onCreate reads an
 * AddBatchInfo to edit and a QueryBatchInfo holding per-field "1"/"0" flags. The flags decide
 * which fields are cleared and locked and which ones checkInput requires. The date fields share a
 * single picker whose pickerType says which field a chosen date fills. Scanning goes through the
 * router, and the result comes back as an EventBus event, so registration in onCreate is paired
 * with unregistration in onDestroy.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.router.Router;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import filter.BatchNoInputFilter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import route.Route;

/**
 * 退货批号信息填写
 */
@Route(path = "normalreturnsettingbatch")
public class PosNormalReturnSettingBatchActivity extends BSBaseActivity {

    public TitleBarLayout titleBar;
    public EditText batchno;//批号
    public TextView stime;//生产日期
    public TextView etime;//到期时间
    public TextView number;//数量
    public TextView comfirm;//确定

    public EditText val_barcode;//效期码
    public ImageView iv_subtract;
    public ImageView iv_add;
    public ImageView iv_scan;

    /**
     * 0 when the picker was opened from stime and 1 when opened from etime; onTimeSelect reads it
     * to route the chosen date.
     */
    private int pickerType;
    /**
     * Rebuilt from timePicker on every date click; the picker's own finish button goes through
     * this field, so it always refers to the picker currently shown.
     */
    private TimePickerView pickerView;
    private TimePickerBuilder timePicker;

    /**
     * The entry passed in by the caller, or a new one; it is updated in place and returned as the
     * result.
     */
    private AddBatchInfo batchInfo;
    private QueryBatchInfoResponse.QueryBatchInfo queryBatchInfo;
    /**
     * Echoed back unchanged in the result so the caller can match the entry to its row; it is -1
     * when the caller passed none.
     */
    private int position;

    /**
     * Fails without a toast when the control info is absent. Otherwise each flag equal to "1"
     * makes its field required. The batch number is trimmed before the empty check, but the date
     * texts are not.
     */
    private boolean checkInput() {
        if (queryBatchInfo == null) {
            return false;
        }
        if (queryBatchInfo != null
                && TextUtils.equals(queryBatchInfo.getIsBatchNum(), "1")
                && TextUtils.isEmpty(batchno.getText().toString().trim())) {
            showToast("请输入批号");
            return false;
        }
        if (queryBatchInfo != null
                && TextUtils.equals(queryBatchInfo.getIsProductDate(), "1")
                && TextUtils.isEmpty(stime.getText().toString())) {
            showToast("请输入生产日期");
            return false;
        }
        if (queryBatchInfo != null
                && TextUtils.equals(queryBatchInfo.getIsExpirateDate(), "1")
                && TextUtils.isEmpty(etime.getText().toString())) {
            showToast("请输入到期日期");
            return false;
        }
        // Empty text and "0" are both rejected, so a returned entry always carries a nonzero
        // count.
        if (TextUtils.isEmpty(number.getText().toString()) || Integer.valueOf(number.getText().toString().trim()) == 0) {
            showToast("请输入退货数量");
            return false;
        }
        return true;
    }

    /**
     * Gives eight digits, year then month then day, and this is the text stored in both the view
     * and batchInfo.
     */
    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    /**
     * Only configures the builder; nothing is shown until a date field's click listener builds and
     * shows it.
     */
    private void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // Starts the picker at the current day.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 12, 31);
        // Writes the same formatted text to the field and to batchInfo so the view and the
        // returned entry stay in step; pickerType values other than 0 and 1 are ignored.
        timePicker = new TimePickerBuilder(PosNormalReturnSettingBatchActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (pickerType == 0) {
                    stime.setText(formatDate(date));
                    batchInfo.setStartTime(formatDate(date));
                } else if (pickerType == 1) {
                    etime.setText(formatDate(date));
                    batchInfo.setEndTime(formatDate(date));
                }
            }
        })
                .setDate(selectedDate)
                .setRangeDate(startDate, endDate)
                .setLayoutRes(R.layout.pos_pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish button, so confirming the date
                        // goes through this listener.
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the current selection to onTimeSelect, and
                                // that has to happen before dismiss closes the picker.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line_color));
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_order_return_setting_batch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar = findViewById(R.id.title_bar);
        batchno = findViewById(R.id.batchno);
        stime = findViewById(R.id.stime);
        etime = findViewById(R.id.etime);
        number = findViewById(R.id.number);
        comfirm = findViewById(R.id.comfirm);

        val_barcode = findViewById(R.id.val_barcode);
        iv_subtract = findViewById(R.id.iv_subtract);
        iv_add = findViewById(R.id.iv_add);
        iv_scan = findViewById(R.id.iv_scan);

        // Registered first so scan events can reach onEventMainThread; onDestroy unregisters.
        EventBusHelper.register(PosNormalReturnSettingBatchActivity.this);
        StatusBarUtil.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);

        TitleBarHelper.setupTitleBarWithBack(titleBar, PosNormalReturnSettingBatchActivity.this, "选择效期");

        // Null when the screen opens for a new entry rather than an edit.
        batchInfo = getIntent().getParcelableExtra("batchinfo");
        queryBatchInfo = (QueryBatchInfoResponse.QueryBatchInfo) getIntent().getSerializableExtra("querybatchinfo");
        // Without the flags no field can be enabled or checked, so the screen closes at once.
        if(queryBatchInfo==null){
            showToast("效期录入控制信息不能为空");
            finishActivity();
            return;
        }

        BatchNoInputFilter inputFilter = new BatchNoInputFilter();
        batchno.setFilters(new InputFilter[]{
                inputFilter
        });

        position = getIntent().getIntExtra("pos", -1);


        // A new entry starts blank; an existing one is copied into the views and its batch number
        // is locked.
        if (batchInfo == null) {
            batchInfo = new AddBatchInfo();
        } else {

            // A comma-joined batch number holds every field: "A,B,C,D" puts A in batchno, B and C
            // in the date fields and batchInfo, and D in val_barcode. With three parts or fewer,
            // none of the fields are filled.
            if (batchInfo.getBatchNo().contains(",")) {
                String[] data = batchInfo.getBatchNo().split(",");
                if (data.length > 3) {
                    batchno.setText(data[0]);
                    stime.setText(data[1]);
                    etime.setText(data[2]);
                    batchInfo.setStartTime(data[1]);
                    batchInfo.setEndTime(data[2]);
                    val_barcode.setText(data[3]);
                }
            } else {
                batchno.setText(batchInfo.getBatchNo());
                stime.setText(batchInfo.getStartTime());
                etime.setText(batchInfo.getEndTime());
                val_barcode.setText(batchInfo.getValBarCode());
            }
            batchno.setFocusable(false);
            batchno.setFocusableInTouchMode(false);
            // Concatenating with "" turns the int count into text, so a count of 2 shows as "2".
            number.setText(batchInfo.getNumber() + "");
        }

        // A flag of "0" clears the field and keeps it from being edited. For the date fields, any
        // other value attaches a click listener that opens the picker.
        if (queryBatchInfo != null) {
            if (TextUtils.equals(queryBatchInfo.getIsBatchNum(), "0")) {
                batchno.setText("");
                batchno.setFocusable(false);
                batchno.setFocusableInTouchMode(false);
            }
            if (TextUtils.equals(queryBatchInfo.getIsProductDate(), "0")) {
                stime.setText("");
                stime.setClickable(false);
            } else {
                stime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceUtil.hideSoftInput(getWindow().getDecorView());
                        pickerType = 0;
                        // Restricts the picker to year, month and day; the type has to be set
                        // before build for it to take effect.
                        timePicker.setType(new boolean[]{true, true, true, false, false, false});
                        pickerView = timePicker.build();
                        pickerView.show();
                    }
                });
            }

            if (TextUtils.equals(queryBatchInfo.getIsExpirateDate(), "0")) {
                etime.setText("");
                etime.setClickable(false);
            } else {
                etime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceUtil.hideSoftInput(getWindow().getDecorView());
                        pickerType = 1;
                        timePicker.setType(new boolean[]{true, true, true, false, false, false});
                        pickerView = timePicker.build();
                        pickerView.show();
                    }
                });
            }
        }

        // Called after the listeners are attached; those listeners only read timePicker when
        // clicked, so by then it has been set.
        initTimePicker();

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkInput()) {
                    return;
                }
                batchInfo.setBatchNo(batchno.getText().toString());
                // Safe to parse here because checkInput has already rejected empty text.
                batchInfo.setNumber(Integer.valueOf(number.getText().toString()));
                batchInfo.setValBarCode(val_barcode.getText().toString());
                Intent intent = new Intent();
                // The cast picks the Parcelable overload of putExtra, which matches how onCreate
                // reads "batchinfo".
                intent.putExtra("batchinfo", (android.os.Parcelable) batchInfo);
                intent.putExtra("pos", position);
                setResult(RESULT_OK, intent);
                finishActivity();
            }
        });

        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared so that a scan returning no code leaves the field empty instead of
                // keeping the old value.
                val_barcode.setText("");
                // The callback name "queryValCode" is the tag onEventMainThread filters on when
                // the scan result arrives.
                Router.getInstance().build("lsscan")
                        .withString("type", "3")
                        .withString("callbackName", "queryValCode")
                        .navigation(mContext);
            }
        });
        iv_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at zero: "1" becomes "0" and "0" stays "0". Text that does not parse is
                // logged and left unchanged.
                String val = number.getText().toString().trim();
                try {
                    int v = Integer.parseInt(val);
                    if (v > 0) {
                        number.setText(String.valueOf(v - 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one, so "3" becomes "4"; text that does not parse is logged and left
                // unchanged.
                String val = number.getText().toString().trim();
                try {
                    int v = Integer.parseInt(val);
                    number.setText(String.valueOf(v + 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(PosNormalReturnSettingBatchActivity.this);
    }

    /**
     * This screen uses no presenter.
     */
    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    /**
     * Handles only events tagged "queryValCode", the tag sent by iv_scan, and ignores an empty
     * scan result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        String h5CallBackData = event.getH5CallBack();
        if (!TextUtils.equals("queryValCode", h5CallBackData)) {
            return;
        }
        String code = event.getScanResult();
        if (!TextUtils.isEmpty(code)) {
            val_barcode.setText(code);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer URL comes from the launching intent and is null when there is no intent or no
        // such extra.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosNormalReturnSettingBatchActivity",
                "com.quarinex.pos.activity.PosNormalReturnSettingBatchActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }
}

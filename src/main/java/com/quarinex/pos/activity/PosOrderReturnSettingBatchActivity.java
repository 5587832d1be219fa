/*
 * Lets a user enter or edit the batch details for one returned product line and hands them back to
 * the calling screen. The details are a validity barcode, a batch number, production and expiry
 * dates and a return quantity. onCreate reads the product, any existing batch entry and the
 * batch-control rules from the intent. It prefills the views and disables the fields those rules
 * exclude. Both date fields share one picker, whose selection writes to the view and to batchInfo,
 * and a barcode scan runs in a routed screen whose result comes back over the event bus. Confirm
 * runs validateInput, then confirmBatchNo, then returnResult, which checks the quantity and sets
 * RESULT_OK with the entry and its positions.
 */
package com.quarinex.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.BatchInfo;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.pos.model.SubItemInfo;
import com.quarinex.router.Router;

import callback.CancelCallback;

import app.format.ToastUtils2;

import filter.BatchNoInputFilter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import route.Route;

/**
 * Registered with the router under this path, so other screens open it by that name.
 */
@Route(path = "orderreturnsettingbatch")
public class PosOrderReturnSettingBatchActivity extends BSBaseActivity {

    /**
     * Views are bound by id at the start of onCreate, before any early exit, so every handler
     * below can use them.
     */
    public TitleBarLayout titleBar;
    public EditText batchNoInput;
    public TextView startTimeView;
    public TextView endTimeView;
    public TextView numberView;
    public TextView confirmView;
    public EditText valBarcodeInput;
    public ImageView subtractView;
    public ImageView addView;
    public ImageView scanView;

    // 0: 生产日期, 1: 到期日期
    private int dateType;
    /**
     * Configured once in initDatePicker; each date click adjusts its column type and builds a
     * fresh timePicker, which the finish button in the custom layout then reads back.
     */
    private TimePickerBuilder datePicker;
    private TimePickerView timePicker;

    /**
     * Entry being edited. It starts from the "batchinfo" extra or empty, collects picked dates,
     * batch number, barcode and quantity, and is returned as the result.
     */
    private AddBatchInfo batchInfo;
    /**
     * Rules saying which fields must or must not be filled; the screen closes at once without
     * them.
     */
    private QueryBatchInfoResponse.QueryBatchInfo queryBatchInfo;
    /**
     * Original sale line, used for the batch numbers it was sold with and for how many units
     * remain returnable.
     */
    private AfterSaleProductInfo productInfo;
    /**
     * Echoed back in the result together with parentPos so the caller can place the entry.
     */
    private int pos;
    private int parentPos;

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_order_return_setting_batch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        batchNoInput = (EditText) findViewById(R.id.batchno);
        startTimeView = (TextView) findViewById(R.id.stime);
        endTimeView = (TextView) findViewById(R.id.etime);
        numberView = (TextView) findViewById(R.id.number);
        confirmView = (TextView) findViewById(R.id.comfirm);
        valBarcodeInput = (EditText) findViewById(R.id.val_barcode);
        subtractView = (ImageView) findViewById(R.id.iv_subtract);
        addView = (ImageView) findViewById(R.id.iv_add);
        scanView = (ImageView) findViewById(R.id.iv_scan);

        // Paired with the unregister in onDestroy, this lets onEventMainThread receive scan
        // results while the screen exists.
        EventBusHelper.register(this);
        StatusBarUtil.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBar(titleBar, this, "选择效期");

        productInfo = getIntent().getParcelableExtra("info");
        batchInfo = getIntent().getParcelableExtra("batchinfo");
        queryBatchInfo = (QueryBatchInfoResponse.QueryBatchInfo) getIntent().getSerializableExtra("querybatchinfo");
        pos = getIntent().getIntExtra("pos", 0);
        // Defaults to -1; when the product has sub items, checkReturnNumber rejects that value as
        // out of range.
        parentPos = getIntent().getIntExtra("parentPos", -1);
        batchNoInput.setFilters(new InputFilter[]{new BatchNoInputFilter()});
        // Without the rules no field can be configured, so the screen closes, and the return keeps
        // the rest of onCreate from using a null object.
        if (queryBatchInfo == null) {
            ToastUtils2.show(this, "效期管理档案不能为空");
            finishActivity();
            return;
        }
        if (batchInfo == null) {
            batchInfo = new AddBatchInfo();
        } else {
            // Prefills from the existing entry; moving the cursor to the end lets further typing
            // append to the barcode.
            valBarcodeInput.setText(batchInfo.getValBarCode());
            valBarcodeInput.setSelection(valBarcodeInput.length());
            batchNoInput.setText(batchInfo.getBatchNo());
            startTimeView.setText(batchInfo.getStartTime());
            endTimeView.setText(batchInfo.getEndTime());
            numberView.setText(batchInfo.getNumber() + "");
        }

        // Excluded fields are disabled and show a dash placeholder; the scan button is hidden too,
        // since its result would land in a disabled field.
        if (queryBatchInfo.isMustNotInputValidateCode()) {
            valBarcodeInput.setHint("--  ");
            valBarcodeInput.setEnabled(false);
            scanView.setVisibility(View.GONE);
        }
        if (queryBatchInfo.isMustNotInputBatchNo()) {
            batchNoInput.setEnabled(false);
            batchNoInput.setHint("--  ");
        }
        if (queryBatchInfo.isMustNotInputProduceDate() == true) {
            startTimeView.setClickable(false);
            startTimeView.setHint("--  ");
        } else {
            startTimeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceUtil.hideSoftInput(getWindow().getDecorView());
                    dateType = 0;
                    // Each open narrows the picker to year, month and day, overriding the hour and
                    // minute columns set in initDatePicker, and builds a new view so the change
                    // applies; dateType tells onTimeSelect which field to fill.
                    datePicker.setType(new boolean[]{true, true, true, false, false, false});
                    timePicker = datePicker.build();
                    timePicker.show();
                }
            });
        }
        // The expiry date can only be picked when the rules require it.
        if (queryBatchInfo.isMustInputExpireDate() == false) {
            endTimeView.setHint("--  ");
            endTimeView.setClickable(false);
        } else {
            endTimeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceUtil.hideSoftInput(getWindow().getDecorView());
                    dateType = 1;
                    datePicker.setType(new boolean[]{true, true, true, false, false, false});
                    timePicker = datePicker.build();
                    timePicker.show();
                }
            });
        }
        // Built after the listeners are attached; clicks can only happen after onCreate returns,
        // so datePicker is set by the time any handler uses it.
        initDatePicker();
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateInput()) {
                    return;
                }
                // The batch number is checked against the original sale only after every required
                // field has passed.
                confirmBatchNo(batchNoInput.getText().toString());
            }
        });
        scanView.setOnClickListener(new View.OnClickListener() {
            // 跳转到h5扫码
            @Override
            public void onClick(View v) {
                // The field is cleared before scanning; the callback name sent here must match the
                // one onEventMainThread checks for.
                valBarcodeInput.setText("");
                Router.getInstance().build("lsscan")
                        .withString("type", "3")
                        .withString("callbackName", "queryValCode")
                        .navigation(mContext);
            }
        });
        subtractView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = numberView.getText().toString().trim();
                try {
                    int numInt = Integer.parseInt(num);
                    // Stops at zero, so "1" becomes "0" and a further tap changes nothing;
                    // non-numeric text throws, is caught, and leaves the value unchanged.
                    if (numInt > 0) {
                        numberView.setText(String.valueOf(--numInt));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String num = numberView.getText().toString().trim();
                try {
                    int numInt = Integer.parseInt(num);
                    // No upper bound here; the returnable limit is enforced only on confirm by
                    // checkReturnNumber.
                    numberView.setText(String.valueOf(++numInt));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referring page id comes from the "key_refer_url" extra, or is null without an
        // intent, and is passed to Monitor with this screen's class name on every resume.
        String referPageId;
        if(getIntent()!=null) {
            referPageId = getIntent().getStringExtra("key_refer_url");
        } else {
            referPageId = null;
        }
        Monitor.onMonitorEnter(this,"com.quarinex.pos.activity.PosOrderReturnSettingBatchActivity","com.quarinex.pos.activity.PosOrderReturnSettingBatchActivity","onResume",false, new Object[0],null, void.class,0, (String)null,(String)null,"",null, null,null,referPageId);
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false, so only one
     * message appears at a time. Dates are read from batchInfo, not from the views, so they count
     * only once the picker has set them or the prefilled entry carried them.
     */
    private boolean validateInput() {
        if (queryBatchInfo == null) {
            showToast("效期录入控制信息不能为空");
            return false;
        }
        if (queryBatchInfo.isMustInputValidateCode()) {
            String val = valBarcodeInput.getText().toString();
            if (TextUtils.isEmpty(val)) {
                showToast("请输入效期条码");
                return false;
            }
        }
        if (queryBatchInfo.isMustInputBatchNo()) {
            String batchno = batchNoInput.getText().toString().trim();
            if (TextUtils.isEmpty(batchno)) {
                showToast("请输入批号");
                return false;
            }
        }
        if (queryBatchInfo.isMustInputProduceDate()) {
            String stime = batchInfo.getStartTime();
            if (TextUtils.isEmpty(stime)) {
                showToast("请输入生产日期");
                return false;
            }
        }
        if (queryBatchInfo.isMustInputExpireDate()) {
            String etime = batchInfo.getEndTime();
            if (TextUtils.isEmpty(etime)) {
                showToast("请输入到期日期");
                return false;
            }
        }
        // An empty quantity and a zero quantity both fail with the same message.
        if (TextUtils.isEmpty(numberView.getText().toString())) {
            showToast("请输入退货数量");
            return false;
        }
        String num = numberView.getText().toString().trim();
        if (Integer.parseInt(num) == 0) {
            showToast("请输入退货数量");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so a finished screen no longer receives scan
        // events.
        EventBusHelper.unregister(this);
    }

    private void initDatePicker() {
        // The picker opens on today's date.
        Calendar seleteddate = Calendar.getInstance();
        seleteddate.set(seleteddate.get(Calendar.YEAR), seleteddate.get(Calendar.MONTH), seleteddate.get(Calendar.DATE));
        final Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 1, 1);
        final Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 12, 31);
        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The same formatted string goes to the view and to batchInfo, so what the user
                // sees, what validateInput checks and what is returned agree.
                if (dateType == 0) {
                    startTimeView.setText(formatDate(date));
                    batchInfo.setStartTime(formatDate(date));
                } else if (dateType == 1) {
                    endTimeView.setText(formatDate(date));
                    batchInfo.setEndTime(formatDate(date));
                }
            }
        }).setDate(seleteddate)
                .setRangeDate(startDate, endDate)
                .setLayoutRes(R.layout.pos_pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel selection to onTimeSelect,
                                // and dismiss then closes it; timePicker is always the most
                                // recently built picker.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line_color));
    }

    private String formatDate(Date date) {
        // Produces eight digits with no separators: the year, then a two-digit month and a
        // two-digit day, so the fifth of March ends in 0305. A new formatter is created on each
        // call.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(date);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // Other scans may post this event type; only results tagged "queryValCode" are taken, and
        // an empty result leaves the field as it was.
        String h5Callback = event.getH5CallBack();
        if (TextUtils.equals("queryValCode", h5Callback)) {
            String scanResult = event.getScanResult();
            if (!TextUtils.isEmpty(scanResult)) {
                valBarcodeInput.setText(scanResult);
            }
        }
    }

    private void confirmBatchNo(final String batchNo) {
        // A batch number the original sale does not contain needs the user's confirmation.
        // Cancelling keeps the screen open with nothing saved, while confirming saves and returns
        // just as a matching number does.
        if (!hasBatchNo(batchNo)) {
            CancelCallback callback = new CancelCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    batchInfo.setBatchNo(batchNo);
                    returnResult();
                }
            };
            // 批号不匹配
            BaseConfirmDialog confirmDialog = BaseConfirmDialog.createTitled("输入批号不正确", "此效期批号" + batchNo + "不是原单销售效期批号，确认退货?", false, callback);
            showErrorDialog(confirmDialog);
        } else {
            batchInfo.setBatchNo(batchNo);
            returnResult();
        }
    }

    /**
     * Linear search over the product's sold batches using TextUtils.equals, so two nulls match; a
     * missing list gives false.
     */
    private boolean hasBatchNo(String batchNo) {
        if (productInfo.getItemBatchInfo() != null) {
            for (BatchInfo batchInfo : productInfo.getItemBatchInfo()) {
                String tmp = batchInfo.getBatchNo();
                if (TextUtils.equals(tmp, batchNo)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * If the quantity check fails the screen stays open and nothing is returned, although the
     * batch number is already set on batchInfo.
     */
    private void returnResult() {
        if (!checkReturnNumber()) {
            return;
        }
        // The barcode is copied into the entry only here, at return time.
        batchInfo.setValBarCode(valBarcodeInput.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("batchinfo", (android.os.Parcelable) batchInfo);
        intent.putExtra("pos", pos);
        intent.putExtra("parentPos", parentPos);
        setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    /**
     * Compares the entered quantity with what remains returnable, which is traded minus refunded.
     * For a product with sub items this is taken from the sub item at parentPos, otherwise from
     * the product. For example, traded 5 and refunded 2 leaves 3, so entering 4 gives compareTo 1
     * and is refused while 3 passes.
     */
    private boolean checkReturnNumber() {
        String num = numberView.getText().toString();
        BigDecimal numB = new BigDecimal(num);
        List<SubItemInfo> subItemInfos = productInfo.getSubItemList();
        if (subItemInfos != null && !subItemInfos.isEmpty()) {
            // parentPos must be a valid index into the sub-item list; the default of -1 fails
            // here.
            if (parentPos < 0 || parentPos >= productInfo.getSubItemList().size()) {
                showToast("子商品下标不在组合商品列表中");
                return false;
            }
            SubItemInfo subItemInfo = subItemInfos.get(parentPos);
            if (subItemInfo == null) {
                showToast("子商品信息为空");
                return false;
            }
            BigDecimal refundNumberBD = new BigDecimal(subItemInfo.getTradeNum() - subItemInfo.getRefundNum());
            int compareResult = numB.compareTo(refundNumberBD);
            if (compareResult == 1) {
                showToast("输入数量不能大于可退数量");
                return false;
            }
        } else {
            BigDecimal refundNumberBD = new BigDecimal(productInfo.getTradeNum() - productInfo.getRefundNum());
            int compareResult = numB.compareTo(refundNumberBD);
            if (compareResult == 1) {
                showToast("输入数量不能大于可退数量");
                return false;
            }
        }
        // The quantity is stored into the entry only after it has passed the limit check.
        batchInfo.setNumber(Integer.valueOf(num));
        return true;
    }
}

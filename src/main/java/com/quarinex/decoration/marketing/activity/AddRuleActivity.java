/*
 * Lets the user set up sign-up rules for an event: a closing time, which fill-in fields applicants
 * must complete, whether sign-ups need review, a head-count limit and a notice text, then returns
 * the edited AddRuleInfo as the activity result. The rule object comes from the "ruleinfo" extra,
 * or a new one is made; the five built-in fields are merged into its field list, and that list is
 * shown as wrapping chips in a RecyclerView. Click handlers and text watchers write into ruleInfo
 * as the user works, and the field sub-screen "addsinglerule" (request 100) appends or replaces
 * chips. Commit checks that at least one field is selected, then hands ruleInfo back.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.AddRuleInfo;
import com.quarinex.decoration.marketing.model.AddRuleInfo.SingleRuleInfo;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import app.format.DateUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import route.Route;

/**
 * 定义报名规则
 */
@Route(path = "addrule")
public class AddRuleActivity extends BSBaseActivity {

    public TitleBarLayout titleBar;
    public TextView dateText;
    public TextView addButton;
    public TextView editButton;
    public RecyclerView recyclerView;
    public ImageView examineIcon;
    public EditText numberEdit;
    public EditText noticeEdit;
    public TextView countText;
    public TextView commitButton;
    private AddRuleInfo ruleInfo;
    private TimePickerView timePicker;
    private TimePickerBuilder timePickerBuilder;
    /**
     * Picked closing time in milliseconds; ruleInfo keeps the same moment in seconds.
     */
    private long selectedTime;
    /**
     * When true, tapping a chip opens it for editing instead of toggling its selection; flipped by
     * the edit button.
     */
    private boolean editMode;
    private FlexboxLayoutManager flexLayoutManager;
    private FillInfoAdapter adapter;
    private int reviewState = 1;//报名审核 1开启  2 关闭
    private ArrayList<SingleRuleInfo> fillInfoList = new ArrayList<>();//报名信息
    private int formType = 0;//0:设置 1:查看 2:编辑

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_add_rule;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Referrer passed to Monitor, or null when the activity has no intent.
        String referUrl = getIntent() != null
                ? getIntent().getStringExtra("key_refer_url")
                : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.AddRuleActivity",
                "com.quarinex.decoration.marketing.activity.AddRuleActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        dateText = findViewById(R.id.date);
        addButton = findViewById(R.id.add);
        editButton = findViewById(R.id.edit);
        recyclerView = findViewById(R.id.recycler_view);
        examineIcon = findViewById(R.id.examine);
        numberEdit = findViewById(R.id.number);
        noticeEdit = findViewById(R.id.notice);
        countText = findViewById(R.id.count);
        commitButton = findViewById(R.id.commit);
        StatusBarUtil.setStatusBarColor(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.configureTitleBarThemed(titleBar, this, "设置报名规则", null, true);
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
        // "form" picks the mode described on formType and defaults to 0 (set up).
        ruleInfo = (AddRuleInfo) getIntent().getSerializableExtra("ruleinfo");
        formType = getIntent().getIntExtra("form", 0);
        if (ruleInfo == null) {
            ruleInfo = new AddRuleInfo();
        }
        // Must run before the check below, which reads indices 0 and 1 of the built-in list (name
        // and phone).
        initDefaultFields();
        // For a new rule, name and phone start selected and the built-in items themselves become
        // the rule's list, so later selection toggles change both lists at once.
        if (ruleInfo.getApply_fill_info().isEmpty()) {
            fillInfoList.get(0).setSelect(true);
            fillInfoList.get(1).setSelect(true);
            ruleInfo.getApply_fill_info().addAll(fillInfoList);
        } else {
            mergeFillInfo();
        }
        initView();
    }

    /**
     * 合并填写信息
     */
    private void mergeFillInfo() {
        //合并默认信息
        for (int i = 0; i < ruleInfo.getApply_fill_info().size(); i++) {
            for (int j = 0; j < fillInfoList.size(); j++) {
                if (TextUtils.equals(ruleInfo.getApply_fill_info().get(i).getName(), fillInfoList.get(j).getName())) {
                    if (ruleInfo.getApply_fill_info().get(i).isSelect()) {
                        fillInfoList.get(j).setSelect(true);
                        fillInfoList.get(j).setRequired(ruleInfo.getApply_fill_info().get(i).getRequired());
                    }
                }
            }
        }
        //之前自定义的
        for (SingleRuleInfo info : ruleInfo.getApply_fill_info()) {
            // Any name outside the five built-ins counts as custom and is force-selected.
            if (!info.getName().equals("姓名")
                    && !info.getName().equals("手机号码")
                    && !info.getName().equals("宝宝生日")
                    && !info.getName().equals("宝宝性别")
                    && !info.getName().equals("家庭住址")) {
                info.setSelect(true);
                fillInfoList.add(info);
            }
        }
        // Cleared first so the merged items replace the incoming ones rather than being appended
        // after them.
        ruleInfo.getApply_fill_info().clear();
        ruleInfo.getApply_fill_info().addAll(fillInfoList);
    }

    /**
     * Builds the five built-in fields in the order onCreate and mergeFillInfo rely on; each id
     * string matches its field_type number.
     */
    private void initDefaultFields() {
        SingleRuleInfo singleRuleInfo0 = new SingleRuleInfo();
        singleRuleInfo0.setId("1");
        singleRuleInfo0.setName("姓名");
        singleRuleInfo0.setField_type(1);
        fillInfoList.add(singleRuleInfo0);

        SingleRuleInfo singleRuleInfo1 = new SingleRuleInfo();
        singleRuleInfo1.setId("3");
        singleRuleInfo1.setName("手机号码");
        singleRuleInfo1.setField_type(3);
        fillInfoList.add(singleRuleInfo1);

        SingleRuleInfo singleRuleInfo2 = new SingleRuleInfo();
        singleRuleInfo2.setId("4");
        singleRuleInfo2.setName("宝宝生日");
        singleRuleInfo2.setField_type(4);
        fillInfoList.add(singleRuleInfo2);

        SingleRuleInfo singleRuleInfo3 = new SingleRuleInfo();
        singleRuleInfo3.setId("5");
        singleRuleInfo3.setName("宝宝性别");
        singleRuleInfo3.setField_type(5);
        fillInfoList.add(singleRuleInfo3);

        SingleRuleInfo singleRuleInfo4 = new SingleRuleInfo();
        singleRuleInfo4.setId("7");
        singleRuleInfo4.setName("家庭住址");
        singleRuleInfo4.setField_type(7);
        fillInfoList.add(singleRuleInfo4);

    }

    private void initView() {
        adapter = new FillInfoAdapter(this);
        // Wrapping row flex layout, so chips of different widths flow onto as many lines as
        // needed.
        flexLayoutManager = new FlexboxLayoutManager(mContext);
        flexLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(flexLayoutManager);
        recyclerView.setAdapter(adapter);
        initTimePicker();
        if (ruleInfo.getApply_end_time() > 0) {
            // The end time is kept in seconds and multiplied by 1000 for formatting; a value of 0
            // or less leaves the date text as laid out.
            dateText.setText(DateUtils.formatTime(ruleInfo.getApply_end_time() * 1000));
        }
        if (TextUtils.isEmpty(ruleInfo.getApply_des())) {
            countText.setText("0/200");
        } else {
            // This first count uses the untrimmed length, while the watcher below counts trimmed
            // text, so a description with edge spaces shows a larger count until it is edited.
            countText.setText(ruleInfo.getApply_des().length() + "/200");
        }

        // throttleFirst drops repeat taps within 1.5 s. A new picker is built on each tap and kept
        // in timePicker so the custom finish button can reach it.
        RxView.clicks(dateText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DeviceUtil.hideKeyboard(getWindow().getDecorView());
                timePicker = timePickerBuilder.build();
                timePicker.show();
            }
        });

        RxView.clicks(editButton).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                editMode = !editMode;
                if (editMode) {
                    editButton.setText("完成");
                } else {
                    editButton.setText("编辑");
                }
                // Every chip is rebound so it picks up the click behaviour of the new mode.
                adapter.notifyDataSetChanged();
            }
        });

        RxView.clicks(addButton).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
               if (null!=ruleInfo.getApply_fill_info()){
                   // Caps the rule at 20 fields; beyond that a toast is shown and nothing opens.
                   if (ruleInfo.getApply_fill_info().size()>=20){
                       showToast("最多只能添加到20个字段哦");

                       return;
                   }
               }
                // Opens the field sub-screen with only the built-in list, with no "info" or "pos";
                // its result is handled in onActivityResult.
                Router.getInstance().build("addsinglerule").withSerializable("list", fillInfoList)
                        .navigation(AddRuleActivity.this, 100);
            }
        });

        reviewState = ruleInfo.getApply_review();
        // Only 1 shows as checked; any other stored value shows unchecked and a tap turns it into
        // 1.
        examineIcon.setImageResource(reviewState == 1 ? R.drawable.decoration_icon_check : R.drawable.decoration_icon_uncheck);

        RxView.clicks(examineIcon).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Only the local state changes here; it reaches ruleInfo when commit calls
                // validateFillInfo.
                if (reviewState == 1) {
                    reviewState = 2;
                    examineIcon.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    reviewState = 1;
                    examineIcon.setImageResource(R.drawable.decoration_icon_check);
                }
            }
        });

        if (ruleInfo.getApply_num() > 0) {
            // Filled before the watcher is attached, so this initial text is not written back.
            numberEdit.setText(ruleInfo.getApply_num() + "");
        } else {
            numberEdit.setText("");
        }

        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    // An empty box is stored as -1, matching the "no limit" display used when
                    // apply_num is 0 or less.
                    ruleInfo.setApply_num(-1);
                } else {
                    ruleInfo.setApply_num(Integer.valueOf(s.toString()));
                }
            }
        });

        noticeEdit.setText(ruleInfo.getApply_des());
        noticeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = 0;
                // Whitespace-only text is stored as an empty string; otherwise the untrimmed text
                // is stored but the counter shows the trimmed length.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    count = s.toString().trim().length();
                    ruleInfo.setApply_des(s.toString());
                } else {
                    ruleInfo.setApply_des("");
                }
                countText.setText(count + "/200");
            }
        });

        RxView.clicks(commitButton).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The result is set only when validation passes; otherwise the toast from
                // validateFillInfo is the only feedback and the screen stays open.
                if (validateFillInfo()) {
                    Intent intent = new Intent();
                    intent.putExtra("ruleinfo", ruleInfo);
                    setResult(RESULT_OK, intent);
                    finishActivity();
                }
            }
        });

        // Called after the click subscriptions, since attaching a click listener makes a view
        // clickable again. In view mode (1) the chip taps are also ignored by the adapter.
        if (formType == 1) {
            addButton.setClickable(false);
            editButton.setClickable(false);
        } else if (formType == 2) {
            dateText.setClickable(false);
        }
    }

    /**
     * Copies the review choice into ruleInfo before checking, so the copy happens even when
     * validation fails. The loop variable shadows the field, so inside the loop ruleInfo is each
     * item. It returns true only if at least one field is selected.
     */
    private boolean validateFillInfo() {
        ruleInfo.setApply_review(reviewState);
        boolean isSelect = false;
        for (SingleRuleInfo ruleInfo : ruleInfo.getApply_fill_info()) {
            if (ruleInfo.isSelect()) {
                isSelect = true;
            }
        }
        if (!isSelect) {
            showToast("报名填写信息为空");
            return false;
        }
        return true;
    }

    /**
     * Formats to minute precision with the default locale, matching the date label's format.
     */
    private String formatDateTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(date);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Request 100 serves both adding and editing. A "pos" other than -1 replaces the item at
        // that index, keeping list order; without it the item is appended. A null intent or
        // missing item changes nothing.
        if (requestCode == 100) {
            SingleRuleInfo singleRuleInfo = (SingleRuleInfo) data.getSerializableExtra("info");
            int pos = data.getIntExtra("pos", -1);
            if (singleRuleInfo == null) {
                return;
            }
            if (pos != -1) {
                ruleInfo.getApply_fill_info().remove(pos);
                ruleInfo.getApply_fill_info().add(pos, singleRuleInfo);
            } else {
                ruleInfo.getApply_fill_info().add(singleRuleInfo);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initTimePicker() {
        // set(year, month, day) keeps the current time of day, so the selectable range starts at
        // the present moment.
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 12, 31);
        timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are zeroed so the stored time lands on the chosen minute; dividing by
                // 1000 then drops any leftover milliseconds.
                date.setSeconds(0);
                dateText.setText(formatDateTime(date));
                selectedTime = date.getTime();
                ruleInfo.setApply_end_time(selectedTime / 1000);
            }
        }).setDate(startDate).setRangeDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).isCenterLabel(false).setDividerColor(getResources().getColor(R.color.line_color)).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Back and the title bar's navigation both leave through exitPage, which sets no result here.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }

    private void exitPage() {
        finishActivity();
    }

    public class FillInfoViewHolder extends ViewHolder {
        public LinearLayout itemLayout;
        public TextView nameText;
        public ImageView choiceIcon;

        public FillInfoViewHolder(View root) {
            super(root);
            itemLayout = root.findViewById(R.id.layout);
            nameText = root.findViewById(R.id.name);
            choiceIcon = root.findViewById(R.id.choice);
        }
    }

    public class FillInfoAdapter extends RecyclerView.Adapter<ViewHolder> {

        private LayoutInflater inflater;

        public FillInfoAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        private boolean hasId(SingleRuleInfo ruleInfo) {
            return !TextUtils.isEmpty(ruleInfo.getId());
        }

        @Override
        public int getItemCount() {
            // A null list is shown as zero chips.
            return ruleInfo.getApply_fill_info() == null ? 0 : ruleInfo.getApply_fill_info().size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            FillInfoViewHolder holder1 = (FillInfoViewHolder) holder;
            SingleRuleInfo ruleItem = ruleInfo.getApply_fill_info().get(position);
            holder1.nameText.setText(ruleItem.getName());
            // In edit mode every chip looks unselected and tapping it opens the sub-screen with
            // the item and its position, so the result replaces it in place.
            if (editMode) {
                holder1.nameText.setBackgroundResource(R.drawable.decoration_yingxiao_option_unchoice_bg);
                holder1.choiceIcon.setVisibility(View.GONE);
                holder1.nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (formType == 1) {
                            return;
                        }
                        Router.getInstance().build("addsinglerule").withSerializable("info", ruleItem)
                                .withSerializable("list", fillInfoList).withInt("pos", position)
                                .navigation(AddRuleActivity.this, 100);
                    }
                });
            } else {
                holder1.nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (formType == 1) {
                            return;
                        }
                        // Toggles the same object that is in ruleInfo's list, then rebinds just
                        // this chip to redraw its colours and tick icon.
                        ruleItem.setSelect(!ruleItem.isSelect());
                        notifyItemChanged(position);
                    }
                });
                if (ruleItem.isSelect()) {
                    holder1.nameText.setBackgroundResource(R.drawable.decoration_yingxiao_option_choice_bg);
                    holder1.nameText.setTextColor(Color.parseColor("#FF5747"));
                    holder1.choiceIcon.setVisibility(View.VISIBLE);
                } else {
                    holder1.nameText.setBackgroundResource(R.drawable.decoration_yingxiao_option_unchoice_bg);
                    holder1.nameText.setTextColor(Color.parseColor("#121212"));
                    holder1.choiceIcon.setVisibility(View.GONE);
                }
            }
            ViewGroup.LayoutParams layoutParams = holder1.itemLayout.getLayoutParams();
            if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                FlexboxLayoutManager.LayoutParams flp = (FlexboxLayoutManager.LayoutParams) layoutParams;
                // Grow factor 1 lets chips stretch to share the leftover width of each wrapped
                // row.
                flp.setFlexGrow(1.0f);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View convertView = inflater.inflate(R.layout.decoration_single_rule_item, parent, false);
            return new FillInfoViewHolder(convertView);
        }
    }

}

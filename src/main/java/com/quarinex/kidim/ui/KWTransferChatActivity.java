/*
 * Collects a target company, a group within it and a note, then asks the presenter to transfer the
 * chat given in the launch intent. Companies load through the presenter when content starts and
 * come back through setCompanies. The company is picked in KWCompanySelectActivity and comes back
 * as a KWCompanyListEvent, so the activity registers with the bus in onCreate and unregisters in
 * onDestroy. The chosen company and group ids are stored as tags on their text views, and the
 * presenter reads its input from those views both to check it and to submit. A two-value state
 * flag blocks a second submit until onTransferSuccess or onTransferFailed resets it.
 */
package com.quarinex.kidim.ui;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.mvp.Presenter;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.kfb.module.ChatKfSessionMsg;
import com.quarinex.kidim.model.KWCompany;
import com.quarinex.kidim.model.KWGroup;
import com.quarinex.kidim.model.TransferResult;
import com.quarinex.kidim.ui.base.BaseActivity;
import com.quarinex.kidim.ui.dialog.KWBottomDialogFragment;
import com.quarinex.kidim.ui.event.KWCompanyListEvent;
import com.quarinex.kidim.ui.event.KWTransferChatSuccessEvent;
import com.quarinex.kidim.ui.view.TitleBarAction;
import com.quarinex.kidim.ui.view.TitleBarLayout;
import com.quarinex.kidim.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import transfer.TransferPresenter;
import transfer.TransferView;

public class KWTransferChatActivity extends BaseActivity implements View.OnClickListener, TransferView {

    private static final String EXTRA_CHAT_KF_SESSION_MSG = "chatKfSessionMsg";
    private TitleBarLayout titleBarLayout;
    /**
     * Null until the presenter calls setCompanies; tapping the company row before that hands a
     * null list to the select screen.
     */
    private ArrayList<KWCompany> companies;
    /**
     * The company picked last time, compared by id with each new pick to tell whether the user
     * switched companies.
     */
    private KWCompany previousCompany;
    private KWCompany selectedCompany;
    private ChatKfSessionMsg sessionMsg;
    private TextView companyTextView;
    private TextView groupTextView;
    private EditText noteEdit;
    private KWGroup selectedGroup;
    private KWGroup pendingGroup;
    /**
     * Index into the last group list shown, passed to the dialog as its preselected entry; -1
     * means none, and it is reset whenever the company changes.
     */
    private int selectedGroupIndex = -1;
    private TransferPresenter presenter = new TransferPresenter();
    /**
     * Moves to STATE_SUBMITTING when a transfer is sent and back to STATE_IDLE only in the two
     * transfer callbacks.
     */
    private int state = STATE_IDLE;
    private static final int STATE_IDLE = 1;
    private static final int STATE_SUBMITTING = 2;

    public static void start(Context context, ChatKfSessionMsg msg) {
        Intent intent = new Intent(context, KWTransferChatActivity.class);
        // The cast picks the Parcelable overload of putExtra, which matches the getParcelableExtra
        // call in initData.
        intent.putExtra(EXTRA_CHAT_KF_SESSION_MSG, (android.os.Parcelable) msg);
        context.startActivity(intent);
    }

    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.kidim_activity_kwtransfer_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered only in onDestroy, so a pick made on
        // the company screen is still received while this screen sits beneath it.
        BusManager.register(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        sessionMsg = getIntent().getParcelableExtra(EXTRA_CHAT_KF_SESSION_MSG);
    }

    @Override
    public void initView(View rootView) {
        initTitleBar();
        companyTextView = (TextView) findViewById(R.id.tv_kidim_select_company);
        groupTextView = (TextView) findViewById(R.id.tv_kidim_select_group);
        noteEdit = (EditText) findViewById(R.id.et_kidim_note);
        findViewById(R.id.rl_kidim_company_select).setOnClickListener(this);
        findViewById(R.id.rl_kidim_group_select).setOnClickListener(this);
    }

    private void initTitleBar() {
        titleBarLayout = (TitleBarLayout) findViewById(R.id.layout_titlebar);
        titleBarLayout.setTitleText(getApplicationContext().getString(R.string.im_tip_transfer));
        titleBarLayout.setLeftIcon(R.drawable.icon_back);
        titleBarLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarLayout.setBottomDivideView(R.color.title_bar_divide);
        titleBarLayout.addRightAction(new TitleBarAction(getString(R.string.im_title_complete)) {
            @Override
            public void performAction(View v) {
                // Validation runs first; when it fails, the tap does nothing more here.
                boolean canTransfer = presenter.checkTransferInput(
                        companyTextView,
                        groupTextView,
                        noteEdit);
                if (canTransfer) {
                    // A tap while a request is pending only shows a toast, so the chat is not
                    // submitted again until a callback resets state.
                    if (state == STATE_SUBMITTING) {
                        ToastUtil.show(KWTransferChatActivity.this, KWTransferChatActivity.this.getString(R.string.im_tip_submit_transfer));
                    } else {
                        state = STATE_SUBMITTING;
                        presenter.transferChat(
                                companyTextView,
                                groupTextView,
                                noteEdit,
                                sessionMsg.getChatId());
                    }
                }
            }

            @Override
            public int getTextColor() {
                return KWTransferChatActivity.this.getResources().getColor(R.color.kidim_FF397E);
            }
        });
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        showLoadingProgress();
        presenter.loadCompanies();
    }

    @Override
    public void setCompanies(ArrayList<KWCompany> companies) {
        this.companies = companies;
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(this, msg);
        }
    }

    @Override
    public void showHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            ToastUtil.show(this, hint);
        }
    }

    @Override
    public void showGroupDialog(List<KWGroup> groups) {
        // A null or empty group list only shows the no-group toast.
        if (groups != null && groups.size() > 0) {
            KWBottomDialogFragment.show(this, presenter.buildGroupItems(groups), selectedGroupIndex, new KWBottomDialogFragment.OnItemSelectedListener() {
                @Override
                public void onItemSelected(KWBottomDialogFragment.Item item, int position) {
                    // groups is the list this dialog was built from, so position maps straight
                    // back to the tapped group.
                    pendingGroup = groups.get(position);
                    groupTextView.setText(pendingGroup.getCpName());
                    // The group id goes into the tag because the presenter reads the selection
                    // from this view.
                    groupTextView.setTag(pendingGroup.getId());
                    // The old group is unmarked only if it has a non-empty id that differs from
                    // the new one; picking the same group again leaves it marked and sets the flag
                    // once more.
                    if (selectedGroup != null
                            && !TextUtils.isEmpty(selectedGroup.getId())
                            && !selectedGroup.getId().equals(pendingGroup.getId())) {
                        selectedGroup.setSelected(false);
                    }
                    selectedGroup = pendingGroup;
                    pendingGroup.setSelected(true);
                    selectedGroupIndex = position;
                }
            });
        } else {
            ToastUtil.show(this, getString(R.string.im_tip_no_group));
        }
    }

    /**
     * 功能:选择客服登录公司回调数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KWCompanyListEvent kwEvent) {
        // Runs on the main thread because of the Subscribe mode, so it can touch the views
        // directly. Picking A and then B unmarks A in the list and clears the group; picking A and
        // then A again skips that block and only marks A once more.
        selectedCompany = kwEvent.getSelectKwCompany();
        // previousCompany is null on the first pick, so only the marking steps below run.
        if (previousCompany != null && !previousCompany.getId().equals(selectedCompany.getId())) {
            // 清除点击前保留的状态
            previousCompany.setSelected(false);
            presenter.setCompanySelected(companies, previousCompany, false);
            // A group index from another company must not stay preselected in the dialog, so it is
            // dropped.
            selectedGroupIndex = -1;
            // 用户换了公司，则清除部门
            if (!TextUtils.isEmpty(groupTextView.getText().toString())) {
                groupTextView.setText("");
                groupTextView.setTag("");
            }
        }
        selectedCompany.setSelected(true);
        // The pick is marked both on the event's object and through the presenter in companies,
        // because the object from the event may not be the same instance as the entry in the list.
        presenter.setCompanySelected(companies, selectedCompany, true);
        companyTextView.setText(selectedCompany.getName());
        previousCompany = selectedCompany;
        // The tag holds the company id, which the presenter reads when checking and submitting.
        companyTextView.setTag(previousCompany.getId());
        groupTextView.setTextColor(getResources().getColor(R.color.kidim_121212));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen leaves the foreground, using the window token of
        // the focused view; with no focused view there is no token to pass.
        if (getCurrentFocus() != null) {
            InputMethodManager methodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (methodManager != null) {
                methodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onTransferSuccess(TransferResult result) {
        // State is reset first; success then posts KWTransferChatSuccessEvent with the session
        // message, shows a toast and closes the screen.
        state = STATE_IDLE;
        BusManager.post(new KWTransferChatSuccessEvent(999, sessionMsg));
        ToastUtil.show(KWTransferChatActivity.this, getString(R.string.im_tip_transfer_success));
        KWTransferChatActivity.this.finish();
    }

    @Override
    public void onTransferFailed(String error) {
        // Reset even when the error text is empty; in that case no dialog appears and the user can
        // submit again at once.
        state = STATE_IDLE;
        if (TextUtils.isEmpty(error)) {
            return;
        }
        String title = getString(R.string.im_tip_transfer_failure);
        String tag = getString(R.string.im_tip_transfer);
        String hint = getString(R.string.im_ok);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        // Shows the error text in a confirm dialog, using the transfer tip string as the fragment
        // tag.
        ConfirmDialog.newInstance(title, error, hint, listener).show(getSupportFragmentManager(), tag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.unregister(this);
    }

    @Override
    public void onClick(View view) {
        if (R.id.rl_kidim_company_select == view.getId()) {
            // Passes the current list, including the selected flags set in onEventMainThread, to
            // the select screen.
            KWCompanySelectActivity.start(this, companies);
        } else if (R.id.rl_kidim_group_select == view.getId()) {
            // selectedCompany is still null if no company has been picked yet; the presenter
            // receives it as it is.
            presenter.loadGroups(
                    this,
                    selectedCompany);
        }
    }
}

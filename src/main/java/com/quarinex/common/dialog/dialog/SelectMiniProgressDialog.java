/*
 * Center dialog that lists mini-program apps passed in through its arguments, preselects the one
 * matching the logged-in mini-program app id, and saves the user's pick. Builder packs the list
 * and an optional Parcelable callback into the arguments, and initData reads them back. initView
 * sets up a recycler view whose refresh and load-more requests both call loadData. loadData marks
 * the current app and publishes the list through the view model. Confirm writes the choice into
 * the login info held by BSInternal. It fires the callback only when the chosen app id differs
 * from the one read in loadData.
 */
package com.quarinex.common.dialog.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter;
import com.quarinex.common.R;
import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.common.databinding.SelectMiniProgressDialogBinding;
import com.quarinex.common.databinding.SelectMiniProgressDialogItemLayoutBinding;
import com.quarinex.common.dialog.AppDialogCallback;
import com.quarinex.common.dialog.BaseCenterDialogFragment;
import com.quarinex.common.dialog.viewmodel.SelectMiniProgressDialogViewModel;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.dialog.KidDialogFragment;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.util.image.ImageLoader2;

import java.util.ArrayList;

import databind.DataBindConfig;
import response.ListResponse;
import binding.VariableIds;

import org.jetbrains.annotations.Nullable;

public class SelectMiniProgressDialog extends BaseCenterDialogFragment<SelectMiniProgressDialogBinding> {

    public String title;
    private MiniProgressAdapter adapter;
    public SelectMiniProgressDialogViewModel viewModel;

    public ISelectMiniDialogCallback callback;

    /**
     * Filled once in initData; loadData republishes this same list on every refresh or load-more
     * request.
     */
    private ArrayList<AuthAppModel.Data> miniProgressList = new ArrayList<>();
    /**
     * App id from the login info as of the last loadData; confirm compares the pick against it to
     * detect a change.
     */
    private String miniProgramAppId;

    @Override
    public int bindLayoutId() {
        return R.layout.select_mini_progress_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, Bundle outState) {

        // Starts with the listener that KidDialogFragment resolves; a Parcelable callback found in
        // the arguments replaces it.
        callback = KidDialogFragment.getDialogListener(SelectMiniProgressDialog.this, ISelectMiniDialogCallback.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            ISelectMiniDialogCallback parcelable = arguments.getParcelable("callback");
            if (parcelable != null) {
                callback = parcelable;
            }
            ArrayList<AuthAppModel.Data> items = arguments.getParcelableArrayList("mini_progress_list");
            if (items != null) {
                miniProgressList.addAll(items);
            }
        }
    }

    @Override
    public DataBindConfig initDataBindConfig() {
        return new DataBindConfig(bindLayoutId())
                .addBindingParam(VariableIds.vm, viewModel)
                .addBindingParam(VariableIds.click, new MiniProgressActions());
    }

    @Override
    public void initView(@Nullable View rootView) {
        super.initView(rootView);


        SelectMiniProgressDialogBinding binding = getBinding();
        // Refresh and load-more both call loadData, which ignores the page values and always
        // republishes the whole list.
        binding.recyclerView
                .setRecyclerAdapter(adapter = new MiniProgressAdapter(getContext()))
                .setShowHeader(false)
                .setHeaderPullEnabled(true)
                .setStartPageIndex(1)
                .setRequestListener(new AbsBBSRecyclerView.RequestDataListener() {
                    @Override
                    public void sendRequestData(boolean isRefresh, int pageIndex) {
                        loadData();
                    }

                    @Override
                    public void sendRequestLoadMoreData(int loadPageIndex) {
                        loadData();
                    }
                })
                .build();

    }

    @Override
    public JPBaseViewModel initViewModel() {
        // Kept in a field so loadData and the vm binding parameter use the same instance.
        viewModel = obtainViewModel(SelectMiniProgressDialogViewModel.class);
        return viewModel;
    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
    }

    private void loadData() {
        // Read on every load, so the preselection follows the current login info.
        miniProgramAppId = BSInternal.getInstance().getLsLoginInfoModel().getMiniProgressAppId();

        // Example: with saved id "b" and list [a, b, c], selectedPosition becomes 1. With an empty
        // saved id or no match, it keeps its previous value, initially -1.
        for (int i = 0; i < miniProgressList.size(); i++) {
            AuthAppModel.Data data = miniProgressList.get(i);
            if (!TextUtils.isEmpty(miniProgramAppId)) {
                if (TextUtils.equals(miniProgramAppId, data.getAppid())) {
                    adapter.selectedPosition = i;
                    break;
                }
            }
        }

        // The list reaches the screen through the view model's live data, not by being set on the
        // adapter here.
        viewModel.getListData().setValue(new ListResponse<>(miniProgressList));
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    public class MiniProgressActions {
        public MiniProgressActions() {

        }

        public void confirm() {
            // -1 means nothing was preselected by loadData or tapped by the user.
            if (adapter.selectedPosition < 0) {
                ToastUtils.showShort("请选择要绑定的小程序");
                return;
            }
            AuthAppModel.Data data = adapter.getData().get(adapter.selectedPosition);
            LSLoginInfoModel lsLoginInfoModel = BSInternal.getInstance().getLsLoginInfoModel();
            // The pick is saved before the callback runs, so a listener reading BSInternal sees
            // the new model.
            lsLoginInfoModel.setMiniProgressModel(data);
            BSInternal.getInstance().setLsLoginInfoModel(lsLoginInfoModel);
            // 判断是否选取的是否是当前绑定的小程序,不是则回调用户重新
            if (!TextUtils.equals(miniProgramAppId, data.getAppid())) {
                if (SelectMiniProgressDialog.this.callback != null) {
                    SelectMiniProgressDialog.this.callback.onSelectMiniDialogCallback();
                }
            }
            // dismissAllowingStateLoss does not throw if the activity's state has already been
            // saved.
            dismissAllowingStateLoss();
        }

        public void cancel() {
            dismissAllowingStateLoss();
        }
    }


    public class MiniProgressAdapter extends JPRecyclerViewLoadMoreAdapter<AuthAppModel.Data> {

        public MiniProgressAdapter(Context context) {
            super(context);
        }

        /**
         * Adapter index of the chosen row; -1 means none. It is written by loadData and row taps
         * and read by bindItem and confirm.
         */
        public int selectedPosition = -1;

        @Override
        public int getLayoutResId(int viewType) {
            // View type 0 is the app row; other types fall back to the base adapter's layouts.
            if (viewType == 0) {
                return R.layout.select_mini_progress_dialog_item_layout;
            } else {
                return super.getLayoutResId(viewType);
            }
        }

        @Override
        public void bindItem(ViewDataBinding binding, final int position) {
            if (binding instanceof SelectMiniProgressDialogItemLayoutBinding) {
                AuthAppModel.Data vm = this.getData().get(position);
                final SelectMiniProgressDialogItemLayoutBinding mBinding = (SelectMiniProgressDialogItemLayoutBinding) binding;
                mBinding.setVm(vm);
                ImageLoader2.loadUrlSmallWithPlaceholder(vm.getHeadImg(), mBinding.headImage, R.drawable.def_avatar, null);
                // The selected row shows the check icon and a bold name; other rows hide the icon
                // and use the default typeface.
                mBinding.nickNameText.setSelected(position == this.selectedPosition);
                if (position == this.selectedPosition) {
                    mBinding.selectIcon.setVisibility(View.VISIBLE);
                    mBinding.nickNameText.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    mBinding.selectIcon.setVisibility(View.GONE);
                    mBinding.nickNameText.setTypeface(Typeface.DEFAULT);
                }
                // Debounced so one tap registers once; a tap only moves selectedPosition and
                // redraws all rows, and confirm applies it later.
                ClickUtils.applySingleDebouncing(mBinding.rootLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                });
            }
        }

        /**
         * Footer and load-more are off because the whole list arrives at once.
         */
        @Override
        public boolean needFooter() {
            return false;
        }

        @Override
        public boolean needLoadMore() {
            return false;
        }
    }

    public interface ISelectMiniDialogCallback extends AppDialogCallback {
        void onSelectMiniDialogCallback();
    }

    /**
     * The argument keys here must match the ones initData reads: "callback" and
     * "mini_progress_list".
     */
    public static final class Builder {

        public Bundle args = new Bundle();

        public SelectMiniProgressDialog build() {
            SelectMiniProgressDialog fragment = new SelectMiniProgressDialog();
            fragment.setArguments(args);
            return fragment;

        }

        public SelectMiniProgressDialog.Builder title(String title) {
            args.putString("title", title);
            return this;
        }

        /**
         * initData reads this back as an ISelectMiniDialogCallback, so the object passed is
         * expected to implement that interface.
         */
        public SelectMiniProgressDialog.Builder callback(Parcelable callback) {
            args.putParcelable("callback", callback);
            return this;
        }

        public SelectMiniProgressDialog.Builder miniProgressList(ArrayList<AuthAppModel.Data> miniProgressList) {
            args.putParcelableArrayList("mini_progress_list", miniProgressList);
            return this;
        }
    }
}

/*
 * Shows a bottom dialog where the user picks a print count from a non-cyclic wheel and, on
 * confirm, passes the chosen model's count to a callback before dismissing. The builder puts the
 * title into the arguments and sets the callback directly on the new instance. initData then takes
 * the callback from that field, a host listener or the arguments, and sets the title on the view
 * model. initView fills the wheel from the view model's list, so initViewModel must already have
 * assigned mPageViewModel.
 */
package com.quarinex.pos.dialog

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import databind.DataBindConfig
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.dialog.AppDialogCallback
import com.quarinex.common.dialog.BaseBottomDialog
import com.quarinex.component.dialog.KidDialogFragment
import com.quarinex.pos.R
import com.quarinex.pos.databinding.PrintCountSettingDialogBinding
import com.quarinex.pos.model.PrintCountModel
import com.quarinex.pos.mvvm.viewmodel.PrintCountSettingDialogViewModel
import binding.VariableIds

class PrintCountSettingDialog : BaseBottomDialog<PrintCountSettingDialogBinding>() {

    /**
     * May stay null, in which case confirm only dismisses.
     */
    var mCallback: IPrintCountSettingDialogCallback? = null
    /**
     * Assigned in initViewModel; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mPageViewModel: PrintCountSettingDialogViewModel

    interface IPrintCountSettingDialogCallback : AppDialogCallback {
        fun onPrintCountSettingDialogCallback(value: Int)
    }

    inner class ClickHandler {

        fun onCancelClick() {
            dismissAllowingStateLoss()
        }

        fun onConfirmClick() {
            // Index into the adapter, e.g. 2 selects the third PrintCountModel.
            val currentItem = binding.wheelPrintCount.currentItem
            if (mCallback != null) {
                // Throws ClassCastException if the adapter's items are not PrintCountModel.
                val printCountModel =
                    binding.wheelPrintCount.adapter.getItem(currentItem) as PrintCountModel
                mCallback?.onPrintCountSettingDialogCallback(printCountModel.count)
            }
            // Dismisses whether or not a callback exists; the state-loss variant avoids an
            // exception after state is saved.
            dismissAllowingStateLoss()
        }
    }

    private fun requestPrintCounts() {
        mPageViewModel.request.load()
    }

    override fun bindData(savedInstanceState: Bundle?) {
        requestPrintCounts()
    }

    override fun bindLayoutId(): Int {
        return R.layout.print_count_setting_dialog
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        // The host listener is read first so that a callback in the arguments can override it. A
        // missing listener leaves mCallback null.
        mCallback = mCallback ?:
            KidDialogFragment.getDialogListener(this, IPrintCountSettingDialogCallback::class.java)
        bundle?.let {
            // a callback passed in the arguments takes precedence over the host listener
            mCallback = it.getParcelable("callback") ?: mCallback
            // Null when setTitle was never called or was given null.
            mPageViewModel.title.set(bundle.getString("title"))
        }
    }

    override fun initDataBindConfig(): DataBindConfig {
        // The layout reaches the view model and a new ClickHandler through the vm and click
        // variables.
        return DataBindConfig(
            bindLayoutId()
        ).addBindingParam(VariableIds.vm, mPageViewModel)
            .addBindingParam(VariableIds.click, ClickHandler())
    }

    override fun initView(view: View?) {
        super.initView(view)
        val wheelView = binding.wheelPrintCount
        wheelView.setCyclic(false)
        wheelView.setLineSpacingMultiplier(2f)
        wheelView.setTextColorCenter(Color.parseColor("#FF121212"))
        wheelView.setDividerColor(Color.parseColor("#DDDDDD"))
        // For example, if pt2Px returns 72 on a screen of density 2.0, the size passed is 36.
        wheelView.setTextSize(com.blankj.utilcode.util.AdaptScreenUtils.pt2Px(36f) / resources.displayMetrics.density)
        // The wheel shows whatever printCountList holds when initView runs.
        wheelView.adapter = com.bigkoo.pickerview.adapter.ArrayWheelAdapter(mPageViewModel.printCountList.value)
    }

    override fun initViewModel(): JPBaseViewModel {
        return getFragmentViewModel(PrintCountSettingDialogViewModel::class.java)
            .also { mPageViewModel = it }
    }

    /**
     * Tapping outside dismisses without calling the callback.
     */
    override fun isOutsideCancelable(): Boolean {
        return true
    }

    class PrintCountSettingDialogBuilder {

        var bundle = Bundle()

        fun setTitle(title: String?): PrintCountSettingDialogBuilder {
            bundle.putString("title", title)
            return this
        }

        /** The callback is an object of the caller's, not a Parcelable: the builder hands it to the dialog. */
        private var callback: IPrintCountSettingDialogCallback? = null

        fun setCallback(value: IPrintCountSettingDialogCallback): PrintCountSettingDialogBuilder {
            callback = value
            return this
        }

        fun build(): PrintCountSettingDialog {
            return PrintCountSettingDialog().apply {
                arguments = bundle
                // The builder never puts "callback" into the bundle, so initData keeps this value.
                mCallback = callback
            }
        }
    }
}

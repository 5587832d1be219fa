/*
 * Shows an HTML string in a WebView inside a centered dialog that fills 86% of the screen width
 * and half its height, and closes when the confirm view is tapped. WebViewDialogBuilder packs the
 * content and an optional Parcelable callback into the fragment arguments, and initData reads them
 * back to load the page. A callback passed in the arguments wins over one found on the host
 * through findDialogCallback. Data binding receives the view model and a CallbackInvoker that
 * forwards to the callback only when one is set.
 */
package com.quarinex.workbench.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.Window
import android.webkit.WebSettings
import androidx.fragment.app.DialogFragment
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.dialog.AppDialogCallback
import com.quarinex.common.dialog.BaseCenterDialogFragment
import com.quarinex.component.dialog.KidDialogFragment
import com.quarinex.workbench.R
import com.quarinex.workbench.databinding.WebViewDialogBinding
import com.quarinex.workbench.mvvm.viewmodel.WebViewDialogViewModel
import databind.DataBindConfig
import binding.VariableIds

class WebViewDialog : BaseCenterDialogFragment<WebViewDialogBinding>() {

    override fun isOutsideDismissEnabled(): Boolean {
        return true
    }

    var mCallback: IWebViewDialogDialogCallback? = null
    lateinit var mPageViewModel: WebViewDialogViewModel

    class WebViewDialogBuilder {
        var bundle: Bundle = Bundle()

        fun setCallback(callback: Parcelable): WebViewDialogBuilder {
            this.bundle.putParcelable("callback", callback)
            return this
        }

        fun setContent(content: String?): WebViewDialogBuilder {
            this.bundle.putString("content", content)
            return this
        }

        fun build(): WebViewDialog {
            val dialog = WebViewDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun configureWindow(dialog: Dialog, window: Window) {
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        // Uses integer math on the full display size, so the fraction is dropped: a 1080 px wide
        // screen gives 1080 * 86 / 100 = 928 px.
        layoutParams.width = Resources.getSystem().displayMetrics.widthPixels * 86 / 100
        layoutParams.height =
            (Resources.getSystem().displayMetrics.heightPixels * 1 / 2.0F).toInt()
        window.setLayout(layoutParams.width, layoutParams.height)
    }

    override fun bindLayoutId(): Int {
        return R.layout.web_view_dialog
    }

    override fun bindData(savedInstanceState: Bundle?) {

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        mCallback = findDialogCallback(this, IWebViewDialogDialogCallback::class.java) as IWebViewDialogDialogCallback?
        bundle?.run {
            mCallback =
                getParcelable("callback") ?: mCallback
            val webView = getBinding<WebViewDialogBinding>().webView
            val webSettings: WebSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.setSupportZoom(false) //是否可以缩放
            webSettings.builtInZoomControls = false //显示缩放按钮
            webSettings.displayZoomControls = false //隐藏缩放按钮
            // No base URL is given, and a missing content string loads an empty page.
            webView.loadDataWithBaseURL(
                null,
                getString("content") ?: "",
                "text/html",
                "utf-8",
                null
            )
            getBinding<WebViewDialogBinding>().tvConfirm.setOnClickListener {
                // Dismissing with state loss avoids an exception if the tap arrives after the host
                // has saved its state.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface IWebViewDialogDialogCallback : AppDialogCallback {

        fun onWebViewDialogDialogCallback()
    }

    inner class CallbackInvoker {

        fun invokeCallback() {
            if (mCallback != null) {
                mCallback!!.onWebViewDialogDialogCallback()
            }
        }
    }

    override fun initDataBindConfig(): DataBindConfig {
        // Reads the lateinit mPageViewModel, so initViewModel must have run before this.
        return DataBindConfig(bindLayoutId())
            .addBindingParam(VariableIds.vm, mPageViewModel)
            .addBindingParam(VariableIds.click, CallbackInvoker())
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel =
            getFragmentViewModel(WebViewDialogViewModel::class.java)
        return mPageViewModel
    }

    companion object {
        fun findDialogCallback(fragment: DialogFragment, callbackInterface: Class<*>?): Any? {
            return KidDialogFragment.getDialogListener(fragment, callbackInterface)
        }
    }
}

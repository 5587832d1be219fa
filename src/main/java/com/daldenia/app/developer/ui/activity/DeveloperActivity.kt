/*
 * Developer screen that binds DeveloperViewModel and an ActionHandler into its layout through the
 * base activity's hooks, then drives the view model's request object. bindData sets the title and
 * starts loadData. Handler methods run the other requests or route to demo pages. onResume reports
 * entry to Monitor with the caller's referer URL.
 */
package com.daldenia.app.developer.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import binding.VariableIds
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.router.Router
import com.daldenia.app.developer.R
import com.daldenia.app.developer.databinding.DeveloperLayoutBinding
import com.daldenia.app.developer.ui.mvvm.viewmodel.DeveloperViewModel
import databind.DataBindConfig

class DeveloperActivity : JPBaseActivity<DeveloperLayoutBinding>() {

    private lateinit var mPageViewModel: DeveloperViewModel

    override fun getLayoutId(): Int {
        return R.layout.developer_layout
    }

    override fun initData(intent: Bundle?, savedInstanceState: Bundle?) {
        super.initData(intent, savedInstanceState)
    }

    override fun initDataBindConfig(): DataBindConfig {
        // Reads the lateinit mPageViewModel, so initViewModel must already have run or this
        // throws; the layout sees the view model as vm and a fresh ActionHandler as handler.
        return DataBindConfig(layoutId).addBindingParam(VariableIds.vm, mPageViewModel).addBindingParam(VariableIds.handler, ActionHandler())
    }

    override fun initViewModel(): JPBaseViewModel {
        // Kept in the field for the handler and later hooks, and also returned to the base class.
        mPageViewModel = getActivityViewModel(DeveloperViewModel::class.java)
        return mPageViewModel
    }

    override fun initView(view: View?) {
        super.initView(view)
        binding.clProxy.visibility = View.GONE
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        mPageViewModel.title.set("开发者模式")
        setLiveDataObserver(mPageViewModel.name) {
        }
        requestData()
    }

    /**
     * Inner so its methods can reach mPageViewModel and mContext; the layout calls them through
     * the handler binding variable.
     */
    inner class ActionHandler {
        fun triggerAction() {
            mPageViewModel.request.performAction()
        }

        fun triggerOtherAction() {
            mPageViewModel.request.performOtherAction()
        }

        fun openJsDemo() {
            // Routes to a bundled asset page by its file URL rather than by a route name.
            Router.getInstance().build("file:///android_asset/jsSdkDemo.html")
                .navigation(mContext)
        }

        fun openLkuiDemo(){
            Router.getInstance().build("lkui_demo")
                .navigation(mContext)
        }

    }

    //触发请求
    private fun requestData() {
        mPageViewModel.request.loadData()
    }

    override fun onResume() {
        super.onResume()
        // Null when the screen is started through launch, which adds no extras.
        val refererUrl = intent?.getStringExtra("key_refer_url")
        com.quarinex.monitor.Monitor.onMonitorEnter(
            this@DeveloperActivity,
            "com.daldenia.app.developer.ui.activity.DeveloperActivity",
            "com.daldenia.app.developer.ui.activity.DeveloperActivity",
            "onResume",
            false,
            arrayOf(),
            null,
            Void.TYPE,
            0,
            null,
            null,
            "",
            null,
            null,
            null,
            refererUrl
        );
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            // The intent carries no extras, so key_refer_url is absent on this path.
            context.startActivity(Intent(context, DeveloperActivity::class.java))
        }
    }
}

/*
 * Shows and changes the ticket template chosen for one template type. The type code and the list
 * of available templates arrive as intent extras. initView labels the screen from the type code,
 * and bindData writes the current choice, read from the setting model in PosUtils, into the
 * content text. The layout's click binding calls TemplateSelectHandler, which opens the select
 * screen. When a template is picked, it stores that template's code and name in the setting model
 * and updates the text directly.
 */
package com.quarinex.pos.ui.possetting.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import binding.VariableIds
import com.quarinex.basic.base.jetpack.JPBaseActivity
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.monitor.Monitor
import com.quarinex.pos.R
import com.quarinex.pos.databinding.PosTicketTemplateSettingLayoutBinding
import com.quarinex.pos.model.PosTicketTemplateResult
import com.quarinex.pos.ui.possetting.mvvm.viewmodel.PosTicketTemplateSettingViewModel
import com.quarinex.pos.util.PosUtils
import databind.DataBindConfig
import router.Route

@Route(path = "pos_template_setting")
class PosTicketTemplateSettingActivity : JPBaseActivity<PosTicketTemplateSettingLayoutBinding>() {
    /**
     * Assigned in initViewModel and read by initDataBindConfig and bindData, so it must be set
     * before either of them runs.
     */
    private lateinit var mPageViewModel: PosTicketTemplateSettingViewModel
    private val templateList = arrayListOf<PosTicketTemplateResult>()
    private var templateType: String? = null

    override fun getLayoutId(): Int = R.layout.pos_ticket_template_setting_layout

    override fun initData(bundleExtra: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundleExtra, savedInstanceState)
        templateType = intent.getStringExtra("pos_ticket_template_type")
        // A missing list extra leaves templateList empty, which switches both the text and the
        // click handler to their empty-list branches.
        templateList.addAll(intent.getParcelableArrayListExtra("pos_ticket_template_list") ?: emptyList())
    }

    override fun initDataBindConfig(): DataBindConfig {
        return DataBindConfig(layoutId)
            .addBindingParam(VariableIds.vm, mPageViewModel)
            .addBindingParam(VariableIds.click, TemplateSelectHandler())
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        mPageViewModel.title.set("\u6a21\u7248\u8bbe\u7f6e")
        updateTemplateText()
    }

    private fun updateTemplateText() {
        // An empty list always shows the placeholder string, whatever is stored. Otherwise the
        // stored code is followed directly by the stored name: code "A1" and name "Std" give
        // "A1Std". An empty stored code also falls back to the placeholder.
        val code = if (templateList.isEmpty()) "\u6682\u65e0\u6a21\u7248"
        else {
            val tempCode = PosUtils.getPosSettingModel().getTemplateCode(templateType)
            val tempName = PosUtils.getPosSettingModel().getTemplateName(templateType)
            if (!TextUtils.isEmpty(tempCode)) "$tempCode$tempName"
            else "\u6682\u65e0\u6a21\u7248"
        }
        binding.tvTicketTemplateContent.text = code
    }

    inner class TemplateSelectHandler {

        fun showTemplateSelector() {
            when {
                // With no templates, a toast shows the same placeholder text instead of opening
                // the selector.
                templateList.isEmpty() -> showToast("\u6682\u65e0\u6a21\u7248")
                else ->
                    PosTicketTemplateSelectActivity.TemplateSelectLauncher
                        .withCallback {
                            PosUtils.getPosSettingModel().setTemplateCode(templateType, it.temp_code)
                            PosUtils.getPosSettingModel().setTemplateName(templateType, it.temp_name)
                            binding.tvTicketTemplateContent.text = it.temp_code + it.temp_name
                        }.launch(this@PosTicketTemplateSettingActivity, templateList)
            }
        }
    }

    override fun initView(view: View?) {
        // Each of the five recognised type codes maps to its own label. Any other value, including
        // null, gets the fallback label.
        binding.tvTicketTemplate.text = when (templateType) {
            "0" -> "\u5546\u54c1\u9500\u9000\u7684\u5c0f\u7968\u6a21\u677f"
            "1" -> "\u5957\u9910\u9500\u9000\u7684\u5c0f\u7968\u6a21\u677f"
            "3" -> "\u5957\u9910\u5145\u503c\u7684\u5c0f\u7968\u6a21\u677f"
            "12" -> "\u6536\u94f6\u7f34\u6b3e\u7684\u5c0f\u7968\u6a21\u677f"
            "13" -> "\u9884\u63d0\u63d0\u8d27\u7684\u5c0f\u7968\u6a21\u7248"
            else -> "\u672a\u77e5\u6a21\u7248"
        }
    }

    override fun initViewModel(): JPBaseViewModel {
        mPageViewModel = getActivityViewModel(PosTicketTemplateSettingViewModel::class.java)
        return mPageViewModel
    }

    override fun onResume() {
        super.onResume()
        // Reports the page entry together with the referring URL
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(
            this, "com.quarinex.pos.ui.possetting.activity.PosTicketTemplateSettingActivity",
            "com.quarinex.pos.ui.possetting.activity.PosTicketTemplateSettingActivity", "onResume", false,
            arrayOf<Any>(), null, Void.TYPE, 0, null, null, "", null, null, null, referUrl
        )
    }
}

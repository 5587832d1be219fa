/*
 * Builds the POS settings page: it seeds radio buttons from the model returned by
 * PosUtils.getPosSettingModel(), loads the store list and then the ticket templates of the chosen
 * store through the view model, and writes the user's choices back when saving. The store observer
 * and the store picker both write deptCode and deptName onto that model before saveSettings runs.
 * saveSettings writes the model back with PosUtils.setPosSettingModel and closes the page.
 * mPageViewModel is lateinit and is assigned only in initViewModel, so initDataBindConfig,
 * initView and bindData throw if they run before it.
 */
package com.quarinex.pos.ui.possetting.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import databind.DataBindConfig
import com.quarinex.basic.base.jetpack.JPBaseFragment
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.utils.preferences.PreferencesUtil
import com.quarinex.pos.R
import com.quarinex.pos.databinding.PosSetting1LayoutBinding
import com.quarinex.pos.dialog.PrintCountSettingDialog
import com.quarinex.pos.model.PosTicketTemplateResult
import com.quarinex.pos.model.StoreInfo
import com.quarinex.pos.ui.possetting.mvvm.viewmodel.PosSetting1ViewModel
import com.quarinex.pos.util.PosUtils
import com.quarinex.router.Router
import binding.VariableIds
import callback.StoreSelectCallbackHolder
import storeselect.StoreSelector
import zf.PrinterSettings
import router.Route

/**
 * 设置
 */
@Route(path = "pos_setting_new")
class PosSetting1Fragment : JPBaseFragment<PosSetting1LayoutBinding>() {

    companion object FragmentFactory {
        /**
         * A null args becomes an empty Bundle, so the fragment always gets non-null arguments; the
         * router result is cast, which throws if navigation returns another type.
         */
        fun create(context: Context, args: Bundle?): PosSetting1Fragment {
            val params = args ?: Bundle()
            return (Router.getInstance()
                .build("pos_setting_new")
                .skip()
                .navigation(context) as PosSetting1Fragment)
                .apply {
                    arguments = params
                }
        }
    }

    /**
     * Filled by the storeList observer and handed to StoreSelector as the choices shown.
     */
    private val storeList = arrayListOf<StoreInfo>()
    /**
     * Holds every template of the current store; it is filtered by type only when the template
     * screen opens.
     */
    private val ticketTemplateList = arrayListOf<PosTicketTemplateResult>()
    private var hxMember = false
    private var ticketTemplateType: String? = null
    private var pageCount = 0
    private var lastUpdateTime = 0L

    /**
     * Set in initViewModel and read by the data binding config, initView, bindData and ClickProxy.
     */
    private lateinit var mPageViewModel: PosSetting1ViewModel

    // the page's views (read through kotlinx synthetic in the first commit)
    private val tv_member_stop_using get() = binding.tvMemberStopUsing
    private val rg_member get() = binding.rgMember
    private val member_on get() = binding.memberOn
    private val member_off get() = binding.memberOff
    private val outside_on get() = binding.outsideOn
    private val outside_off get() = binding.outsideOff
    private val sales_on get() = binding.salesOn
    private val sales_off get() = binding.salesOff
    private val print_on get() = binding.printOn
    private val print_off get() = binding.printOff
    private val print_tips get() = binding.printTips
    private val shop get() = binding.shop
    private val tv_content get() = binding.tvContent
    private val tv_member_login_normal_environment get() = binding.tvMemberLoginNormalEnvironment
    private val tv_member_login_test_environment get() = binding.tvMemberLoginTestEnvironment
    /**
     * Unlike the fields above, this view is looked up by id on each access.
     */
    private val tv_ticket_print_setting get() = binding.root.findViewById<View>(R.id.tv_ticket_print_setting)

    override fun getLayoutId(): Int {
        return R.layout.pos_setting1_layout
    }

    override fun initData(parent: Bundle?, savedInstanceState: Bundle?) {
        super.initData(parent, savedInstanceState)
        // When true, the member radios are hidden and saveSettings stores is_hx_member as 1.
        hxMember = arguments?.getBoolean("hx", false) ?: false
        ticketTemplateType = arguments?.getString("pos_ticket_template_type")
    }

    override fun initDataBindConfig(): DataBindConfig {
        return DataBindConfig(getLayoutId())
            .addBindingParam(
                VariableIds.vm,
                mPageViewModel
            )
            .addBindingParam(
                VariableIds.click,
                ClickProxy()
            )
    }


    override fun initView(view: View?) {
        val posSettingModel = PosUtils.getPosSettingModel()

        // The two encodings are opposite: is_member 0 checks member_on, while is_outside 1 checks
        // outside_on.
        if (hxMember) {
            tv_member_stop_using.visibility = android.view.View.VISIBLE
            rg_member.visibility = android.view.View.GONE
            member_on.isChecked = false
            member_off.isChecked = false
        } else {
            tv_member_stop_using.visibility = android.view.View.GONE
            member_on.isChecked = posSettingModel.is_member == 0
            member_off.isChecked = posSettingModel.is_member != 0
        }
        outside_on.isChecked = posSettingModel.is_outside == 1
        outside_off.isChecked = posSettingModel.is_outside != 1
        sales_on.isChecked = posSettingModel.is_sales == 0
        sales_off.isChecked = posSettingModel.is_sales != 0
        // is_print has three states: 0 is on and 1 is off; any other value checks print_tips,
        // which saveSettings stores as 2.
        print_on.isChecked = posSettingModel.is_print == 0
        print_off.isChecked = posSettingModel.is_print == 1
        print_tips.isChecked = posSettingModel.is_print != 0 && posSettingModel.is_print != 1
        // The ticket print entry appears only when a template type was passed in the arguments.
        tv_ticket_print_setting.visibility =
            if (TextUtils.isEmpty(ticketTemplateType)) android.view.View.GONE else android.view.View.VISIBLE

        // The dialog and saveSettings both read this LiveData; if it is null when saving,
        // saveSettings stores 1.
        mPageViewModel.printCount.value = posSettingModel.printCount
        // The preference stores true for the test environment, so the normal radio gets its
        // negation.
        updateEnvironmentRadio(!PreferencesUtil.getBoolean("member_login_key_test_environment", false))
    }

    override fun initViewModel(): JPBaseViewModel {
        return getViewModel(PosSetting1ViewModel::class.java).also {
            mPageViewModel = it
        }
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        mPageViewModel.title.set("设置")
        // Each emission replaces the whole list rather than appending to it.
        observeLiveData(mPageViewModel.storeList) {
            storeList.clear()
            storeList.addAll(it)

            var deptCode = PosUtils.getPosSettingModel().deptCode
            var deptName = PosUtils.getPosSettingModel().deptName
            // 尚未选择门店时默认取列表中的第一个门店
            if (TextUtils.isEmpty(deptCode)) {
                deptCode = it.getOrNull(0)?.deptCode
                deptName = it.getOrNull(0)?.deptName
                // The default store is written onto the model right away, before any save.
                PosUtils.getPosSettingModel().deptCode = deptCode
                PosUtils.getPosSettingModel().deptName = deptName
            }

            // Code and name are joined with no separator; saveSettings later compares this text
            // against a fixed string.
            shop.text = "$deptCode$deptName"
            // Templates are requested only when a store code exists, so the template list follows
            // the store list.
            deptCode?.let { code -> mPageViewModel.request.requestTemplateList(code) }
        }

        observeLiveData(mPageViewModel.ticketTemplateList) {
            ticketTemplateList.clear()
            ticketTemplateList.addAll(it)
            // The templates are also set on the setting model, not only in the local list.
            PosUtils.getPosSettingModel().template = it
        }

        // This starts only the store request; the template request follows from the storeList
        // observer.
        requestData()
    }

    private fun requestData() {
        mPageViewModel.request.request()
    }

    private fun updateEnvironmentRadio(normal: Boolean) {
        tv_member_login_normal_environment.isChecked = normal
        tv_member_login_test_environment.isChecked = !normal
    }

    inner class ClickProxy {

        /**
         * 选择门店
         */
        fun selectStore() {
            // Picking a store updates the label and the model, then reloads templates for that
            // store, replacing the old list through the observer.
            StoreSelector.Factory.create {
                shop.text = "${it.deptCode}${it.deptName}"
                PosUtils.getPosSettingModel().deptCode = it.deptCode
                PosUtils.getPosSettingModel().deptName = it.deptName
                mPageViewModel.request.requestTemplateList(it.deptCode!!)
            }.show(mContext, storeList)
        }

        /**
         * 打印份数
         */
        fun showPrintCountDialog() {
            PrintCountSettingDialog.PrintCountSettingDialogBuilder()
                .setTitle("打印份数")
                .setCallback(object : PrintCountSettingDialog.IPrintCountSettingDialogCallback {

                    override fun onPrintCountSettingDialogCallback(value: Int) {
                        // The count stays in the view model and reaches the setting model only in
                        // saveSettings.
                        mPageViewModel.printCount.value = value
                    }

                }).build().show(childFragmentManager, "PrintCountSettingDialog")
        }

        /**
         * 打印机设置
         */
        fun openPrinterSetting() {
            Router.getInstance().build("printersetting").navigation(mContext)
        }


        /**
         * 打印模版设置
         */
        fun openTemplateSetting() {
            // Templates are tied to a store, so the screen needs a deptCode first.
            if (TextUtils.isEmpty(PosUtils.getPosSettingModel().deptCode)) {
                showToast("请先选择门店")
                return
            }
            Router.getInstance().build("pos_template_setting")
                .withString("pos_ticket_template_type", ticketTemplateType)
                .withParcelableArrayList("pos_ticket_template_list",
                    arrayListOf<PosTicketTemplateResult>().also {
                        // Only templates whose temp_type equals ticketTemplateType are passed on;
                        // TextUtils.equals treats two nulls as equal, so a null type matches
                        // templates with a null temp_type.
                        it.addAll(
                            ticketTemplateList.filter { data ->
                                TextUtils.equals(ticketTemplateType, data.temp_type)
                            }
                        )
                    })
                .navigation(mContext)
        }

        /**
         * 保存设置
         */
        fun saveSettings() {
            val posSettingModel = PosUtils.getPosSettingModel()
            // The check uses the displayed text, not deptCode, so a store picked by default or by
            // selection passes.
            if ("请选择门店" == shop.text.toString()) {
                showToast("请选择门店")
                return
            }
            // These lines reverse initView's mapping; for example, print_tips checked gives
            // is_print 2, and sales_off checked gives is_sales 1.
            posSettingModel.is_member = if (member_off.isChecked) 1 else 0
            posSettingModel.is_hx_member = if (hxMember) 1 else 0
            posSettingModel.is_outside = if (outside_on.isChecked) 1 else 0
            posSettingModel.is_sales = if (sales_off.isChecked) 1 else 0
            posSettingModel.is_print = if (print_off.isChecked) 1 else if (print_tips.isChecked) 2 else 0
            posSettingModel.printCount = mPageViewModel.printCount.value ?: 1
            // The environment choice goes to separate preferences rather than the setting model;
            // initView loads these radios from them through updateEnvironmentRadio.
            PreferencesUtil.putBoolean("member_login_key_test_environment", tv_member_login_test_environment.isChecked)
            // The model is written before finishActivity, so the settings are stored before the
            // page closes.
            PosUtils.setPosSettingModel(posSettingModel)
            finishActivity()
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared store-select callback holder when this fragment is destroyed.
        StoreSelectCallbackHolder.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the label shows the current Bluetooth link name after returning
        // from the printer settings screen.
        tv_content.text = PrinterSettings.getBluetoothLinkName()
    }
}

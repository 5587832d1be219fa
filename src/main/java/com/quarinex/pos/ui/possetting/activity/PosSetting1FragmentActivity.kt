/*
 * Hosts the settings screen as one fragment inside a shared container layout, with no presenter.
 * initView puts the fragment in place and hands it the launch extras, and onResume reports each
 * page entry to Monitor. On back press, the default back handling runs first and then the static
 * PosSettingCallback hook, so whoever set that hook is told the page was left.
 */
package com.quarinex.pos.ui.possetting.activity

import android.os.Bundle
import android.view.View
import callback.PosSettingCallback
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.base.BSBasePresenter
import com.quarinex.common.base.BSBaseView
import com.quarinex.monitor.Monitor
import com.quarinex.pos.ui.possetting.fragment.PosSetting1Fragment
import router.Route

@Route(path = "posnewsetting")
class PosSetting1FragmentActivity : BSBaseActivity<BSBaseView, BSBasePresenter<BSBaseView>>() {
    override fun getLayoutId(): Int = com.daldenia.component.R.layout.common_fragment_container
    override fun initView(view: View?) {
        super.initView(view)
        addFragment()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The safe call means nothing happens when no hook has been set.
        PosSettingCallback.callback?.invoke()
    }

    override fun createPresenter(): BSBasePresenter<BSBaseView>? {
        // No presenter is created, so the base class receives null.
        return null
    }

    private fun addFragment() {
        // replace rather than add means running this again swaps the fragment instead of stacking
        // a second copy. Missing extras become an empty Bundle. commitAllowingStateLoss lets the
        // commit go through even after state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(com.daldenia.component.R.id.fl_container, PosSetting1Fragment.create(mContext, intent.extras ?: Bundle()))
            .commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // Reports the page entry together with the referring URL
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(
            this, "com.quarinex.pos.ui.possetting.activity.PosSetting1FragmentActivity",
            "com.quarinex.pos.ui.possetting.activity.PosSetting1FragmentActivity", "onResume", false, arrayOf<Any>(),
            null, Void.TYPE, 0, null, null, "", null, null, null, referUrl
        )
    }
}

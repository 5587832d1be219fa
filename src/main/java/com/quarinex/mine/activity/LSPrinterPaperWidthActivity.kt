/*
 * Lets the user choose a printer paper width and stores it as an int under "printer_paper_width"
 * in the default shared preferences. On create it shows any saved width, then wires a
 * tap-to-toggle option list whose two entries copy their label into the text field. Save maps that
 * text to 50 or 80, writes it, calls PrinterManager2.resetTextWidthCache() and closes the screen.
 * onResume reports the page to Monitor.
 */
package com.quarinex.mine.activity

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.base.BSBaseView
import com.quarinex.common.utils.TitleBarHelper
import com.quarinex.component.util.statusbar.StatusBarUtil
import com.quarinex.mine.R
import com.quarinex.monitor.Monitor
import com.quarinex.printer.luanch.PrinterManager2
import kotlinx.android.synthetic.main.setting_printer_paper_width.*

class LSPrinterPaperWidthActivity : BSBaseActivity<BSBaseView, BSBasePresenterImpl<BSBaseView>>(),
    BSBaseView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarBackground(this, title_bar, R.drawable.bzui_titlebar_background, 255, true)
        TitleBarHelper.setupTitleBarBackPress(
            title_bar,
            this@LSPrinterPaperWidthActivity,
            "打印机纸张宽度设置",
            null,
            true
        )

        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing key reads as 0, so the field keeps its layout default until a width has been
        // saved.
        val width = sp?.getInt("printer_paper_width", 0) ?: 0
        if (width > 0) {
            // The nested template yields text such as "80mm", the same form that the save handler
            // matches.
            edt_value.setText("${"${width}mm"}")
        }

        // Each tap on the cover flips the option group between shown and hidden and points the
        // arrow to match.
        view_cover.setOnClickListener {
            if (group.visibility == View.VISIBLE) {
                group.visibility = View.GONE
                iv_arrow.setImageResource(R.drawable.ls_arrow_down)
            } else {
                group.visibility = View.VISIBLE
                iv_arrow.setImageResource(R.drawable.ls_arrow_up)
            }
        }
        // Picking an option hides the list and copies its label into the field, where save later
        // compares it to "50mm" and "80mm".
        tv_width_50.setOnClickListener {
            group.visibility = View.GONE
            edt_value.setText(tv_width_50.text)
            iv_arrow.setImageResource(R.drawable.ls_arrow_down)
        }
        tv_width_80.setOnClickListener {
            group.visibility = View.GONE
            edt_value.setText(tv_width_80.text)
            iv_arrow.setImageResource(R.drawable.ls_arrow_down)
        }
        tv_save.setOnClickListener {
            val cur = edt_value.editableText.toString()
            // Any other text, such as an empty field or a typed "58mm", is saved as 50.
            val save = when (cur) {
                "50mm" -> 50
                "80mm" -> 80
                else -> 50
            }
            sp?.edit()?.putInt("printer_paper_width", save)?.apply()

            PrinterManager2.resetTextWidthCache()
            finishActivity()
        }
    }

    override fun onResume() {
        super.onResume()
        // The refer url comes from the "key_refer_url" extra and is null when the intent is null.
        Monitor.onMonitorEnter(
            this,
            javaClass.name,
            javaClass.name,
            "onResume",
            false,
            emptyArray(),
            null,
            Void.TYPE,
            0,
            null, null, "", null, null, null, intent?.getStringExtra("key_refer_url")
        )
    }

    override fun createPresenter(): BSBasePresenterImpl<BSBaseView> {
        return BSBasePresenterImpl()
    }

    override fun getLayoutId(): Int {
        return R.layout.setting_printer_paper_width
    }

}

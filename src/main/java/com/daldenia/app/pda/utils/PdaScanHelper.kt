/*
 * Connects scanner-gun input on PDA devices to a callback. bindKeyListener treats certain keys and
 * the IME done action as the end of a scan. For an EditText, both paths run one shared action: it
 * selects the text, then applies a 200 ms debounce, hides the keyboard, records the time and calls
 * back. The timestamp is kept in this object, so the debounce is shared by every view that is
 * bound.
 */
package com.daldenia.app.pda.utils

import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.quarinex.common.utils.hideKeyboard

object PdaScanHelper {

    var mLastScanTimestamp: Long = 0 //上次扫描时间戳


    /**
     * Build.MODEL is compared exactly against a fixed list of names, so any other model returns
     * false.
     */
    fun isPdaDev(): Boolean {
        return when (Build.MODEL) {
            "AndroidDev_413630" -> true
            "SUPOIN PDA" -> true
            "70 Series" -> true
            "95W Series" -> true
            "AUTOID9N" -> true
            else -> false
        }
    }

    /**
     * PDA扫码枪监听扫描状态
     * @param view
     * @param condition 扫描结果回调
     * @param isAllSelected 是否关键字“全选”
     * @param isHideKeyboard 扫描后隐藏键盘
     */
    fun bindKeyListener(
        view: View,
        isAllSelected: Boolean = true,
        isHideKeyboard: Boolean = true,
        condition: () -> Unit,
    ) {
        // For a view that is not an EditText, select is null, so key presses call condition
        // directly, with no selection or debounce.
        val select: (() -> Unit)? = (view as? EditText)?.let { view ->
            buildSelectAction(view, isAllSelected, isHideKeyboard, condition).also { selectAction ->
                val actionArray = arrayListOf(
                    EditorInfo.IME_ACTION_DONE
                )

                view.setOnEditorActionListener { v, actionId, event ->
                    if (actionArray.contains(actionId)) {
                        selectAction()
                        true
                    } else {
                        false
                    }
                }
            }
        }

        val resultKeyCodes = keyCodesForModel() // 不同机型可能有不同的 keyCode
        // Matching keys are consumed on both key down and key up so that the view never sees them.
        // The action fires only on ACTION_UP, which means once per press.
        view.setOnKeyListener { v, keyCode, event ->
            if (resultKeyCodes.contains(keyCode)) {
                if (event.action == KeyEvent.ACTION_UP) { // 点按结束
                    if (select != null) select.invoke() else condition()
                }
                true
            } else {
                false
            }
        }
    }

    private fun keyCodesForModel(): List<Int> {
        val model = Build.MODEL
        return if (model.contains("SUPOIN")) {
            defaultKeyCodes() // 按键 SUPOIN
        } else {
            defaultKeyCodes()
        }
    }

    private fun defaultKeyCodes(): ArrayList<Int> {
        return arrayListOf(
            KeyEvent.KEYCODE_ENTER,       // 66
            KeyEvent.KEYCODE_SPACE,
            KeyEvent.KEYCODE_TAB,
            KeyEvent.KEYCODE_DPAD_CENTER, // 方向键确定
        )
    }

    private const val DEBOUNCE_INTERVAL_MS = 200 // 防抖间隔（毫秒）

    private fun buildSelectAction(
        view: EditText,
        isAllSelected: Boolean,
        isHideKeyboard: Boolean,
        condition: () -> Unit,
    ): () -> Unit = {
        if (isAllSelected) view.selectAll()
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - mLastScanTimestamp >= DEBOUNCE_INTERVAL_MS) {
            if (isHideKeyboard) {
                view.hideKeyboard()
            }
            mLastScanTimestamp = System.currentTimeMillis()
            condition.invoke()
        }
    }
}

/*
 * A quantity stepper: minus and plus buttons around a count text, where tapping the text opens a
 * numeric input dialog. Its state is maxCount, isBatch and callback, all set through the chainable
 * with* methods. Call withMaxCount before withCount, because updateButtonStates compares against
 * maxCount. In normal mode the view keeps its own text within 1..maxCount and reports each
 * accepted change. In batch mode it only reports the proposed count and leaves text and buttons
 * for the caller to set, for example through withCount.
 */
package com.quarinex.pos.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.callback.CancelListener
import com.blankj.utilcode.util.ToastUtils
import com.quarinex.pos.R
import com.quarinex.pos.dialog.PosInputDialog
import com.quarinex.pos.util.NotNullBigDecimal

class PosPlusReduceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var maxCount: Int = 0
    private var isBatch = false
    private var callback: ((count: Int) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.pos_plus_reduce_view, this, true)
        orientation = HORIZONTAL
        /*加*/
        val btnPlus = findViewById<ImageView>(R.id.iv_plus)
        // Both buttons start disabled, so nothing responds until withCount calls
        // updateButtonStates.
        btnPlus.isEnabled = false

        /*减*/
        val btnReduce = findViewById<ImageView>(R.id.iv_reduce)
        btnReduce.isEnabled = false

        btnReduce.setOnClickListener {
            val tvCount = findViewById<TextView>(R.id.tv_count)
            // toInt() throws if the text is not an integer; this class only writes integer strings
            // into it.
            val currentCount = tvCount.text.toString().toInt()
            val newCount = currentCount - 1

            // Decrements to 0 or below are dropped. Going from 1 to 0 leaves the text at 1 and
            // skips the callback, yet buttons are recomputed from 0, disabling minus.
            if (!isBatch) {
                if (newCount > 0) {
                    tvCount.text = newCount.toString()
                    callback?.invoke(newCount)
                }
                updateButtonStates(newCount)
            } else {
                // Batch mode passes newCount unchecked, so it may be 0, and neither the text nor
                // the buttons change.
                callback?.invoke(newCount)
            }
        }
        btnPlus.setOnClickListener {
            val tvCount = findViewById<TextView>(R.id.tv_count)
            val currentCount = tvCount.text.toString().toInt()
            val newCount = currentCount + 1

            if (!isBatch) {
                // With maxCount 5 and count 5, newCount 6 is rejected, and updateButtonStates(6)
                // disables plus.
                if (newCount <= maxCount) {
                    tvCount.text = newCount.toString()
                    callback?.invoke(newCount)
                }
                updateButtonStates(newCount)
            } else {
                callback?.invoke(newCount)
            }
        }

        findViewById<TextView>(R.id.tv_count).setOnClickListener {
            showInputDialog()
        }
    }

    /**
     * Plus is enabled below maxCount and minus above 1, so the buttons never step the count under
     * 1.
     */
    private fun updateButtonStates(currentCount: Int) {
        val btnPlus = findViewById<ImageView>(R.id.iv_plus)
        btnPlus.isEnabled = currentCount < maxCount
        val btnReduce = findViewById<ImageView>(R.id.iv_reduce)
        btnReduce.isEnabled = currentCount > 1
    }

    fun withCallback(callback: ((count: Int) -> Unit)): PosPlusReduceView {
        this.callback = callback
        return this
    }

    fun withBatch(isBatch: Boolean): PosPlusReduceView {
        this.isBatch = isBatch
        return this
    }

    /**
     * Zero disables both buttons at once. Other values take effect only at the next
     * updateButtonStates call, such as from withCount.
     */
    fun withMaxCount(maxCount: Int): PosPlusReduceView {
        this.maxCount = maxCount
        if (maxCount == 0) {
            val btnPlus = findViewById<ImageView>(R.id.iv_plus)
            btnPlus.isEnabled = false
            val btnReduce = findViewById<ImageView>(R.id.iv_reduce)
            btnReduce.isEnabled = false
        }
        return this
    }

    /**
     * Sets the display without invoking the callback, so it is safe for batch callers to echo a
     * value back.
     */
    fun withCount(count: Int): PosPlusReduceView {
        val tvCount = findViewById<TextView>(R.id.tv_count)
        tvCount.text = count.toString()
        updateButtonStates(count)
        return this
    }

    fun showInputDialog() {
        val btnReduce = findViewById<ImageView>(R.id.iv_reduce)
        // The dialog opens only if at least one button is enabled. For example, maxCount 1 with
        // count 1 disables both and blocks input.
        if (!btnReduce.isEnabled) {
            val btnPlus = findViewById<ImageView>(R.id.iv_plus)
            if (!btnPlus.isEnabled) {
                return
            }
        }
        // The cast below requires the view's context to be a FragmentActivity.
        PosInputDialog.createWithContent(
            "提示",
            "请输入数量",
            "",
            "number",
            object : CancelListener {
                override fun onSuccess(content: String) {
                    val newCount: Int
                    // The entry is range-checked as NotNullBigDecimal values before conversion. A
                    // value of 0 or less, or above maxCount, shows a toast and returns with the
                    // state unchanged.
                    if (NotNullBigDecimal(content).compareTo(NotNullBigDecimal("0")) <= 0) {
                        ToastUtils.showShort("数量不能小于等于0")
                        return
                    } else if (NotNullBigDecimal(content).compareTo(NotNullBigDecimal(maxCount)) > 0) {
                        ToastUtils.showShort("不能大于最大数量$maxCount")
                        return
                    } else {
                        newCount = content.toInt()
                    }

                    if (!isBatch) {
                        // Always true after the checks above, so the text is set and the callback
                        // fires before buttons are recomputed.
                        if (newCount > 0) {
                            val tvCount = findViewById<TextView>(R.id.tv_count)
                            tvCount.text = newCount.toString()
                            callback?.invoke(newCount)
                        }
                        updateButtonStates(newCount)
                    } else {
                        // Batch mode reports the validated value but leaves the display to the
                        // caller.
                        callback?.invoke(newCount)
                    }
                }

                override fun onCancel() {
                }

            })
                .show((context as FragmentActivity).supportFragmentManager, null)
    }
}

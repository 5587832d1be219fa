/*
 * Data-binding adapters that write an amount in fen onto a TextView as spanned text built with
 * SpanUtils, with the number text coming from PosUtils.formatFenToYuan. bindMoneySum splits that
 * text at its first dot so the part before it and the fractional part get separate font sizes.
 * bindMoney chains an optional prefix, a "¥"-signed amount and an optional text color.
 */
package app.binding

import android.graphics.Color
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.quarinex.pos.util.PosUtils
import java.util.regex.Pattern

object MoneyBindingAdapter {
    @BindingAdapter(requireAll = false, value = ["pos_binding_all_money_sum"])
    @JvmStatic
    fun bindMoneySum(view: TextView, moneyInFen: Long?) {
        // A null amount leaves the view's current text unchanged.
        if (moneyInFen == null) {
            return
        }
        val moneyFormatted = PosUtils.formatFenToYuan(moneyInFen).toString()
        // Group 1 takes everything before the first dot and group 2 the dot and the rest, for
        // example "12.50" gives "12" and ".50"; with no dot, group 2 is null.
        val pattern = "([^\\.]+)(\\..+)?"
        val matcher = Pattern.compile(pattern).matcher(moneyFormatted)
        val yuan: CharSequence?
        val fen: CharSequence?
        if (matcher.matches()) {
            yuan = if (matcher.groupCount() > 0) matcher.group(1) else ""
            fen = if (matcher.groupCount() > 1) matcher.group(2) else ""
        } else {
            yuan = ""
            fen = ""
        }
        // setFontSize styles only the span appended just before it, so the integer part keeps the
        // view's default size.
        val spanUtils = SpanUtils.with(view).append("¥").setFontSize(SizeUtils.dp2px(24f))
        if (yuan != null && yuan.isNotEmpty()) {
            spanUtils.append(yuan)
        }
        if (fen != null && fen.isNotEmpty()) {
            spanUtils.append(fen).setFontSize(SizeUtils.dp2px(26f))
        }
        spanUtils.create()
    }

    @BindingAdapter(
        requireAll = false,
        value = ["pos_binding_money", "pos_binding_money_prefix",
            "pos_binding_money_color", "pos_binding_money_empty_4_zero"]
    )
    @JvmStatic
    fun bindMoney(
        view: TextView, moneyInFen: Long, prefix: String?,
        moneyTextColor: String?, empty4Zero: Boolean? = false
    ) {
        val spanUtils = SpanUtils.with(view).run {
            if (prefix != null) {
                append(prefix)
            } else {
                this
            }
        }.run {
            // With empty4Zero set, a zero or negative amount shows only the prefix, if one is
            // given.
            if (empty4Zero == true && moneyInFen <= 0) {
                this
            } else {
                append("¥${PosUtils.formatFenToYuan(moneyInFen)}")
            }
        }
        if (moneyTextColor != null) {
            // parseColor throws IllegalArgumentException for an unknown color string, and the
            // color goes on the last appended span.
            spanUtils.setForegroundColor(Color.parseColor(moneyTextColor))
        }
        spanUtils.create()
    }
}

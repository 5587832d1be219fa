/*
 * Updates the remark dialog's view model by writing a fixed success message into its name value
 * whenever notifyRemarkSaved is called, whatever activity id is passed.
 */
package withholding

import android.annotation.SuppressLint

import com.quarinex.basic.base.jetpack.RequestDelegate
import com.quarinex.pos.ui.withholding.mvvm.viewmodel.PosWithholdingRemarkDialogViewModel

class WithholdingRemarkController(private val viewModel: PosWithholdingRemarkDialogViewModel):
    RequestDelegate() {

    @SuppressLint("CheckResult")
    fun notifyRemarkSaved(activityId: String?) {
        viewModel.name.value = "返回数据成功"
    }
}

/*
 * Fills the view model's print count list locally, with no request: each call of load replaces the
 * list with ten models, counts 1 through 10 in order.
 */
package request

import com.quarinex.basic.base.jetpack.RequestDelegate
import com.quarinex.pos.model.PrintCountModel
import com.quarinex.pos.mvvm.viewmodel.PrintCountSettingDialogViewModel

/** The counts the print count dialog offers: 1 to 10 copies (no server call). */
class PrintCountRequest(private val viewModel: PrintCountSettingDialogViewModel) : RequestDelegate() {
    fun load() {
        viewModel.printCountList.value = (1..10).map { PrintCountModel(it) }
    }
}

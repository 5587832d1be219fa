/*
 * Holds only the setting page's title, and getRequests returns no delegates, so this view model
 * does no loading of its own.
 */
package com.quarinex.pos.ui.possetting.mvvm.viewmodel

import androidx.databinding.ObservableField
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.RequestDelegate

/** The ticket template setting page: its title (the template shown is read from the POS settings). */
class PosTicketTemplateSettingViewModel : JPBaseViewModel() {
    val title = ObservableField<String>()

    override fun getRequests(): List<RequestDelegate> = emptyList()
}

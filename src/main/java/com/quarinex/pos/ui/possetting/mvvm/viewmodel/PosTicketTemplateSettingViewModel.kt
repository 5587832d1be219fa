package com.quarinex.pos.ui.possetting.mvvm.viewmodel

import androidx.databinding.ObservableField
import com.quarinex.basic.base.jetpack.JPBaseViewModel

/** The ticket template setting page: its title (the template shown is read from the POS settings). */
class PosTicketTemplateSettingViewModel : JPBaseViewModel() {
    val title = ObservableField<String>()
}

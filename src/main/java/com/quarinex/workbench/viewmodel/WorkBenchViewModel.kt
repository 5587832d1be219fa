/*
 * Holds workbench LiveData with no logic of its own: a list of WorkBenchTabCountModel, a Boolean
 * flag and a Cms52001Item.
 */
package com.quarinex.workbench.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quarinex.workbench.model.WorkBenchTabCountModel
import workbench.item.Cms52001Item

class WorkBenchViewModel(application: Application) : AndroidViewModel(application) {

    val taskCountLiveData = MutableLiveData<List<WorkBenchTabCountModel>>()
    val taskCountInterfaceRefresh = MutableLiveData<Boolean>()
    // 目标看板
    val targetBoardLiveData = MutableLiveData<Cms52001Item>()
}

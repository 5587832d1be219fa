/*
 * Interface for a screen that shows offline check results: saved records, user info, plans, replay
 * tasks, loading and empty states, a URL and a state text. Implementers also get everything in
 * BSBaseView.
 */
package com.telvivio.model_offline_check.presenter

import com.quarinex.common.base.BSBaseView
import com.telvivio.model_offline_check.daomodel.CheckSaveGoodsModel
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel
import com.telvivio.model_offline_check.model.DataModel
import com.telvivio.model_offline_check.model.PlanListModel
import com.telvivio.model_offline_check.model.UserInfoModel

interface OffLineCheckView : BSBaseView {

    fun showCheckSaved(model: CheckSaveGoodsModel)  //保存点位盘点记录

    fun showUserInfo(data: UserInfoModel?) //显示用户信息

    fun showLoading()

    fun hideLoading()

    fun showData(dataModel: DataModel)

    fun showPlanList(data: PlanListModel)

    /**
     * The list may be null, so implementers must handle a missing list as well as an empty one.
     */
    fun showReplayTasks(model: ArrayList<RePlayTaskModel>?)

    /**
     * Unlike the show methods, this asks the screen to load the default plan data itself rather
     * than handing it data.
     */
    fun getDefaultPlanData()

    fun showEmpty()

    fun showUrl(url: String?)

    fun showStates(states: String)
}

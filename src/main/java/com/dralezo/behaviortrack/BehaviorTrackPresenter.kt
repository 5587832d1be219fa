/*
 * Shared presenter that loads the user's tab menu, keeps two badge counts keyed by menu name, and
 * posts behavior-tracking records. Each menu query also starts both count refreshes. Their results
 * land in markCountMap on the main thread, and callers read them through getMarkCount or the
 * optional callbacks. Whether the price-tag count is queried at all depends on a system parameter
 * held in systemMarkCountShow. That parameter is requested while the flag is still null and reused
 * once it is set.
 */
package com.dralezo.behaviortrack

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.quarinex.common.function.BSInternal
import com.quarinex.common.model.BaseAppEntity
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel
import com.quarinex.component.function.behaviortrack.model.MenuData
import com.quarinex.component.function.net.KidException
import com.quarinex.component.util.DeviceUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ServiceFactory
import remote.BehaviorTrackApi
import app.format.DateUtils

class BehaviorTrackPresenter private constructor() {

    private val api: BehaviorTrackApi = ServiceFactory.create(BehaviorTrackApi::class.java)
    val markCountLiveData = MutableLiveData<Boolean>()
    // 按名称缓存的数量
    private var markCountMap = hashMapOf<String, Int>()

    /**
     * Tri-state: null means the IS_PRICE_TAG_RECORD_CHANGE parameter has not been resolved yet,
     * while true or false is the cached answer that decides whether loadPriceTagMarkCount calls
     * the count API.
     */
    val systemMarkCountShow = ObservableField<Boolean>()

    /**
     * Keys never stored give 0, for example before the first refresh completes.
     */
    fun getMarkCount(key: String): Int {
        return markCountMap[key] ?: 0
    }

    @SuppressLint("CheckResult")
    fun queryUserMenuByTab(
        tabCode: String,
        appCode: String
    ): Observable<MenuData> {
        // Both refreshes start without callbacks and run whether or not the returned menu stream
        // is subscribed; they only update markCountMap.
        refreshPriceTagMarkCount(null)
        refreshReservationCount(null)

        // Expired-login replies trigger navigation to the login route before subscribers receive
        // the item.
        return api.getUserMenuByTab(tabCode, appCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(LoginExpireConsumer)
    }


    // 标价签打印数量查询
    private fun loadPriceTagMarkCount(): Observable<BaseAppEntity<Result<String>>> {

        val lsLoginInfoModel = BSInternal.getInstance().lsLoginInfoModel

        // Without login info, or when the dept check fails, the count is zeroed and an empty
        // entity is emitted instead of a request.
        if (lsLoginInfoModel == null || !lsLoginInfoModel.isDeptListContainBelongDeptCode) {
            markCountMap["标价签打印"] = 0
            return Observable.just(BaseAppEntity<Result<String>>())
        }

        // When the flag is null, it is resolved first and the count is queried only if it turns
        // out true. When it is true, the count is queried directly. When it is false, an empty
        // entity is returned and the stored count is left as it is.
        if (systemMarkCountShow.get() == null) {
            return queryPriceTagChangeFlag().flatMap {
                if (it) {
                    val map = mutableMapOf("deptCode" to lsLoginInfoModel.deptCode)
                    api.queryPriceTagCount(map)
                } else {
                    markCountMap["标价签打印"] = 0
                    return@flatMap Observable.just(BaseAppEntity<Result<String>>())
                }
            }
        } else if (systemMarkCountShow.get() == true) {
            val map = mutableMapOf("deptCode" to lsLoginInfoModel.deptCode)
            return api.queryPriceTagCount(map)
        } else {
            return Observable.just(BaseAppEntity<Result<String>>())
        }
    }

    @SuppressLint("CheckResult")
    private fun queryPriceTagChangeFlag(): Observable<Boolean> {

        // For this one package name the flag is forced off without any network call.
        if (TextUtils.equals(com.blankj.utilcode.util.AppUtils.getAppPackageName(), "com.dralezo.yuzhilin")) {
            systemMarkCountShow.set(false)
            return Observable.just(false)
        }
        val map = hashMapOf<String, String>()
        val lsLoginInfoModel = BSInternal.getInstance().lsLoginInfoModel
        // A missing platform number is sent as an empty string.
        map["_platform_num"] = lsLoginInfoModel?.platformNum ?: ""
        map["paramCode"] = "IS_PRICE_TAG_RECORD_CHANGE"

        // Errors become false through ErrorToFalseFunction, but the flag is then left null, so the
        // parameter is requested again on the next refresh.
        return api.queryListByParamCode(map)
            .flatMap {
                // Only the first result's paramValue is read: exactly "1" means on, and anything
                // else, including a missing list, means off.
                val paramValue = it.content?.result?.getOrNull(0)?.paramValue
                val equals = TextUtils.equals(paramValue, "1")
                systemMarkCountShow.set(equals)
                Observable.just(equals)
            }
            .onErrorReturn(ErrorToFalseFunction)
    }

    @SuppressLint("CheckResult")
    fun refreshPriceTagMarkCount(callback: ((Int) -> Unit)?) {
        loadPriceTagMarkCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Throwing inside onNext sends control to the error handler, which zeroes the
                // count. The empty string passes isDigitsOnly, but toInt then throws, so it ends
                // the same way; an overflowing number behaves likewise.
                it.content?.result?.apply {
                    if (!TextUtils.isDigitsOnly(this)) {
                        throw KidException()
                    }
                    val intValue = this.toInt()
                    val oldCount = markCountMap["标价签打印"] ?: 0
                    // The callback runs only when the count changes. With 3 stored, a reply of "3"
                    // does nothing, while "5" stores 5 and invokes callback(5).
                    if (intValue != oldCount && intValue >= 0) {
                        markCountMap["标价签打印"] = intValue
                        callback?.invoke(intValue)
                    }
                }
            }, {
                // Any error, including a malformed count, resets the count to 0 without calling
                // the callback.
                markCountMap["标价签打印"] = 0
            })
    }


    //门店预约数量查询
    @SuppressLint("CheckResult")
    fun refreshReservationCount(callback: ((Int) -> Unit)?) {
        val lsLoginInfoModel = BSInternal.getInstance().lsLoginInfoModel
        // Without login info or a belongingDeptCode, the count is zeroed and no request is made.
        if (lsLoginInfoModel == null || TextUtils.isEmpty(lsLoginInfoModel.belongingDeptCode)) {
            markCountMap["门店预约"] = 0
            return
        }

        api.queryReservationRecordListCount(lsLoginInfoModel.deptCode, "1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A non-success reply is thrown so the error handler zeroes the count; successful
                // replies follow the same change-only rule as the price-tag count.
                if (it.isSuccess) {
                    val oldCount = markCountMap["门店预约"] ?: 0
                    if (it.count != oldCount && it.count >= 0) {
                        markCountMap["门店预约"] = it.count
                        callback?.invoke(it.count)
                    }
                } else {
                    throw KidException()
                }
            }, {
                markCountMap["门店预约"] = 0
            })
    }

    @SuppressLint("CheckResult")
    fun trackBehavior(context: Context, model: BehaviorTrackModel) {
        val lsLoginInfoModel = BSInternal.getInstance().lsLoginInfoModel
        val map = mutableMapOf<String, String?>()

        // Nothing is recorded without a platform number, which is sent as the tenant id.
        if (lsLoginInfoModel == null || TextUtils.isEmpty(lsLoginInfoModel.platformNum)) return

        map["tenantId"] = lsLoginInfoModel.platformNum
        map["tenantName"] = lsLoginInfoModel.companyName ?: ""
        map["opt"] = model.optDesc // 操作描述
        map["client"] = "APP" // 客户端
        map["optUserCode"] = lsLoginInfoModel.code // 操作人编码
        map["optUserName"] = lsLoginInfoModel.name ?: "" // 操作人名称
        // The timestamp is taken on the calling thread when the record is built, not when it is
        // sent.
        map["optTime"] = DateUtils.formatDateTime(System.currentTimeMillis())

        map["addr"] = DeviceUtil.getAddress(context)
        map["deptCode"] = lsLoginInfoModel.deptCode
        map["deptName"] = lsLoginInfoModel.deptName

        // Menu fields are added only when non-empty, so those keys are absent rather than blank.
        if (!TextUtils.isEmpty(model.menuCode)) {
            map["menuCode"] = model.menuCode
        }
        if (!TextUtils.isEmpty(model.menuName)) {
            map["menuName"] = model.menuName
        }
        // Fire-and-forget: both the result and any error are dropped by the empty consumers.
        api.saveBehaviorTrack(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EmptyResultConsumer, EmptyErrorConsumer)
    }

    companion object {

        /**
         * A single eager instance behind a private constructor, so all callers share one
         * markCountMap and one flag.
         */
        private val INSTANCE = BehaviorTrackPresenter()

        val presenter: BehaviorTrackPresenter
            get() = INSTANCE
    }

}

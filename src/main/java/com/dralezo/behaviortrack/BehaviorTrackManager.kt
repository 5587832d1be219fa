/*
 * Tracks user behavior and serves menu and mark-count data by passing every service call to
 * BehaviorTrackPresenter.presenter through one lazily created instance. Building that instance
 * registers an activity lifecycle listener, so tracking starts only after getInstance is first
 * called. Mark counts move in two steps: refreshMarkCount asks the presenter to reload them, the
 * completion actions post true to the shared markCountLiveData, and observers then read values
 * through getMarkCount. BSInternal's current login info gates both the refresh and the read.
 */
package com.dralezo.behaviortrack

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.quarinex.basic.app.UVBaseApplication
import com.quarinex.common.function.BSInternal
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel
import com.quarinex.component.function.behaviortrack.model.MenuData
import com.quarinex.component.lifecycle.SimpleActivityLifecycleCallbacks
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import service.BehaviorTrackService

class BehaviorTrackManager private constructor() : BehaviorTrackService {

    private val appContext = UVBaseApplication.getInstance().applicationContext

    init {
        UVBaseApplication.getInstance().registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityResumed(activity: Activity) {
                // Runs on every resume, and the intent is not changed here, so an activity started
                // with this extra is tracked again each time it returns to the foreground.
                val extra = activity.intent.getParcelableExtra<Parcelable>("behavior_track_model")
                if (extra is BehaviorTrackModel) {
                    handleTrackModel(extra)
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun getInstance() = SingletonHolder.sSingle
    }

    /**
     * Its field is built on first access, which is the first getInstance call, so the init block
     * registers its listener once.
     */
    object SingletonHolder {
        val sSingle = BehaviorTrackManager()
    }

    override fun handleTrackModel(model: BehaviorTrackModel?) {
        if(appContext != null && model != null) {
            BehaviorTrackPresenter.presenter.trackBehavior(appContext, model)
        }
    }

    /**
     * True only when the login model reports that its department list holds its own department
     * code and systemMarkCountShow is true; a null login model gives false.
     */
    private object MarkCountPredicate: Predicate<Long> {
        override fun test(it: Long): Boolean {
            val lsLoginInfoModel = BSInternal.getInstance().lsLoginInfoModel
            return lsLoginInfoModel?.isDeptListContainBelongDeptCode == true
                    && BehaviorTrackPresenter.presenter.systemMarkCountShow.get() == true
        }
    }

    private object ErrorConsumer: Consumer<Throwable?> {
        override fun accept(t: Throwable?) {}
    }

    /**
     * The Int code is ignored; postValue may be called from any thread, and LiveData delivers the
     * true value to observers on the main thread.
     */
    private object MarkCountRefreshAction: (Int) -> Unit {
        override fun invoke(code: Int) {
            BehaviorTrackPresenter.presenter.markCountLiveData.postValue(true)
        }
    }

    private object MarkCountSyncAction: (Int) -> Unit {
        override fun invoke(code: Int) {
            BehaviorTrackPresenter.presenter.markCountLiveData.postValue(true)
        }
    }

    override fun refreshMarkCount() {

        val lsLoginInfoModel = BSInternal.getInstance().lsLoginInfoModel

        // The two refreshes are independent, so both may run; unlike getMarkCount, this one does
        // not check systemMarkCountShow.
        if(lsLoginInfoModel?.isDeptListContainBelongDeptCode == true) {
            BehaviorTrackPresenter.presenter.refreshPriceTagMarkCount(MarkCountRefreshAction)
        }

        if(!TextUtils.isEmpty(lsLoginInfoModel?.belongingDeptCode)) {
            BehaviorTrackPresenter.presenter.refreshReservationCount(MarkCountSyncAction)
        }

    }

    override fun getMarkCount(key: String): Int {
        val lsLoginInfoModel = BSInternal.getInstance().lsLoginInfoModel

        // Only these two literal keys are served; any other key or a failed gate returns 0.
        // Example: with no login model, isDeptListContainBelongDeptCode reads as null, null ==
        // true is false, and 0 is returned.
        if(TextUtils.equals("标价签打印", key)) {
            if(lsLoginInfoModel?.isDeptListContainBelongDeptCode == true) {
                if(BehaviorTrackPresenter.presenter.systemMarkCountShow.get() == true) {
                    return BehaviorTrackPresenter.presenter.getMarkCount(key)
                }
            }
        } else if(TextUtils.equals("门店预约", key)) {
            if(!TextUtils.isEmpty(lsLoginInfoModel?.belongingDeptCode)) {
                return BehaviorTrackPresenter.presenter.getMarkCount(key)
            }
        }
        return 0
    }

    override fun getMarkCountLiveData2(): MutableLiveData<Boolean> {
        return BehaviorTrackPresenter.presenter.markCountLiveData
    }

    override fun getMenuData(tabCode: String, appCode: String): Observable<MenuData> {
        return BehaviorTrackPresenter.presenter.queryUserMenuByTab(tabCode, appCode)
    }

    // After 13 minutes, refreshes the mark counts every 10 minutes on the io scheduler.
    @SuppressLint("CheckResult")
    fun scheduleMarkRefresh() {
        Observable
            .timer(13, TimeUnit.MINUTES)
            .takeUntil(MarkCountPredicate)
            .subscribe({
                // An initial delay of 0 makes the first refresh fire at the 13-minute mark, then
                // at 23, 33 and so on; observeOn moves each tick onto the io scheduler.
                Observable
                    .interval(0, 10, TimeUnit.MINUTES)
                    .observeOn(Schedulers.io())
                    .subscribe({
                        refreshMarkCount()
                    })
                       },
                ErrorConsumer
            )
    }
}

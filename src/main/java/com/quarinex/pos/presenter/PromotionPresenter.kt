/*
 * Runs two lookups on behalf of another presenter, using that presenter's disposables, loading
 * handling and toasts. The first checks that the till's store is among the cashier's stores, and
 * the second looks a member up. checkShopList goes through the presenter's handleEverythingResult.
 * queryMemberInfo subscribes on the io scheduler, reports on the main thread and judges success
 * from the response itself. memberParams is static, so Java presenters such as the write-off one
 * build the same lookup request.
 */
package com.quarinex.pos.presenter

import android.text.TextUtils
import com.quarinex.common.base.BSBasePresenterImpl
import com.quarinex.common.function.BSInternal
import com.quarinex.pos.model.PosMemberLoginModel
import com.quarinex.pos.util.PosUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ServiceFactory
import pos.api.ApiPaths
import pos.api.PosApi
import session.PosSession

/**
 * Checks shared by the sale and return screens, run through the screen's own presenter (for its
 * view and loading): whether the till's store is one of the cashier's stores, and the member
 * lookup by phone, card or member code.
 */
class PromotionPresenter {

    /**
     * Created on first use.
     */
    private val api: PosApi by lazy { ServiceFactory.create(PosApi::class.java) }

    /**
     * Runs success when the store set on this till (PosUtils' deptCode) is among the stores the
     * cashier may sell in; otherwise tells why and runs fail.
     */
    fun checkShopList(presenter: BSBasePresenterImpl<*>, showLoading: Boolean, success: () -> Unit, fail: () -> Unit) {
        val deptCode = PosUtils.getPosSettingModel().deptCode
        // With no store set on the till, the check fails at once, with no request and no message.
        if (TextUtils.isEmpty(deptCode)) {
            fail()
            return
        }
        val login = BSInternal.getInstance().lsLoginInfoModel
        // A missing login value is sent as an empty string.
        val disposable = api.listStores(ApiPaths.STORE_LIST, login?.platformNum ?: "", login?.mobile ?: "")
            .compose(presenter.handleEverythingResult(showLoading))
            .subscribe({ entity ->
                val stores = entity.content?.result
                // A null store list counts as not found, so the cashier sees the mismatch message.
                // Example: a till store S02 against the cashier's stores S01 and S03 fails.
                if (stores != null && stores.any { TextUtils.equals(it.deptCode, deptCode) }) {
                    success()
                } else {
                    presenter.showToast("当前收银员不属于店铺$deptCode，请重新选择店铺")
                    fail()
                }
            }, { throwable ->
                presenter.showToast(throwable.message)
                fail()
            })
        // Handed to the given presenter to hold with its other subscriptions.
        presenter.addDisposable(disposable)
    }

    /** The store check before the first goods of a sale (see checkShopList). */
    fun check(presenter: BSBasePresenterImpl<*>, showLoading: Boolean, success: () -> Unit, fail: () -> Unit) {
        checkShopList(presenter, showLoading, success, fail)
    }

    /**
     * Looks a member up by the keyword typed or scanned (phone, card number, member code). A
     * member found, or a lookup that found none, goes to success; a failed request to fail.
     * error, when given, is shown first.
     */
    fun queryMemberInfo(error: String?, keyword: String?, presenter: BSBasePresenterImpl<*>,
                        success: (MemberInfoResult) -> Unit, fail: (String) -> Unit) {
        if (!TextUtils.isEmpty(error)) {
            // The error is shown even when the lookup then goes ahead.
            presenter.showToast(error)
        }
        if (TextUtils.isEmpty(keyword)) {
            // An empty keyword goes to fail, not success, and sends no request.
            fail("请输入会员信息")
            return
        }
        val disposable = api.memberLogin(ApiPaths.MEMBER_LOGIN, memberParams(keyword!!))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model: PosMemberLoginModel ->
                val member = model.content?.result
                // A response that is not successful, or that has no member, still goes to success
                // as not found, with the server's message or a default. Only a request error goes
                // to fail.
                if (model.isSuccessful && member != null) {
                    success(MemberInfoResult.MemberInfoSuccess(member))
                } else {
                    success(MemberInfoResult.MemberInfoNotFound(model.message ?: "会员不存在"))
                }
            }, { throwable ->
                fail(throwable.message ?: "会员查询失败")
            })
        presenter.addDisposable(disposable)
    }

    companion object {
        /** The member lookup request: the keyword, the store, the till and the tenant. */
        @JvmStatic
        fun memberParams(keyword: String): Map<String, String> {
            val login = BSInternal.getInstance().lsLoginInfoModel
            val params = HashMap<String, String>()
            params["keyword"] = keyword
            params["_platform_num"] = login?.platformNum ?: ""
            params["deptCode"] = PosUtils.getPosSettingModel().deptCode ?: ""
            // posid is the till's id from PosSession. Any missing value becomes an empty string.
            params["posid"] = PosSession.posId ?: ""
            return params
        }
    }
}

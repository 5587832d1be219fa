/*
 * Connects RxJava request pipelines to a view layer. It implements the MVP view and request
 * contracts by posting UiEvent values to actionLiveData instead of calling views directly. All
 * transformer overloads funnel into handleCommon, and the two families differ only in the
 * handleOnlyNetworkResult flag they pass. Each UI callback is switched to the main thread through
 * CommonUtils.runOnMain before it sets the value.
 */
package com.quarinex.basic.base.jetpack

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import jetpack.RequestContract
import jetpack.UiEvent
import com.quarinex.basic.base.jetpack.livedata.UnStickyMutableLiveData
import com.quarinex.basic.base.mvp.MvpView
import com.quarinex.basic.network.bean.ExBaseEntity
import com.quarinex.basic.network.exception.KLoginExpiresException
import com.quarinex.basic.network.transformer.ResultTransformers
import com.quarinex.common.utils.CommonUtils
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

abstract class RequestDelegate : RequestContract, MvpView {
    override fun addDisposable(subscription: Disposable?) {}
    override fun unDisposable() {}
    override fun finish() {
        // runOnMain is needed because MutableLiveData.setValue must run on the main thread, while
        // these callbacks can fire from Rx threads.
        CommonUtils.runOnMain {
            actionLiveData.value = UiEvent(5)
        }
    }

    /**
     * 根据[throwable]处理异常错误
     * @param throwable 错误异常
     * @param defaultErrorInfo 当[throwable]的message为空时的显示信息, 可为null
     */
    open fun handleThrowableMessage(throwable: Throwable, defaultErrorInfo: String?) {
        // Loading is hidden before the toast so a failed request does not leave the indicator up.
        // For example, a throwable with a null or empty message shows defaultErrorInfo, and if
        // that is also null, null is passed to showToast.
        hideLoadingProgress()
        val message = if (!TextUtils.isEmpty(throwable.message)) throwable.message else defaultErrorInfo
        showToast(message)
    }

    override fun handleThrowableConsumer(defaultErrorInfo: String?): Consumer<Throwable> {
        return Consumer { throwable: Throwable ->
            handleThrowableMessage(throwable, defaultErrorInfo)
        }
    }

    override fun showLoadingProgress(message: String?) {
        CommonUtils.runOnMain {
            actionLiveData.value = UiEvent(1, message)
        }
    }

    override fun hideLoadingProgress() {
        CommonUtils.runOnMain {
            actionLiveData.value = UiEvent(2)
        }
    }

    override fun showToast(message: String?) {
        CommonUtils.runOnMain {
            actionLiveData.value = UiEvent(3, message)
        }
    }

    override fun reLogin() {
        CommonUtils.runOnMain {
            actionLiveData.value = UiEvent(4)
        }
    }

    override fun <T : ExBaseEntity> handleEverythingResult(): ObservableTransformer<T, T> {
        // The overloads chain into the two-argument version: no arguments means showLoading =
        // true, and a missing message becomes an empty string.
        return handleEverythingResult(true)
    }

    override fun <T : ExBaseEntity> handleEverythingResult(showLoading: Boolean): ObservableTransformer<T, T> {
        return handleEverythingResult(showLoading, "")
    }

    override fun <T : ExBaseEntity> handleEverythingResult(loadingMessage: String): ObservableTransformer<T, T> {
        return handleEverythingResult(true, loadingMessage)
    }

    /**
     * 统一处理loading, error, K.E
     */
    open fun <T : ExBaseEntity> handleEverythingResult(showLoading: Boolean, loadingMessage: String): ObservableTransformer<T, T> {
        // Passes false for handleOnlyNetworkResult; that flag is the only difference from the
        // handleOnlyNetworkResult family.
        return ObservableTransformer { upstream: Observable<T> ->
            handleCommon(
                upstream,
                showLoading,
                loadingMessage,
                false
            )
        }
    }

    open fun <T : ExBaseEntity> handleCommon(
        upstream: Observable<T>, showLoading: Boolean,
        loadingMessage: String, handleOnlyNetworkResult: Boolean
    ): Observable<T> {
        // Order matters here. The first subscribeOn(io) decides where the source runs, and
        // observeOn(main) moves every later callback to the main thread. The second
        // subscribeOn(main) sits below doOnSubscribe, so the show-loading call happens on the main
        // thread at subscription time. Errors pass through ErrorResumeFunction before the doOn
        // hooks, so doOnError sees whatever that function emits.
        return upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            /// 处理错误
            .onErrorResumeNext(ResultTransformers.ErrorResumeFunction())
            /// 显示进度条
            .doOnSubscribe { if (showLoading) showLoadingProgress(loadingMessage) }
            .subscribeOn(AndroidSchedulers.mainThread())
            /// 隐藏进度条
            .doOnNext { if (showLoading) hideLoadingProgress() }
            /// 处理重新登录
            .doOnNext { entity: T ->
                if (entity.isExpireLogin) {
                    // Re-login runs for each emitted entity, after loading is hidden, and the
                    // entity then continues to NetworkResultConsumer and the subscriber.
                    reLogin()
                }
            }
            /// 按handleOnlyNetworkResult处理结果
            .doOnNext(NetworkResultConsumer<T>(handleOnlyNetworkResult))
            .doOnError { throwable: Throwable ->
                throwable.printStackTrace()
                // Errors also hide loading, so the indicator is cleared whether the stream emits
                // or fails; the error is still delivered downstream after this hook.
                if (showLoading) hideLoadingProgress()
                if (throwable is KLoginExpiresException) {
                    reLogin()
                }
            }
    }

    override val actionLiveData: MutableLiveData<UiEvent> = UnStickyMutableLiveData()


    override fun <T : ExBaseEntity> handleOnlyNetworkResult(): ObservableTransformer<T, T> {
        return handleOnlyNetworkResult(true)
    }

    override fun <T : ExBaseEntity> handleOnlyNetworkResult(showLoading: Boolean): ObservableTransformer<T, T> {
        return handleOnlyNetworkResult(showLoading, "")
    }

    override fun <T : ExBaseEntity> handleOnlyNetworkResult(loadingMessage: String): ObservableTransformer<T, T> {
        return handleOnlyNetworkResult(true, loadingMessage)
    }

    /**
     * 仅统一处理业务错误
     */
    open fun <T : ExBaseEntity> handleOnlyNetworkResult(showLoading: Boolean, loadingMessage: String): ObservableTransformer<T, T> {
        // Same pipeline as handleEverythingResult, but passes true, which only changes the
        // NetworkResultConsumer used for each emitted entity.
        return ObservableTransformer { upstream: Observable<T> ->
            handleCommon(
                upstream,
                showLoading,
                loadingMessage,
                true
            )
        }
    }

}

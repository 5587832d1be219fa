/*
 * Resolves a WeWork configuration as an Observable and keeps the last result in memory.
 * requestWeWorkConfig starts from a default built from ConfigStore values. ConfigFetchFunction
 * emits that default if it reports itself locally valid, else the cached currentConfig if it is
 * valid for the platform, else it fetches from the server. ConfigExtractor turns the response into
 * one model, and ConfigErrorFallback replaces any error with the default. ConfigSaveConsumer
 * stores whatever is emitted as currentConfig.
 */
package com.quarinex.kwmoduleshare

import api.ShareApi
import com.google.gson.Gson
import com.quarinex.basic.app.UVBaseApplication
import com.quarinex.basic.network.exception.KResultException
import com.quarinex.component.function.kibana.KWKibanaException
import network.ServiceFactory
import com.quarinex.component.internal.KWInternal
import com.quarinex.component.util.AppLogger
import com.quarinex.kwmoduleshare.model.WeWorkConfigModel
import com.daldenia.component.network.bean.AppGenericBean
import app.format.ConfigStore
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import service.WeWorkConfigService
import util.CollectionUtils

/**
 * @desc 企业微信配置管理器，包含服务端下发和本地配置
 *
 */
object WeWorkConfigManager {

    /**
     * Holds the last config emitted by requestWeWorkConfig, tagged with its platform number.
     * ConfigFetchFunction reads it to skip the network call. It is null until the first emission.
     */
    private var currentConfig: WeWorkConfigModel? = null

    // 默认配置
    private var defaultConfig: WeWorkConfigModel? = loadDefaultConfig()

    /**
     * Builds the default once and reuses it afterwards. When the object initializer calls this,
     * defaultConfig is still null, so a new model is made and stored. Later calls return that same
     * instance, so changes made to it persist.
     */
    private fun loadDefaultConfig(): WeWorkConfigModel{
        return defaultConfig ?: WeWorkConfigModel().apply {
            loadFromServer = false
            agent_id = ConfigStore.getValue("third_weWorkAgentId")
            schema = ConfigStore.getValue("third_weWorkSchema")
            corp_id = ConfigStore.getValue("third_weWorkCorpId")
        }.also { defaultConfig = it }

    }


    fun requestWeWorkConfig(platformNum:String) : Observable<WeWorkConfigModel> {
        AppLogger.info("WeWorkConfigManager requestWeWorkConfig")
        val map = HashMap<String, Any?>()
        map["platform_num"] = platformNum
        map["app_id"] = UVBaseApplication.instance.packageName
        map["app_type"] = 1
        // loadDefaultConfig runs here on the calling thread when the chain is built, not at
        // subscription. The fetch runs on io, and doOnNext comes after observeOn, so currentConfig
        // is written on the main thread.
        return Observable
            .just(loadDefaultConfig())
            .flatMap (ConfigFetchFunction(platformNum, map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ConfigSaveConsumer(platformNum))
    }

    private class ConfigFetchFunction (
        private val platformNum: String,
        private val map: Map<String, Any?>
    ) : Function<WeWorkConfigModel, ObservableSource<out WeWorkConfigModel>> {
        override fun apply(localConfig: WeWorkConfigModel): ObservableSource<out WeWorkConfigModel> {
            // The branches are checked in order, so a valid local config wins even when a cached
            // server config exists. The network is reached only when both checks fail.
            return when {
                // 1. 本地配置有效，直接使用
                localConfig.isLocalConfigValid() -> {
                    Observable.just(localConfig)
                }
                // 2. 服务端配置有效，直接使用
                currentConfig?.isCacheValid(platformNum) == true -> {
                    Observable.just(currentConfig!!)
                }
                // 3. 服务端配置无效或缺失，才去拉接口
                else -> {
                    // Request failures and the KResultException thrown by ConfigExtractor both
                    // reach onErrorReturn, so this branch emits one model and never an error.
                    ServiceFactory
                        .create(WeWorkConfigService::class.java)
                        .getWeWorkConfig(ShareApi.WEWORK_CONFIG_URL, map)
                        .map(ConfigExtractor)
                        .onErrorReturn(ConfigErrorFallback)
                }
            }
        }
    }

    private object ConfigExtractor : Function<AppGenericBean<List<WeWorkConfigModel>>, WeWorkConfigModel> {

        override fun apply(response: AppGenericBean<List<WeWorkConfigModel>>)
                : WeWorkConfigModel {
            // A failed response, or data that CollectionUtils does not report as non-empty, throws
            // with the response's code and message, and that error then reaches
            // ConfigErrorFallback.
            if (!response.isSuccessful || !CollectionUtils.isNotEmpty(response.data)) {
                throw KResultException(response.code, response.message)
            }
            // Only the first element is used: with two configs in data, data[0] is returned and
            // marked as loaded from the server.
            return response.data[0].apply {
                loadFromServer = true
            }
        }
    }

    private object ConfigErrorFallback : Function<Throwable, WeWorkConfigModel> {
        override fun apply(throwable: Throwable) : WeWorkConfigModel {
            AppLogger.error("WeWorkConfigManager requestWeWorkConfig onErrorReturn", throwable)
            // The error is logged and replaced with the default model, so subscribers do not see
            // onError from the fetch.
            return loadDefaultConfig()

        }
    }

    private class ConfigSaveConsumer(private val platformNum: String) : Consumer<WeWorkConfigModel> {
        override fun accept(weWorkConfigModel: WeWorkConfigModel) {
            val log = Gson().toJson(weWorkConfigModel)
            AppLogger.info("WeWorkConfigManager requestWeWorkConfig:" + log)
            // Every emitted config is stored, including the local default or the fallback. In that
            // case currentConfig is the defaultConfig instance itself, and platformNum is written
            // onto it.
            currentConfig = weWorkConfigModel
            currentConfig?.platformNum = platformNum
            // The emitted config as JSON and the platform number are also reported as an INFO
            // entry through the kibanaer, when one is set.
            val e = KWKibanaException("WeWorkConfigManager", null, "INFO")
            e.put("_platform_num", platformNum)
            e.put("message", log)
            KWInternal.getInstance().kibanaer?.reportException(e)
        }
    }

}

/*
 * Searches goods by barcode, name or code over two lists, goods details and bindings, that
 * SettingsManager loads once when the object is built. An exact barcode hit goes first.
 * Combination goods in such a hit are swapped for the details of the goods bound to them. With no
 * barcode hit, a looser substring search runs that keeps only plain goods. Calling bindLifecycle
 * makes release run on ON_DESTROY, which drops both lists.
 */
package com.telvivio.model_offline_check.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import com.quarinex.component.util.AppLogger
import com.telvivio.model_offline_check.daomodel.BindedGoodsModel
import com.telvivio.model_offline_check.daomodel.GoodsDetailsModel
import offlinedata.SettingsManager

class GoodsUtils : LifecycleObserver {
    private val dataManager = SettingsManager.getInstance()
    /**
     * These lists are snapshots taken at construction. After release sets them to null,
     * searchGoods returns an empty list.
     */
    private var goodsDetailsList: ArrayList<GoodsDetailsModel>? = dataManager?.getGoodsDetails(false)
    private var bindedGoodsList: ArrayList<BindedGoodsModel>? = dataManager?.getBindedGoods(false)

    /**
     * Gives a result only when exactly one binding has the code. No match, or several, gives null,
     * and the caller then leaves the combination goods out.
     */
    private fun findBindedGoods(goodsCode: String): BindedGoodsModel? {
        val list = ArrayList<BindedGoodsModel>()
        bindedGoodsList?.forEach { bindedGoods ->
            if (bindedGoods.goodscode == goodsCode) {
                list.add(bindedGoods)
            }
        }
        return if (list.size == 1) {
            list.first()
        } else null
    }

    /**
     * The first entry with an equal goods_code wins; any later duplicates are ignored.
     */
    private fun findGoodsDetails(bindedGoodsCode: String): GoodsDetailsModel? {
        goodsDetailsList?.forEach {
            if (it.goods_code == bindedGoodsCode) {
                return it
            }
        }
        return null
    }

    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    /**
     * 查询可用商品
     */
    fun searchGoods(keywords: String): List<GoodsDetailsModel> {
        val goodsList = ArrayList<GoodsDetailsModel>()

        // An exact barcode match takes priority; the fuzzy search below runs only when this finds
        // nothing.
        val modelList = goodsDetailsList?.filterTo(ArrayList()) {
            it.bar_code == keywords
        }
        if (!modelList.isNullOrEmpty()) {
            modelList.forEach {
                // A null or non-zero isbind counts as combination goods. If its binding or the
                // bound goods details are missing, the item is dropped from the results.
                if (it.isbind == null || it.isbind != 0) {
                    AppLogger.log("${it.goods_code}是组合商品")
                    val bindedGoods = findBindedGoods(it.goods_code)
                    AppLogger.log("查找${it.goods_code}被捆绑商品")
                    if (bindedGoods != null) {
                        AppLogger.log("查找到${it.goods_code}的被捆绑商品${Gson().toJson(bindedGoods)}")
                        val goodsDetails = findGoodsDetails(bindedGoods.bindedgoodscode)
                        if (goodsDetails != null) {
                            // The JSON round trip makes a separate object, so setting bindedGoods
                            // does not change the cached entry in goodsDetailsList.
                            val copy = Gson().fromJson(Gson().toJson(goodsDetails), GoodsDetailsModel::class.java)
                            copy.bindedGoods = bindedGoods
                            AppLogger.log("命中的被捆绑商品${copy.goods_code} ${Gson().toJson(copy)}")
                            goodsList.add(copy)
                        }
                    }

                } else {
                    goodsList.add(it)
                }
            }
            return goodsList
        } else {
            // A substring match on barcode or name, or an exact code, counts: keywords "12"
            // matches bar_code "0123". An empty keyword matches every item, because indexOf("") is
            // 0.
            val filtered = ArrayList<GoodsDetailsModel>()
            goodsDetailsList?.forEach { goodsDetails ->
                if (goodsDetails.bar_code.indexOf(keywords) != -1 || goodsDetails.goods_name.indexOf(keywords) != -1
                    || goodsDetails.goods_code == keywords
                ) {
                    filtered.add(goodsDetails)
                }
            }
            filtered.forEach {
                // Only items with isbind exactly 0 are kept, so combination goods never come out
                // of the fuzzy search.
                if (it.isbind == 0) {
                    goodsList.add(it)
                }
            }
            return goodsList
        }
    }

    /**
     * This runs only if bindLifecycle was called first; the annotation alone registers nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        AppLogger.log("释放资源")
        goodsDetailsList = null
        bindedGoodsList = null
    }
}

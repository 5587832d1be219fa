package app.recommend

import com.quarinex.component.view.recommend.RecommendModel

/**
 * Callbacks for recommendation items; every model parameter is nullable, so implementations must
 * handle null.
 */
interface RecommendListener {
    /**
     * 推荐商详点击事件
     * @param model model
     */
    fun onProductClick(model: RecommendModel?)

    /**
     * 不喜欢
     * @param entity entity
     */
    fun <T> unLikeClick(entity: T)

    /**
     * 已加购
     * @param model model
     */
    fun onAdd2CartClick(model: RecommendModel?)

    /**
     * 推荐位曝光上报
     * @param model model
     */
    fun onPostExposureEvent(model: RecommendModel?)
}

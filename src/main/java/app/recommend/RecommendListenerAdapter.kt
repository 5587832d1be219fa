/*
 * Gives empty implementations of every RecommendListener method, so subclasses override only the
 * callbacks they need.
 */
package app.recommend

import com.quarinex.component.view.recommend.RecommendModel

open class RecommendListenerAdapter :
    RecommendListener {
    override fun onProductClick(model: RecommendModel?) {
        //ignore
    }

    override fun <T> unLikeClick(entity: T) {
        //ignore
    }

    override fun onAdd2CartClick(model: RecommendModel?) {
        //ignore
    }

    override fun onPostExposureEvent(model: RecommendModel?) {
        //ignore
    }
}

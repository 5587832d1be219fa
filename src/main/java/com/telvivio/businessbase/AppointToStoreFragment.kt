/*
 * Routed under "ordertostorefragment", this appoint-to-shop list picks its adapter by the host
 * package name and can tag its recycler view from the fragment arguments. Views looked up by id
 * are cached until the fragment's view is destroyed.
 */
package com.telvivio.businessbase

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.quarinex.component.util.AppUtil
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView
import com.telvivio.businessbase.appointtoshop.BaseAppointToShopAdapter
import com.telvivio.businessbase.appointtoshop.BaseAppointToShopFragment
import router.Route

@Route(path = "ordertostorefragment")
class AppointToStoreFragment : BaseAppointToShopFragment() {

    private var viewCache: HashMap<Int, View>? = null

    override fun getAdapter(): BaseAppointToShopAdapter {
        // The adapter depends on the host app's package name; only "com.dralezo.qumei" gets the
        // furniture adapter.
        return when (AppUtil.getAppPackageName(mContext)) {
            "com.dralezo.qumei" -> {
                FurnitureOrderToShopAdapter(requireActivity(), this)
            }

            else -> {
                CommonOrderToShopAdapter(requireActivity(), this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // TextUtils.isEmpty is true for both null and "", so the tag is set only when the argument
        // holds text; otherwise the recycler view keeps its existing tag.
        if (!TextUtils.isEmpty(arguments?.getString("wb_recycler_view_tag"))) {
            (findCachedView(R.id.bbs_recyclerView) as BBSRecyclerView<*>).tag = arguments?.getString("wb_recycler_view_tag")
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun findCachedView(viewId: Int): View? {
        // This is the same lazy cache: a miss searches the root view and stores a hit, and a null
        // result is never stored.
        if (viewCache == null) viewCache = HashMap()
        return viewCache!![viewId]
            ?: getView()?.findViewById<View>(viewId)?.apply { viewCache!![viewId] = this }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here stops views from a destroyed hierarchy from being returned after
        // the view is created again.
        clearViewCache()
    }
}

/*
 * Hosts a two-page coupon flow in a pager that cannot be swiped. Page 0 is the rule fragment,
 * built from the intent's fee, payment code, earlier coupon list and product parameters. Page 1 is
 * the input fragment. Pages change only through setCurrentPage or the back key, which returns from
 * page 1 to page 0 before it closes the activity.
 */
package com.quarinex.pos.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.monitor.Monitor
import com.quarinex.pos.R
import com.quarinex.pos.fragment.PosInputMarketCouponFragment
import com.quarinex.pos.fragment.PosMarketCouponRuleFragment
import com.quarinex.pos.model.PosMarketCouponModel
import com.quarinex.pos.presenter.PosMarketCouponPresenter
import com.quarinex.pos.presenter.PosMarketCouponView
import com.quarinex.pos.view.NoScrollViewPager
import router.Route
import java.util.HashMap

@Route(path = "posmarketcoupon")
class PosMarketCouponActivity() : BSBaseActivity<PosMarketCouponView, PosMarketCouponPresenter>() {

    /**
     * Looked up by id on first access and then cached for the life of the activity.
     */
    private val view_pager by lazy { findViewById<NoScrollViewPager>(R.id.view_pager) }

    //之前的营销券列表
    private var oldMarketCouponList: ArrayList<PosMarketCouponModel>? = null

    override fun createPresenter() = PosMarketCouponPresenter(oldMarketCouponList)

    override fun getLayoutId() = R.layout.pos_activity_market_coupon

    override fun onBackPressed() {
        // On the input page, back returns to the rule page instead of closing the activity.
        if (view_pager.currentItem == 1) {
            view_pager.setCurrentItem(0)
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or a missing extra gives a fee of 0.
        val fee = intent?.getIntExtra("fee", 0) ?: 0
        val paymentCode = intent?.getStringExtra("payment_code")
        oldMarketCouponList = intent?.getParcelableArrayListExtra("old_market_coupon_list")
        // This is null when the extra is missing or is not a HashMap.
        val productListMap = intent.getSerializableExtra("product_list_params") as? HashMap<String, String>
        // Swiping is turned off, so pages move only through setCurrentPage and onBackPressed.
        view_pager.setScrollble(false)
        view_pager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount() = 2

            override fun getItem(position: Int): Fragment {
                // Position 0 is the rule page, fed with the intent data. Any other position, which
                // here can only be 1, gets a new input page.
                return if (position == 0) PosMarketCouponRuleFragment.newInstance(fee, paymentCode, oldMarketCouponList, productListMap)
                else PosInputMarketCouponFragment()
            }
        }
    }

    // 超出页数时回到第一页
    fun setCurrentPage(index: Int) {
        // An index at or beyond the page count falls back to 0. With two pages, setCurrentPage(2)
        // shows page 0.
        view_pager.setCurrentItem(if (index >= (view_pager.adapter?.count ?: 0)) 0 else index)
    }

    override fun onResume() {
        super.onResume()

        // On each resume, the refer URL from the intent, which may be null, is passed to Monitor
        // along with the activity and method names.
        val referUrl = intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosMarketCouponActivity", "com.quarinex.pos.activity.PosMarketCouponActivity", "onResume", false, arrayOf<Any>(), null, Void.TYPE, 0, null, null, "", null, null, null, referUrl)
    }
}

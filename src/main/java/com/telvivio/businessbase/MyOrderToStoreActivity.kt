/*
 * Shows the user's store-visit reservations as two swipeable BaseAppointToShopFragment pages under
 * a custom two-tab strip. onCreate must call initView before setupTabs and setupViewPager, because
 * those two read the tab layout and pager that initView looks up. Picking a tab moves the pager,
 * and changing the page restyles the tabs, so the two stay in step whichever one the user touches.
 * Each restyle reports the selected tab title to Monitor, onResume reports an entry event, and
 * both pass along the key_refer_url intent extra.
 */
package com.telvivio.businessbase

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.quarinex.common.base.BSBaseActivity
import com.quarinex.common.utils.TitleBarHelper
import com.quarinex.component.util.statusbar.StatusBarUtil
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import com.daldenia.sdeer.mine.adapter.ViewPagerFragmentStateAdapter
import com.telvivio.businessbase.appointtoshop.BaseAppointToShopFragment

import router.Route

@Route(path = "ordertomyshop")
class MyOrderToStoreActivity : BSBaseActivity<LTOrderToStoreView, LTOrderToStorePresenter>(), LTOrderToStoreView {

    private var tabLayout: TabLayout? = null
    private lateinit var viewPager: ViewPager2
    /**
     * The tab order must match the fragment order in setupViewPager, because a tab's position is
     * used directly as the page index.
     */
    private val tabTitles = arrayOf("未服务", "已服务")


    override fun createPresenter(): LTOrderToStorePresenter = LTOrderToStorePresenter()

    override fun getLayoutId(): Int = R.layout.activity_my_order_to_shop

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setupTabs()
        setupViewPager()
    }

    override fun markReservationServed(reservationId: Int) {
        // No need for implementation
    }

    override fun onReservationResult(reservationId: Int) {
        // No need for implementation
    }

    override fun setOrderUserList(orderUserList: List<SdeerOrderUser>) {
        // No need for implementation
    }

    override fun setData(reservationOrderList: List<BookingOrder>?) {
        // No need for implementation
    }

    /**
     * 根据id获取视图并缓存，减少重复调用findViewById
     */
    fun getCachedView(index: Int): View? {
        // The map is created on the first lookup, and each id goes through findViewById only once;
        // later calls return the stored view.
        if (cachedViews == null) {
            cachedViews = hashMapOf()
        }
        return cachedViews!!.getOrPut(index) {
            findViewById(index)
        }
    }

    /**
     * 清除缓存的视图引用
     */
    fun clearCachedViews() {
        // Does nothing if no view has been looked up yet, because the map is still null.
        cachedViews?.clear()
    }

    private var cachedViews: HashMap<Int, View>? = null

    private fun initView() {
        // 使用缓存机制设置标题栏
        setupTitleBar()

        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.viewpager)
    }

    private fun setupTabs() {
        for (i in tabTitles.indices) {
            // Each tab gets its own inflated custom view, so updateTabStyles can find that tab's
            // tab_title and tab_bottom children.
            val tabView = LayoutInflater.from(this).inflate(R.layout.item_tab_order_to_shop, null)
            val titleView = tabView.findViewById<TextView>(R.id.tab_title)
            titleView.text = tabTitles[i]
            tabLayout?.addTab(tabLayout!!.newTab().setCustomView(tabView))
        }
        // Styles the first tab as selected at start, because the listener is only registered below
        // and so does not run for the initial selection.
        updateTabStyles(tabLayout?.getTabAt(0)!!)


        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // 处理tab被选中时的逻辑
                viewPager?.currentItem = tab?.position ?: 0
                updateTabStyles(tab)

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // 处理tab被再次选中时的逻辑
                viewPager?.currentItem = tab?.position ?: 0
                updateTabStyles(tab)
            }
        })
    }


    private fun setupTitleBar() {
        // 使用缓存机制获取TitleBarLayout
        val titleBarLayout = getCachedView(R.id.tbl_title) as TitleBarLayout

        StatusBarUtil.setStatusBar(this, titleBarLayout, R.drawable.bzui_titlebar_background, 0, true)
        TitleBarHelper.configureTitleBarThemed(titleBarLayout, this, "我的预约到店", null, true)
    }

    private fun setupViewPager() {
        // Handles swipes: the tab styles follow the new page, and setScrollPosition moves the
        // strip and its indicator to that page's tab.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                updateTabStyles(tabLayout?.getTabAt(position))
                tabLayout?.setScrollPosition(position, 0f, true)
            }
        })
        // There are only two pages, so a limit of 3 keeps both fragments created while the other
        // one is shown.
        viewPager.offscreenPageLimit = 3
        val fragmentList = arrayListOf(
            BaseAppointToShopFragment.newFragment(1),
            BaseAppointToShopFragment.newFragment(3)
        )
        val adapter = ViewPagerFragmentStateAdapter(this, fragmentList)
        viewPager.adapter = adapter
    }

    private fun updateTabStyles(tab: TabLayout.Tab?) {
        tab?.let { it ->
            val tabCount = tabLayout?.tabCount ?: 0
            for (i in 0..tabCount) {
                val title = tabLayout?.getTabAt(i)?.customView?.findViewById<TextView>(R.id.tab_title)
                val bottom = tabLayout?.getTabAt(i)?.customView?.findViewById<View>(R.id.tab_bottom)
                // The selected tab is bold, uses the accent color and shows its bottom bar. The
                // others use normal weight and the other color, and their bar is INVISIBLE so it
                // still takes up space.
                if (i == it.position) {
                    title?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    title?.setTextColor(Color.parseColor("#584DFF"))
                    bottom?.visibility = View.VISIBLE
                    // Fills the track_value string resource with the key Tabname and the selected
                    // title, or an empty string when the tab has no title view.
                    val format: String = String.format(getString(R.string.track_value), "Tabname", title?.text?.toString() ?: "")
                    trackOnTab(format)
                } else {
                    title?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    title?.setTextColor(Color.parseColor("#6A6B76"))
                    bottom?.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun trackOnTab(title: String?) {
        // Read from the launching intent; it is null when the activity was started without this
        // extra.
        val ext: String? = this.intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorMethod(this, "com.telvivio.businessbase.MyOrderToStoreActivity",
            "com.telvivio.businessbase.MyOrderToStoreActivity", "trackOnTab", false, arrayOf<Any?>(title),
            arrayOf<Class<*>>(String::class.java), Void.TYPE, 0, null, 20307.toString(), "05", null,
            title.toString(), null, ext)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first start, so each return to this screen is
        // reported again.
        val ext: String? = this.intent?.getStringExtra("key_refer_url")
        Monitor.onMonitorEnter(this, "com.telvivio.businessbase.MyOrderToStoreActivity",
            "com.telvivio.businessbase.MyOrderToStoreActivity", "onResume", false, arrayOf<Any>(), null, Void.TYPE,
            0, null, null, "05", null, null, null, ext)
    }
}

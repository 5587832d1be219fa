/*
 * Shows the workbench screen as a vertical list of cards, with a date header, a background "soul
 * word" image and text behind the first card, and a title bar that fades in as that card scrolls
 * up. Data comes from WorkBenchPresenter through the WorkBenchView callbacks, which wrap the
 * models into WorkbenchItem objects and hand them to WorkBenchAdapter. WorkBenchViewModel and
 * MainViewModel are taken from the activity, so the target board item, task counts and store name
 * are shared with anything else using the same activity. Loading starts in onActivityCreated and
 * repeats on pull-to-refresh and login events. The live-data observers are attached only while the
 * fragment is visible to the user.
 */
package com.quarinex.workbench.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.quarinex.cms4.Events.ChangeTargetTypeEvent
import com.quarinex.cms4.model.Cms4Model52001
import com.quarinex.common.base.BSBaseFragment
import com.quarinex.common.function.BSInternal
import com.quarinex.common.function.event.LSMenuAddEvent
import com.quarinex.common.main.MainViewModel
import com.quarinex.common.model.BaseContentEntity
import com.quarinex.common.utils.TitleBarHelper
import com.quarinex.component.eventbus.EventBusHelper
import com.quarinex.component.eventbus.LoginEvent
import com.quarinex.component.util.AppUtil
import com.quarinex.component.util.DensityUtil
import com.quarinex.component.util.statusbar.StatusBarUtil
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.monitor.Monitor
import com.quarinex.router.Router
import com.quarinex.workbench.R
import com.quarinex.workbench.adapter.WorkBenchAdapter
import com.quarinex.workbench.model.Content
import com.quarinex.workbench.model.TargetBoardResponseModel
import com.quarinex.workbench.model.WorkBenchModel
import com.quarinex.workbench.model.WorkBenchTabCountModel
import com.quarinex.workbench.mvp.WorkBenchPresenter
import com.quarinex.workbench.mvp.WorkBenchView
import com.quarinex.workbench.viewholder.WorkBenchTaskViewHolder
import com.quarinex.workbench.viewmodel.WorkBenchViewModel
import com.daldenia.sdeer.workbench.ui.view.multirecyclerview.OuterRecyclerView2
import com.dralezo.behaviortrack.BehaviorTrackManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import imageload.ImageTarget
import workbench.item.BannerItem
import workbench.item.ContentItem
import workbench.item.NoticeItem
import workbench.item.RefreshItem
import workbench.item.StoreNameItem
import workbench.item.Cms52001Item
import workbench.item.ContentListItem
import workbench.item.WorkbenchItem
import time.DateUtil
import router.Route
import urls.OpportunityUrls
import shared.ScreenUtil
import shared.UrlContance
import java.util.Calendar
import java.util.regex.Pattern

/**
 * Acts as both the fragment and the WorkBenchView the presenter reports to, so every show and fail
 * callback runs against this fragment's view.
 */
@Route(path = "workbench")
class WorkBenchFragment : BSBaseFragment<WorkBenchView, WorkBenchPresenter>(), WorkBenchView {
    private lateinit var adapter: WorkBenchAdapter
    private lateinit var viewModel: WorkBenchViewModel
    private lateinit var mainViewModel: MainViewModel
    /**
     * True while the summed scroll distance is under 100 px. It selects the status bar mode on
     * every scroll.
     */
    private var nearTop = false
    /**
     * Read from the key_appTabCodes argument. It is passed on to the presenter, the adapter and
     * the editbabytools route.
     */
    var appTabCodes: String? = null
    /**
     * Null until belongStoreLiveData emits while the fragment is visible. bindCards wraps whatever
     * value it holds into the store name card.
     */
    var belongStoreName: String? = null  // 缓存所属门店名称
    /**
     * Becomes false only when belongstoreonoff is exactly "false". A null model or any other value
     * keeps the store name card.
     */
    private var belongStoreEnabled = true
    /**
     * Set to UrlContance.STORE_DAILY_SUIT in onCreate. bindSoulWord replaces it only when the
     * first bgimage entry has a link, so a missing link keeps the previous value.
     */
    private var link: String = ""

    override fun getLayoutId(): Int = R.layout.workbench_fragment

    /**
     * Builds the trailing tools entry that opens the editbabytools route. Both showTools and
     * getToolsFail add it, so the tools card has this entry whether the tools request succeeds or
     * fails.
     */
    private fun createEditToolsContent(): Content {
        val content = Content()
        content.link = "editbabytools"
        content.text = "自定义"
        return content
    }


    /**
     * Removes every WorkBenchTaskDetailFragment child in a single transaction, then asks the
     * presenter for fresh task counts, which arrive through showTaskCounts.
     * commitAllowingStateLoss lets the removal go through even after the state has been saved.
     */
    private fun removeDetailFragments() {
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment is WorkBenchTaskDetailFragment) {
                transaction.remove(fragment)
            }
        }
        transaction.commitAllowingStateLoss()
        mPresenter.getTaskCount()
    }

    /**
     * Attached each time the fragment becomes visible and removed by unobserveViewModels when it
     * is hidden. A re-added observer is handed the latest store name value once it is active, so
     * names skipped while hidden still arrive.
     */
    private fun observeViewModels() {
        // Any emission, whatever its value, refetches the task counts.
        viewModel.taskCountInterfaceRefresh.observe(this) {
            mPresenter.getTaskCount()
        }
        mainViewModel.belongStoreLiveData.observe(this) {
            // Emissions that arrive while the fragment is not visible are dropped here and not
            // cached.
            if (!isVisible) {
                return@observe
            }
            belongStoreName = it
            // A negative return is treated as "no store card to refresh".
            val position = adapter.updateBelongStore(belongStoreName ?: "")
            if (position >= 0) {
                // The full redraw happens only if the store row is currently laid out. When the
                // row is off screen, no notify is issued here.
                if ((requireView().findViewById<OuterRecyclerView2>(R.id.recycler_view).layoutManager as LinearLayoutManager).findViewByPosition(
                        position
                    ) != null
                ) {
                    adapter.notifyDataSetChanged()
                }
            }
            // Passes the raw emitted value, so an empty name falls back to deptName and then to
            // the app name.
            showUserName(it)
        }
        // Each mark-count emission redraws all cards, but only while the fragment is visible.
        BehaviorTrackManager.getInstance().markCountLiveData2.observe(this) {
            if (!isVisible) {
                return@observe
            }
            if (adapter.itemCount >= 0) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Called from onViewCreated, before any load starts, so the adapter exists by the time the
     * presenter callbacks call replaceModels or updateModel.
     */
    private fun setupRecyclerView() {
        val recycler_group = requireView().findViewById<OuterRecyclerView2>(R.id.recycler_view)
        recycler_group.layoutManager = LinearLayoutManager(activity)

        // The adapter's callback makes the same store-name refresh request that pull-to-refresh
        // makes.
        adapter = WorkBenchAdapter(LayoutInflater.from(activity), childFragmentManager, appTabCodes) {

            mainViewModel.refreshBelongStoreLiveData.postValue(true)

        }
        requireView().findViewById<OuterRecyclerView2>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<OuterRecyclerView2>(R.id.recycler_view).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                // Only the first card is pushed down, to sit 12dp above the bottom of the
                // soul-word text; the mask under it and the refresh layout's header inset are
                // sized to the same offset.
                if (itemPosition == 0) {
                    // The offset is recomputed on every layout. Example: tv_words top 300 px,
                    // height 60 px and 12dp of 36 px give an offset of 324 px, which is also
                    // applied to the mask height.
                    val topMargin = requireView().findViewById<TextView>(R.id.tv_words).top + requireView().findViewById<TextView>(R.id.tv_words).measuredHeight - resources.getDimensionPixelOffset(R.dimen._12dp)
                    outRect.top = topMargin
                    val layoutParams = requireView().findViewById<View>(R.id.cover_soul_word).layoutParams
                    layoutParams.height = topMargin
                    // The header inset takes dp, so the pixel offset is converted with
                    // DensityUtil.px2dp first.
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_card_layout).setHeaderInsetStart(DensityUtil.px2dp(topMargin).toFloat())
                }
            }
        })
        requireView().findViewById<OuterRecyclerView2>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Running sum of every scroll delta since the listener was added, used as the distance
            // from the top. It is not reset when the cards are replaced.
            var dy = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checks only when scrolling stops. If the last adapter position is visible and
                // its holder is a WorkBenchTaskViewHolder, that holder gets onScrollToBottom; any
                // other holder type yields null and nothing happens.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager: LinearLayoutManager? = recyclerView.layoutManager as LinearLayoutManager?
                    val position = layoutManager?.findLastVisibleItemPosition()
                    val count = adapter.itemCount - 1
                    position?.let {
                        if (position == count) {
                            (recyclerView.findViewHolderForLayoutPosition(position) as? WorkBenchTaskViewHolder).let {
                                it?.onScrollToBottom()
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                this.dy += dy
                // Example: scrolling 80 px and then 30 px sums to 110, so nearTop becomes false
                // and setStatusBarMode receives true.
                nearTop = this.dy < 100
                setStatusBarMode(!nearTop)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstV = layoutManager.findFirstVisibleItemPosition()
                layoutManager.findLastVisibleItemPosition()
                if (firstV == 0) {
                    val firstView: View = layoutManager.findViewByPosition(firstV) ?: return
                    // The mask moves with the card's top. Example: tv_words top 300, height 60 and
                    // 12dp of 36 give a base of -396; with the card top at 324, translationY is
                    // -72.
                    val moveDistance = firstView.top

                    // 让背景遮罩跟随第一张卡片移动
                    requireView().findViewById<View>(R.id.cover_soul_word).translationY=-(requireView().findViewById<TextView>(R.id.tv_words).top + requireView().findViewById<TextView>(R.id.tv_words).measuredHeight + resources.getDimensionPixelOffset(R.dimen._12dp)).toFloat() + moveDistance.toFloat()
                }
                // 根据第一张卡片的位置渐变标题栏和背景图的透明度
                if (firstV == 0) {
                    val firstView: View = layoutManager.findViewByPosition(firstV) ?: return
                    // The limit is twice 46dp. While the first card's top is below that point, the
                    // background image is fully opaque and the title bar is hidden.
                    if (firstView.top > resources.getDimensionPixelOffset(R.dimen._46dp) * 2) {
                        requireView().findViewById<View>(R.id.soul_world_view).alpha = 1.0f
                        requireView().findViewById<ConstraintLayout>(R.id.cl_title_top).alpha = 0.0f
                    } else {
                        // Example: 46dp as 138 px gives a limit of 276; with a status bar of 72
                        // and a card top of 174, the ratio is (174-72)/(276-72)=0.5, so the title
                        // alpha is 0.5.
                        val titleAlphaRatio = (firstView.top * 1.0f - ScreenUtil.getStatusBarHeight(activity!!)) / (resources.getDimensionPixelOffset(R.dimen._46dp) * 2 - ScreenUtil.getStatusBarHeight(activity!!))
                        // Example: with a title bar 200 px tall and a card top of 238, the alpha
                        // is (238-200)/(276-200)=0.5.
                        val soulWordAlpha = (firstView.top * 1.0f - requireView().findViewById<ConstraintLayout>(R.id.cl_title_top).height) / (resources.getDimensionPixelOffset(R.dimen._46dp) * 2 - requireView().findViewById<ConstraintLayout>(R.id.cl_title_top).height)
                        requireView().findViewById<View>(R.id.soul_world_view).alpha = soulWordAlpha
                        requireView().findViewById<ConstraintLayout>(R.id.cl_title_top).alpha = 1 - titleAlphaRatio
                    }

                } else {
                    // Once the first card has left the screen, the background is hidden and the
                    // title bar is fully shown.
                    requireView().findViewById<View>(R.id.soul_world_view).alpha = 0.0f
                    requireView().findViewById<ConstraintLayout>(R.id.cl_title_top).alpha = 1.0f
                }
                if (firstV == adapter.itemCount - 1) {
                    val firstView: View = layoutManager.findViewByPosition(firstV) ?: return
                } else if (firstV < adapter.itemCount - 1) {
                    if (adapter.itemCount >= 1) {
                    }
                }
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_card_layout)?.setEnableRefresh(true)
        // Marks the adapter as refreshing, requests the store name and reloads. The spinner stops
        // in showWorkBenchData or getWorkBenchCmsFail.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_card_layout)?.setOnRefreshListener {
            adapter.isRefresh = true
            mainViewModel.refreshBelongStoreLiveData.postValue(true)
            loadWorkBenchData()
        }
        requireView().findViewById<TextView>(R.id.tv_all_function).setOnClickListener {
            // Acts only when the title bar is more than 60% opaque, so taps while it is faded out
            // do nothing. It opens the tools page with isEditState false.
            if (requireView().findViewById<ConstraintLayout>(R.id.cl_title_top).alpha > 0.6f) {
                Router.getInstance().build("editbabytools").withBoolean("isEditState", false).withString("key_appTabCodes", appTabCodes).navigation(activity)
            }
        }
    }

    /**
     * Calendar.MONTH is zero-based, and that raw value is what DateUtil.formatMonth receives. The
     * default soul word stays until bindSoulWord replaces it.
     */
    private fun bindDateText() {
        val now = Calendar.getInstance()
        val date = now.get(Calendar.DAY_OF_MONTH).toString()
        val month = now.get(Calendar.MONTH)
        requireView().findViewById<TextView>(R.id.tv_day).text = date
        requireView().findViewById<TextView>(R.id.tv_month).text = String.format(
            "%s %s", String.format(getString(R.string.in_month), DateUtil.formatMonth(month)), DateUtil.formatDate(now.time)
        )
        requireView().findViewById<TextView>(R.id.tv_words).setText(R.string.default_soul_word_title)
    }

    /**
     * Shows titleName if non-empty, otherwise deptName, otherwise the app name. Without login info
     * the text is left unchanged.
     */
    private fun showUserName(titleName: String?) {
        var titleName = titleName
        val user = BSInternal.getInstance().lsLoginInfoModel
        if (user != null) {
            requireView().findViewById<TextView>(R.id.tv_user_name).text =
                if (TextUtils.isEmpty(titleName)) if (TextUtils.isEmpty(user.deptName)) AppUtil.getAppName(
                    activity
                ) else user.deptName else titleName
        }
    }

    /**
     * Requests the CMS data and clears the detail fragments, which also refetches the task counts.
     * It runs on activity creation, on pull-to-refresh and on login events.
     */
    private fun loadWorkBenchData() {
        mPresenter?.getWorkBenchCms()
        removeDetailFragments()
    }

    /**
     * The cards are keyed by item type in a SparseArray, which iterates in ascending key order.
     * Card order therefore follows the type values, not the append order, and a second item with
     * the same type replaces the first.
     */
    private fun bindCards(data: WorkBenchModel?) {
        belongStoreEnabled = !TextUtils.equals(data?.belongstoreonoff, "false")
        val models = SparseArray<WorkbenchItem>()
        val contentItem = ContentItem().apply { content = data?.entrance }
        val refreshItem = RefreshItem().apply { isRefresh = true }
        // The notice and banner cards are added only when their lists are non-empty.
        if (!data?.notice.isNullOrEmpty()) {
            val noticeItem = NoticeItem().apply { noticeList = data?.notice }
            models.append(noticeItem.type, noticeItem)
        }
        if (!data?.banner.isNullOrEmpty()) {
            val bannerItem = BannerItem().apply { banners = data?.banner }
            models.append(bannerItem.type, bannerItem)
        }
        // Reuses the target board item stored by showTargetBoard or getTargetBoardFail. It is
        // absent if neither has run yet.
        viewModel.targetBoardLiveData.value?.let {
            models.append(it.type, it)
        }
        models.append(contentItem.type, contentItem)
        models.append(refreshItem.type, refreshItem)
        if (belongStoreEnabled) {
            // The store name card is stored under the fixed key 8 and carries the cached name,
            // which may still be null.
            models.append(8, StoreNameItem(belongStoreName))
        }
        requireView().findViewById<OuterRecyclerView2>(R.id.recycler_view)!!.stopScroll()  // 阻止所有的滚动行为
        // The adapter receives the height left for cards, which is the refresh layout height minus
        // the title bar height.
        adapter.replaceModels(models, requireView().findViewById<SmartRefreshLayout>(R.id.refresh_card_layout).height - requireView().findViewById<ConstraintLayout>(R.id.cl_title_top).height)
    }

    /**
     * Uses only the first bgimage entry. A missing entry or text falls back to the default soul
     * word string.
     */
    private fun bindSoulWord(data: WorkBenchModel?) {
        val content = data?.bgimage?.getOrNull(0)
        requireView().findViewById<TextView>(R.id.tv_words).text = content?.text ?: getString(R.string.default_soul_word_title)
        link = content?.link ?: link
        // The callbacks look the view up again through view?, so a load that finishes after the
        // view is gone changes nothing. A failed load sets the default drawable as the background.
        if (activity != null) Glide.with(requireActivity()).asBitmap().load(content?.image).into(object : ImageTarget<Bitmap>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                val soulWorldView = this@WorkBenchFragment.view?.findViewById<View>(R.id.soul_world_view)
                if (soulWorldView != null) soulWorldView.background =
                    resources.getDrawable(R.drawable.sould_word_default)
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val soulWorldView = this@WorkBenchFragment.view?.findViewById<View>(R.id.soul_world_view)
                if (soulWorldView != null) soulWorldView.background =
                    BitmapDrawable(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Removes every observer bound to this owner on the three live datas.
     */
    private fun unobserveViewModels() {
        viewModel.taskCountInterfaceRefresh.removeObservers(this)
        mainViewModel.belongStoreLiveData.removeObservers(this)
        BehaviorTrackManager.getInstance().markCountLiveData2.removeObservers(this)
    }

    /**
     * Uses appTabCodes, which onCreate sets from the arguments.
     */
    override fun createPresenter(): WorkBenchPresenter {
        return WorkBenchPresenter(appTabCodes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so the value is already set if the base class creates the
        // presenter during that call.
        appTabCodes = arguments?.getString("key_appTabCodes")
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        link = UrlContance.STORE_DAILY_SUIT
        // Activity-scoped, so the stored target board and task counts outlive this fragment's
        // view.
        viewModel = ViewModelProvider(requireActivity()).get(WorkBenchViewModel::class.java)
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Unregisters from the event bus and detaches the observers, in case the fragment is destroyed
     * while still visible.
     */
    override fun onDestroy() {
        EventBusHelper.unregister(this)
        unobserveViewModels()
        super.onDestroy()
    }

    /**
     * A login event triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: LoginEvent?) {
        loadWorkBenchData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ChangeTargetTypeEvent) {
        // The target type change is handed to the presenter.
        presenter.changeTargetType(event.targetType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LSMenuAddEvent) {
        // Adding a menu item refetches only the tools card.
        mPresenter?.getTools()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        bindDateText()
    }

    /**
     * The load starts here, after onViewCreated has built the adapter that the callbacks update.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        StatusBarUtil.setStatusBar(activity, requireView().findViewById<TitleBarLayout>(R.id.title_bar), R.drawable.bzui_titlebar_background, 0, true)
        TitleBarHelper.initTitleBar(requireView().findViewById<TitleBarLayout>(R.id.title_bar), activity, "工作台", null, false)
        loadWorkBenchData()
    }

    /**
     * Appends the edit entry to the presenter's list in place and ignores the pair's Boolean.
     * Scrolling is stopped before the card is swapped.
     */
    override fun showTools(pair: Pair<MutableList<Content>, Boolean>) {
            val first = pair.first
            val toolsItem = ContentListItem()
            first.add(createEditToolsContent())
            toolsItem.content = first
            requireView().findViewById<OuterRecyclerView2>(R.id.recycler_view)!!.stopScroll()  // 阻止所有的滚动行为
            adapter.updateModel(toolsItem)
    }

    /**
     * Builds a Cms4Model52001 from the board response, using the presenter's target time and fixed
     * tips text.
     */
    override fun showTargetBoard(data: BaseContentEntity<TargetBoardResponseModel?>?) {
        val entity = Cms4Model52001()
        val dataBean = Cms4Model52001.DataBean()
        dataBean.targetType = mPresenter.getTargetTime()
        dataBean.url = OpportunityUrls.TARGET_BOARD_URL
        dataBean.tips = "1.销售额：统计时段内线上线下实物商品销售金额，\n" + "2.销售数量：统计时段内线上线下实物商品销售数量，\n" + "3.新增会员数：统计时段内新注册的会员数，\n" + "4.新增会员转化：第一次购买行为发生在统计时段内的会员数，\n" + "5.首单拉新：第一次购买且发货行为发生在统计时段内的会员数，\n" + "6.复购人数：统计时段内，非第一次购买日发生购买行为的会员数，\n" +
            "7.复购金额：统计时段内，非第一次购买日发生的购买金额。\n" + "8.特殊说明\n" + " （1）线上订单归属问题：\n" + "    门店：默认下单门店，可配置归属下单会员维护人的归属门店，\n" + "    员工：固定归属下单会员的维护人；\n" + " （2）订单统计时间节点：\n" + "    默认支付时间，可配置为核销或者发货时间；"
        val detailList = data?.content?.result?.detailList
        // A null detail list leaves dataList null rather than empty.
        val dataList: List<Cms4Model52001.DataBean.DetailItem>? = detailList?.map { item ->
            val detailItem = Cms4Model52001.DataBean.DetailItem()
            detailItem.setTitle(item.index_name)
            detailItem.setTarget(item.index_target)
            detailItem.setPercent(item.achieve_rate)
            detailItem.setAmount(item.index_achieve)
            // Titles that match the amount pattern get red text; all others, including empty
            // titles, get near-black text.
            if (!TextUtils.isEmpty(detailItem.title) && Pattern.compile("(元|金额|额)").matcher(
                    detailItem.title
                ).find()
            ) detailItem.textColor = Color.parseColor("#F73131") else detailItem.textColor = Color.parseColor("#121212")
            detailItem
        }
        dataBean.list = dataList
        entity.data = dataBean
        // Stored in the view model so that later bindCards calls keep the board card.
        viewModel.targetBoardLiveData.value = Cms52001Item(entity)
        viewModel.targetBoardLiveData.value?.let { item ->
            requireView().findViewById<OuterRecyclerView2>(R.id.recycler_view)!!.stopScroll()  // 阻止所有的滚动行为
            adapter.updateModel(item)
        }
    }

    override fun showTaskCounts(list: MutableList<WorkBenchTabCountModel>?) {
        // A null list is ignored, so the previous counts stay.
        if (list != null)
        viewModel.taskCountLiveData.value = list
    }

    override fun showWorkBenchData(data: WorkBenchModel?) {
        // Ends the refresh animation after 500 ms and hides the loader, then binds the soul word
        // before the cards.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_card_layout)?.finishRefresh(500)
        requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
        bindSoulWord(data)
        bindCards(data)
    }

    override fun getWorkBenchCmsFail() {
        // On failure, only the indicators stop; the cards already shown stay.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_card_layout)?.finishRefresh(500)
        requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
    }

    override fun getToolsFail() {

        // The tools card falls back to holding only the edit entry.
        val toolsItem = ContentListItem()
        toolsItem.content = arrayListOf(createEditToolsContent())
        requireView().findViewById<OuterRecyclerView2>(R.id.recycler_view)!!.stopScroll()  // 阻止所有的滚动行为
        adapter.updateModel(toolsItem)
    }

    override fun getTargetBoardFail() {
        // Stores an empty board model, so the card is still present and is reused by bindCards.
        viewModel.targetBoardLiveData.value = Cms52001Item(Cms4Model52001())
        viewModel.targetBoardLiveData.value?.let { item ->
            requireView().findViewById<OuterRecyclerView2>(R.id.recycler_view)!!.stopScroll()  // 阻止所有的滚动行为
            adapter.updateModel(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The monitor entry is reported only when the fragment is shown and user-visible. Together
        // with setUserVisibleHint, this reports whichever of the two conditions is met second.
        if (!isHidden && userVisibleHint) {
            val refer_url = activity?.intent?.getStringExtra("key_refer_url")
            Monitor.onMonitorEnter(this, "com.quarinex.workbench.fragment.WorkBenchFragment", "com.quarinex.workbench.fragment.WorkBenchFragment", "onResume", false, arrayOf<Any>(), null, Void.TYPE, 0, null, null, "01", null, null, null, refer_url)
        }
    }

    override fun setUserVisibleHint(z: Boolean) {
        super.setUserVisibleHint(z)
        // Reports when the hint is set while the fragment is already resumed.
        if (userVisibleHint && isResumed) {
            val refer_url = activity?.intent?.getStringExtra("key_refer_url")
            Monitor.onMonitorEnter(this, "com.quarinex.workbench.fragment.WorkBenchFragment", "com.quarinex.workbench.fragment.WorkBenchFragment", "setUserVisibleHint", false, arrayOf<Any>(
                z
            ), arrayOf<Class<*>>(
                Boolean::class.javaPrimitiveType!!
            ), Void.TYPE, 0, null, null, "01", null, null, null, refer_url)
        }
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser)
        // On becoming visible with cards loaded, refreshes the mark count and clears the detail
        // fragments, then attaches the observers. On hiding, it detaches them.
        if (isVisibleToUser) {
            if ((requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0) > 0) {
                BehaviorTrackManager.getInstance().refreshMarkCount()
                removeDetailFragments()
            }
            observeViewModels()
        } else {
            unobserveViewModels()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

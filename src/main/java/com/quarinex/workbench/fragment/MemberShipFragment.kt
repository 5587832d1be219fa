/*
 * Builds a membership dashboard list whose data comes from SdeerMemberPresenter, which is created
 * with the key_appTabCodes argument. The adapter and recycler are wired on the first lazy request.
 * Each refresh asks the presenter for the dashboard, and the presenter answers through
 * showMemberData on success or showMessage on failure; both end the recycler's current request.
 * Tapping rules leads to showRulesDetails, which opens a confirm dialog. Page entry is reported to
 * Monitor from onResume and setUserVisibleHint, each only when the fragment is both visible and
 * resumed.
 */
package com.quarinex.workbench.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.quarinex.common.base.BSBaseFragment
import com.quarinex.common.decoration.SpacesItemDecoration
import com.quarinex.common.dialog.BaseConfirmDialog
import com.quarinex.component.eventbus.LoginEvent
import com.quarinex.component.util.DensityUtil
import com.quarinex.component.util.statusbar.StatusBarUtil
import com.quarinex.monitor.Monitor
import com.quarinex.workbench.R
import com.quarinex.workbench.adapter.MemberFragmentAdapter
import com.quarinex.workbench.contract.SdeerMemberContract
import com.quarinex.workbench.model.RulesDetailsModel
import com.quarinex.workbench.presenter.SdeerMemberPresenter
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.Route
import target.ImageViewTarget
import workbench.item.OpportunityItem
import workbench.item.ShortcutItem

@Route(path = "membership")
class MemberShipFragment : BSBaseFragment<SdeerMemberContract.View, SdeerMemberPresenter>(),
    SdeerMemberContract.View {
    private lateinit var adapter: MemberFragmentAdapter

    override fun createPresenter(): SdeerMemberPresenter {
        // If there are no arguments, the presenter gets null codes.
        return SdeerMemberPresenter(arguments?.getString("key_appTabCodes"))
    }

    private fun initViews() {
        adapter = MemberFragmentAdapter(activity, object : MemberFragmentAdapter.RulesClickListener {
            override fun onRulesClicked() {
                presenter?.loadRules()
            }
        })

        requireView().findViewById<BBSRecyclerView<Any>>(R.id.bbs_recyclerView).apply {
            recyclerView.addItemDecoration(SpacesItemDecoration(0, DensityUtil.dpToPx(12f)))
        }.setBbsAdapter<BBSRecyclerView<Any>>(adapter).setBbsLayoutManager(LinearLayoutManager(activity))
            .setRefreshEnabled(true).setLoadMoreEnabled(true).setBbsRequestListener(object : AbsBBSRecyclerView.BBSRequestListener {
                // The refresh flag and page number are ignored, so every refresh reloads the whole
                // dashboard.
                override fun sendRequestData(refresh: Boolean, page: Int) {
                    presenter?.loadMemberDashboard()
                }

                override fun sendRequestLoadMoreData(page: Int) {
                    // There is no second page: a load-more request at once reports success with no
                    // data and completes.
                    requireView().findViewById<BBSRecyclerView<Any>>(R.id.bbs_recyclerView)
                        .bbsExecuteListener.onSuccess(null)
                    requireView().findViewById<BBSRecyclerView<Any>>(R.id.bbs_recyclerView)
                        .bbsExecuteListener.onComplete()
                }
            }).build()

        requireView().findViewById<TextView>(R.id.tv_search).setOnClickListener {
            presenter?.requestData()
        }
    }

    override fun showMessage(errorMsg: String?) {
        // Failure is reported with the message, then onComplete closes the current request, the
        // same pairing used on success.
        requireView().findViewById<BBSRecyclerView<Any>>(R.id.bbs_recyclerView).bbsExecuteListener.onFailure(
            errorMsg
        )
        requireView().findViewById<BBSRecyclerView<Any>>(R.id.bbs_recyclerView).bbsExecuteListener.onComplete()
    }

    override fun getLayoutId(): Int {
        return R.layout.member_ship_fragment
    }

    override fun doLazyRequest() {
        // The adapter and request listener are set up only here, so the recycler has no data
        // source until the first lazy request.
        initViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LoginEvent) {
        presenter?.loadMemberDashboard()
    }

    /**
     * 设置是否需要沉浸式
     */
    override fun setTranslucentStatusBar() {
        setStatusBarMode(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarUtil.setStatusBarStyle(
            activity,
            requireView().findViewById(R.id.rl_search),
            R.drawable.bzui_titlebar_background,
            0,
            true
        )
    }

    override fun showMemberData(
        zipData: SdeerMemberPresenter.PresenterResult?,
        commonApplicationModel: ShortcutItem?
    ) {
        // Glide needs a live activity; without one the background is left as is and only the list
        // is updated.
        if (activity != null) {
            Glide.with(activity!!).asBitmap()
                .load(commonApplicationModel?.bgImage)
                .into(object : ImageViewTarget<Bitmap>(requireView().findViewById(R.id.iv_member_bg)) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        super.onResourceReady(resource, transition)
                        imageView.setImageBitmap(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // Any load failure, including a null bgImage, shows the fixed
                        // mine_bluetop_bg drawable.
                        imageView.setImageResource(R.drawable.mine_bluetop_bg)
                    }
                })
        }

        // Sections are added in a fixed order: shortcuts only when they have items, then the
        // communication result wrapped in an OpportunityItem, then opportunity info when its list
        // is non-empty. For example, a null zipData and a shortcut with an empty item list give an
        // empty list, which is still passed to onSuccess.
        val list = mutableListOf<Any?>()
        if (commonApplicationModel != null && commonApplicationModel.items?.isNotEmpty() == true) {
            list.add(commonApplicationModel)
        }
        if ((zipData?.communicationResult ?: null) != null) {
            list.add(OpportunityItem(zipData!!.communicationResult))
        }
        if (zipData?.opportunityInfo?.opportunityInfoList?.isNotEmpty() == true) {
            list.add(zipData!!.opportunityInfo)
        }
        requireView().findViewById<BBSRecyclerView<Any>>(R.id.bbs_recyclerView).bbsExecuteListener.onSuccess(
            list
        )
        requireView().findViewById<BBSRecyclerView<Any>>(R.id.bbs_recyclerView).bbsExecuteListener.onComplete()
    }

    override fun showRulesDetails(rulesDetailsModel: RulesDetailsModel?) {
        // A null model opens nothing; otherwise opportunitytext1 is shown with
        // RulesConfirmListener, whose handlers do nothing.
        if (rulesDetailsModel != null) {
            BaseConfirmDialog.createMessageWithCancel(
                rulesDetailsModel.opportunitytext1,
                true,
                false,
                RulesConfirmListener()
            ).show(parentFragmentManager, null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Requires the fragment to be both not hidden and user-visible, so a tab that is resumed
        // but off screen reports nothing here.
        if (!isHidden && userVisibleHint) {
            // 上报页面进入
            val referUrl = activity?.intent?.getStringExtra("key_refer_url")
            Monitor.onMonitorEnter(
                this, "com.quarinex.workbench.fragment.MemberShipFragment",
                "com.quarinex.workbench.fragment.MemberShipFragment", "onResume", false, arrayOf<Any>(), null,
                Void.TYPE, 0, null, null, "04", null, null, null, referUrl
            )
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Covers becoming visible while already resumed, while onResume covers resuming while
        // visible; the hidden state is not checked here.
        if (userVisibleHint && isResumed) {
            // 上报页面进入
            val referUrl = activity?.intent?.getStringExtra("key_refer_url")
            Monitor.onMonitorEnter(
                this, "com.quarinex.workbench.fragment.MemberShipFragment",
                "com.quarinex.workbench.fragment.MemberShipFragment", "setUserVisibleHint", false,
                arrayOf<Any>(isVisibleToUser), arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE, 0, null, null,
                "04", null, null, null, referUrl
            )
        }
    }
}

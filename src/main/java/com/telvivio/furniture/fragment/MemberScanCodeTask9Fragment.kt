/*
 * Shows a paged list of type-9 furniture tasks, one buyer per row, and lets staff either open the
 * buyer's detail page or acknowledge the task. The fragment supplies the presenter and adapter,
 * and asks the presenter to load whatever page the recycler view currently reports. Each view
 * holder keeps the row it last bound; the click listeners read that shared field when tapped. The
 * "know" button sends that row back through a callback to the fragment's taskComplete.
 */
package com.telvivio.furniture.fragment

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.TimeUtils
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter
import com.quarinex.router.Router
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView
import com.daldenia.component.util.image.ImageLoader2
import com.telvivio.furniture.R
import com.telvivio.furniture.model.FurnitureTaskRow
import com.telvivio.furniture.model.FurnitureTaskType9Model
import com.telvivio.furniture.presenter.FurnitureTaskType9Presenter

import config.ServerUrlConfig

import router.Route

@Route(path = "memberscancodefragment")
class MemberScanCodeTask9Fragment :
    BaseFurnitureTabFragment<FurnitureTaskType9Model, FurnitureTaskType9Presenter>() {
    /**
     * Despite the name, the page number comes from the recycler's currentPage, not a fixed first
     * page. The view!! call throws if this runs while no view exists. Nothing is requested while
     * the presenter is null.
     */
    override fun requestFirstPage() {
        if (mPresenter != null) {
            mPresenter!!.loadTaskList(
                (view!!
                    .findViewById<View?>(R.id.furniture_recyclerView) as BBSRecyclerView<*>).currentPage
            )
        }
    }

    override fun createPresenter(): FurnitureTaskType9Presenter {
        return FurnitureTaskType9Presenter()
    }

    /**
     * activity!! throws if the fragment is detached. The method reference is how acknowledgement
     * clicks reach the fragment.
     */
    override fun getAdapter(): KWRecyclerLoadMoreAdapter<FurnitureTaskRow<FurnitureTaskType9Model>> {
        return MemberScanCodeTask9Adapter(
            activity!!,
            this::taskComplete)
    }

    class MemberScanCodeTask9Adapter(
        context: Context,
        val callback: Function1<FurnitureTaskRow<FurnitureTaskType9Model>?, Unit>
    ) : KWRecyclerLoadMoreAdapter<FurnitureTaskRow<FurnitureTaskType9Model>>(context) {
        private val inflate: LayoutInflater

        init {
            this.inflate = LayoutInflater.from(context)
        }

        override fun onCreateRealViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MemberScanCodeTask9ViewHolder(
                inflate.inflate(
                    R.layout.member_sacn_code_task_9_item,
                    parent,
                    false
                ), callback
            )
        }

        /**
         * Holders of any other type are left unbound, such as a load-more footer. realPosition
         * indexes the adapter's data list directly.
         */
        override fun onBindRealViewHolder(vh: RecyclerView.ViewHolder?, realPosition: Int) {
            if (vh is MemberScanCodeTask9ViewHolder) {
                vh.setData(data[realPosition])
            }
        }
    }

    class MemberScanCodeTask9ViewHolder(
        itemView: View,
        callback: Function1<FurnitureTaskRow<FurnitureTaskType9Model>?, Unit>
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Null until setData runs, so a tap before binding passes null to the callback and an
         * empty uid to the URL.
         */
        private var row: FurnitureTaskRow<FurnitureTaskType9Model>? = null

        private val headPhoto: ImageView
        private val tvName: TextView
        private val tvMemberLevel: TextView
        private val flMemberLevel: FrameLayout
        private val tvManagerName: TextView
        private val tvTime: TextView
        private val detailButton: TextView
        private val knowButton: TextView

        /**
         * Each lookup is cast to a concrete widget type, so a layout missing one of these ids, or
         * using another widget type, fails when the holder is created.
         */
        init {
            this.headPhoto = itemView.findViewById<View?>(R.id.iv_head_pic) as ImageView
            this.tvName = itemView.findViewById<View?>(R.id.tv_name) as TextView

            this.tvMemberLevel = itemView.findViewById<View?>(R.id.tv_member_level) as TextView

            this.flMemberLevel = itemView.findViewById<View?>(R.id.fl_member_level) as FrameLayout
            this.tvManagerName = itemView.findViewById<View?>(R.id.tv_line_value_1) as TextView
            this.tvTime = itemView.findViewById<View?>(R.id.tv_line_value_2) as TextView
            this.detailButton = itemView.findViewById<View?>(R.id.tv_member_detail_btn) as TextView
            this.knowButton = itemView.findViewById<View?>(R.id.tv_i_know) as TextView

            // 添加点击事件监听器
            detailButton.setOnClickListener(View.OnClickListener { v: View? ->
                // Opens the member's H5 detail page
                if (itemView.context is FragmentActivity) {
                    // The URL template is filled with the buyer uid, or an empty string when the
                    // uid or buyer is missing. Navigation is skipped unless the context is a
                    // FragmentActivity.
                    Router.getInstance()
                        .build(
                            String.format(
                                ServerUrlConfig.URL_H5_FURNITURE_MEMBER_INFO,
                                row?.buyerInfo?.uid ?: ""
                            )
                        )
                        .navigation(itemView.context)
                }
            })

            // The row is read at click time, so a recycled holder reports the row it currently
            // shows.
            knowButton.setOnClickListener(View.OnClickListener { v: View? ->
                callback.invoke(row)
            })
        }

        fun setData(model: FurnitureTaskRow<FurnitureTaskType9Model>) {
            this.row = model
            val photo = model.buyerInfo?.photo ?: ""
            ImageLoader2.loadUrlWithPlaceholder(
                photo,
                headPhoto,
                R.drawable.ls_custom_empty_head_view,
                null
            )


            // This is a null-or-empty check on truename, but ?: only catches null. An empty
            // nickname therefore shows as blank, and the literal fallback appears only when
            // nickname is null.
            val truename: String? = if (TextUtils.isEmpty(model.buyerInfo?.truename)) {
                model.buyerInfo?.nickname ?: "无名氏"
            } else {
                model.buyerInfo?.truename
            }
            tvName.setText(truename)
            // The badge is hidden when levelName is null or empty; the text is still set either
            // way.
            flMemberLevel.visibility =
                if (TextUtils.isEmpty(model.buyerInfo?.levelName)) View.GONE else View.VISIBLE
            tvMemberLevel.setText(model.buyerInfo?.levelName)
            tvManagerName.setText(model.taskDTO?.taskBody?.managerName ?: "")
            // A missing scan time becomes 0, which formats as the epoch start in the device time
            // zone rather than an empty field.
            val scanTime: Long = model.taskDTO?.taskBody?.scanTime ?: 0L
            tvTime.setText(TimeUtils.millis2String(scanTime, "yyyy年MM月dd日 HH:mm:ss"))
        }
    }
}

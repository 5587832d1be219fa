/*
 * Renders a workbench card of type 11 as a five-column tool grid and routes taps to each tool's
 * link. setData turns each content entry into a menu model and records its row_column position,
 * keyed by text, in positionMap. The click listener reads that map to build a JSON payload for
 * trackBehavior, then navigates with a behavior track model and appTabCodes. setData must run
 * before any click, or every position is empty.
 */
package com.quarinex.workbench.viewholder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel
import com.quarinex.component.util.DensityUtil
import com.quarinex.router.Router
import com.quarinex.tool.model.LSB2BToolsBaseModel
import com.quarinex.tool.view.LSB2BToolsCustomMenuLayout
import com.quarinex.workbench.R
import com.quarinex.workbench.adapter.WorkBenchAdapter
import org.json.JSONObject
import workbench.item.WorkbenchItem
import workbench.item.ContentListItem

class WorkBenchToolsViewHolder(itemView: View, var appTabCodes: String?) : WorkBenchAdapter.RKCardViewHolder(itemView) {
    private val context = itemView.getContext()
    private val menuLayout: LSB2BToolsCustomMenuLayout

    /**
     * Keyed by item text, so a repeated text keeps the position of its last index; cleared on
     * every type 11 setData.
     */
    val positionMap: HashMap<String, String> = HashMap()

    init {
        menuLayout = itemView.findViewById(R.id.tools_channel_layout)
        val layoutParams = menuLayout.getLayoutParams() as ViewGroup.MarginLayoutParams
        val margin = DensityUtil.dp2px(context, 6.7f)
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin
        menuLayout.setLayoutParams(layoutParams)
        menuLayout.setEditState(false)
        // Must stay equal to the 5 used in the position math in setData.
        menuLayout.setColumnCount(5)
        menuLayout.setOnMenuItemClickListener(object : LSB2BToolsCustomMenuLayout.OnMenuItemClickListener {
            override fun isMenuItemEnabled(model: LSB2BToolsBaseModel?): Boolean {
                return true
            }

            override fun onMenuItemClick(view: View?, model: LSB2BToolsBaseModel?) {
                var trackModel: BehaviorTrackModel? = null
                // The entry matching the literal that setData gives the add-menu icon gets no
                // track model, so null is passed as the parcelable.
                if (!TextUtils.equals(model?.getText(), "自定义")) {
                    trackModel = BehaviorTrackModel("打开", model?.getLimitId() ?: "",
                        model?.getText() ?: "")
                }

                // A tool whose text is missing from positionMap reports an empty position.
                val position = findPosition(model)
                val obj = JSONObject()
                obj.put("position", position)
                obj.put("pitname", model?.text ?: "")
                trackBehavior(obj.toString())
                Router.getInstance().build(model?.getLink() ?: "")
                    .withParcelable("behavior_track_model", trackModel)
                    .withString("key_appTabCodes", appTabCodes)
                    .navigation(this@WorkBenchToolsViewHolder.context)
            }
        })
    }

    override fun setData(model: WorkbenchItem?) {
        // Other types leave the grid showing its earlier items; a type 11 item must be a
        // ContentListItem or the cast throws.
        if (model?.type == 11) {
            with(model as ContentListItem) {
                val models: MutableList<LSB2BToolsBaseModel> = ArrayList()
                positionMap.clear()
                this.content?.forEachIndexed { index, content ->
                    var containerModel = LSB2BToolsBaseModel()
                    if (TextUtils.equals(content.text, "自定义")) {
                        containerModel.localImageRes = R.drawable.tool_icon_add_menu
                    } else {
                        containerModel.image = content.image
                    }
                    containerModel.text = content.text
                    containerModel.link = content.link
                    containerModel.limitId = content.limitId
                    models.add(containerModel)

                    val position =
                        "${(index) / 5 + 1}_${((index) % 5) + 1}"
                    // Throws if an entry's text is null.
                    positionMap[containerModel.text!!] = position
                }
                menuLayout.setItems(models, DensityUtil.dp2px(context, 40f))
            }
        }
    }

    private fun findPosition(model: LSB2BToolsBaseModel?): String {
        return positionMap[model?.text] ?: ""
    }


    fun trackBehavior(param: String) {
        // 暂无埋点实现
    }
}

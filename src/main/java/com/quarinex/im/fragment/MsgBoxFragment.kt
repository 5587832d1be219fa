/*
 * Shows the message box page and connects its binding, list adapter and view model. The view model
 * is created first and passed with a ClickProxy as binding variables. bindData then sets up the
 * title bar and list and observes the view model's list data and its change signal. Every onResume
 * asks the view model's request to load the messages again. Taps go through ClickProxy to the
 * router.
 */
package com.quarinex.im.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import binding.VariableIds
import com.quarinex.basic.base.jetpack.JPBaseFragment
import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.common.utils.TitleBarHelper
import com.quarinex.im.R
import com.quarinex.im.adapetr.MsgBoxAdapter
import com.quarinex.im.databinding.MsgBoxLayoutBinding
import com.quarinex.im.model.LSMessage
import com.quarinex.im.mvvm.viewmodel.MsgBoxViewModel
import com.quarinex.router.Router
import databind.DataBindConfig

/**
 * The message box (hosted by MsgBoxContainerActivity, "biimmsgbox"): one row per message type
 * with its newest message and unread count, loaded each time the page shows; a row opens that
 * type's messages ("bimpubliclist" with msgTitle and msgType).
 */
class MsgBoxFragment : JPBaseFragment<MsgBoxLayoutBinding>() {

    /**
     * Set in initViewModel. initDataBindConfig reads it, so calling that first would throw the
     * lateinit error.
     */
    private lateinit var viewModel: MsgBoxViewModel
    /**
     * Created in bindData; the observers use it only after that point.
     */
    private lateinit var adapter: MsgBoxAdapter

    /** The page's and the rows' click handler (binding variable click). */
    inner class ClickProxy {
        fun openType(msg: LSMessage) {
            Router.getInstance().build("bimpubliclist")
                .withString("msgTitle", msg.msgTypeName)
                .withString("msgType", msg.msgType)
                .navigation(mContext)
        }

        fun openContacts() {
            Router.getInstance().build("lsmaillist").navigation(mContext)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.msg_box_layout
    }

    override fun initViewModel(): JPBaseViewModel {
        // Keeps the same instance that is handed to the base class, so the binding and the
        // observers share one view model.
        return getViewModel(MsgBoxViewModel::class.java).also { viewModel = it }
    }

    override fun initDataBindConfig(): DataBindConfig {
        // These variables feed the page binding's vm and click, which drive the contacts entry.
        return DataBindConfig(layoutId).addBindingParam(VariableIds.vm, viewModel)
            .addBindingParam(VariableIds.click, ClickProxy())
    }

    override fun bindData(savedInstanceState: Bundle?) {
        super.bindData(savedInstanceState)
        // A missing argument or bundle counts as false.
        val isActivity = arguments?.getBoolean("isActivity") ?: false
        // mContext is cast to Activity, so the fragment must be hosted by an Activity.
        TitleBarHelper.setupTitleBarWithNav(binding.msgBoxTitleBar, mContext as Activity,
            getString(R.string.im_msg_box_title), isActivity)
        // The rows get their own ClickProxy instance. It holds no state, so it behaves the same as
        // the page's.
        adapter = MsgBoxAdapter.attach(binding.msgBoxList, ClickProxy())
        observeLiveData(viewModel.listData) { response ->
            val rows = response?.list ?: emptyList()
            adapter.setRows(rows)
            binding.msgBoxEmpty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        }
        observeLiveData(viewModel.notifyCurrentListChanged) { changed ->
            if (changed == true) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the page, for example after reading one type's messages, so the
        // unread counts are loaded again.
        viewModel.request.loadMessages()
    }

    companion object {
        /** A message box page; the bundle (may be null) becomes its arguments. */
        fun newInstance(context: Context, bundle: Bundle?): MsgBoxFragment {
            val fragment = MsgBoxFragment()
            // A null bundle becomes an empty one, so arguments are never null after this factory.
            fragment.arguments = bundle ?: Bundle()
            return fragment
        }
    }
}

/*
 * Hosts one task category's list. newInstance stores the category id in the arguments, and
 * onCreateView returns a bare container with a fixed id. onViewCreated looks up the category's
 * route, builds the fragment through the router and places it in that container as a child. When
 * there is no route or no Fragment results, a text saying the task is unsupported is shown
 * instead.
 */
package com.quarinex.workbench.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quarinex.router.Router
import com.quarinex.workbench.R
import workbench.item.fragmentRoutes

/**
 * One task category of the workbench: hosts the list fragment that the category's route names
 * (fragmentRoutes), given the category as its list tag.
 */
class WorkBenchTaskDetailFragment : Fragment() {

    companion object {
        private const val KEY_CATEGORY = "categoryId"

        fun newInstance(categoryId: String): WorkBenchTaskDetailFragment {
            return WorkBenchTaskDetailFragment().apply {
                arguments = Bundle().apply { putString(KEY_CATEGORY, categoryId) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(requireContext())
        // The fixed id lets the child transaction target this container and lets onViewCreated
        // find a child restored after recreation.
        root.id = R.id.task_detail_container
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A child already present, for example one restored after a configuration change, is kept,
        // so the list is not built twice.
        if (childFragmentManager.findFragmentById(R.id.task_detail_container) != null) return
        val categoryId = arguments?.getString(KEY_CATEGORY)
        val route = fragmentRoutes()[categoryId]
        val fragment = route?.let {
            Router.getInstance().build(it)
                .withString("wb_recycler_view_tag", categoryId)
                .skip()
                .navigation(context) as? Fragment
        }
        if (fragment == null) {
            (view as ViewGroup).addView(TextView(requireContext()).apply { setText(R.string.workbench_task_unsupported) })
            return
        }
        // Arguments are set only when the router left them null; existing arguments are left
        // untouched.
        if (fragment.arguments == null) {
            fragment.arguments = Bundle().apply { putString("wb_recycler_view_tag", categoryId) }
        }
        childFragmentManager.beginTransaction().replace(R.id.task_detail_container, fragment).commitAllowingStateLoss()
    }
}

/*
 * Base view that is its own LifecycleOwner through a private registry, which is set to CREATED
 * when the view is attached or given data and to DESTROYED when it is detached. Only those two
 * states are ever set, so observers waiting for STARTED or RESUMED never fire.
 */
package com.quarinex.template.v3.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.quarinex.template.model.CmsModel
import listener.ItemListListener

abstract class CmsLifecycleView(context: Context) : ConstraintLayout(context, null, 0), CmsView, LifecycleOwner {

    /**
     * Built on first access, which is from getLifecycle, attach or setData.
     */
    private val mRegistry: LifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    override fun getLifecycle(): Lifecycle {
        return mRegistry
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mRegistry.currentState != Lifecycle.State.CREATED) {
            mRegistry.currentState = Lifecycle.State.CREATED
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Observers get their destroy callbacks at this point.
        mRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }

    override fun setData(model: CmsModel?, adapter: ItemListListener?, cmsViewListener: CmsViewListener?) {
        // Data that arrives before attachment also moves the registry to CREATED. The model and
        // listeners are otherwise ignored here.
        if (mRegistry.currentState != Lifecycle.State.CREATED) {
            mRegistry.currentState = Lifecycle.State.CREATED
        }
    }
}

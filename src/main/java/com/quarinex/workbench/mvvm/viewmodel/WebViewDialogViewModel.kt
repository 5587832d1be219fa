/*
 * Declares no requests: getRequests returns null rather than a list, so this page model supplies
 * nothing to load.
 */
package com.quarinex.workbench.mvvm.viewmodel

import com.quarinex.basic.base.jetpack.JPBaseViewModel
import com.quarinex.basic.base.jetpack.RequestDelegate

/**
 * The web view dialog's page model: the dialog gets its HTML from its arguments, so it loads nothing.
 */
class WebViewDialogViewModel : JPBaseViewModel() {

    override fun getRequests(): MutableList<RequestDelegate>? {
        return null
    }
}

/*
 * Supplies confirm and cancel handlers for the rules dialog that do nothing.
 */
package com.quarinex.workbench.fragment

import callback.CancelCallback

class RulesConfirmListener : CancelCallback {
    override fun onConfirm() {
    }

    override fun onCancel() {
    }
}

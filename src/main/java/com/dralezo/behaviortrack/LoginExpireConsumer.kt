/*
 * Checks each MenuData item; on an expired login it routes to the login screen through the
 * application context, leaving the item unchanged.
 */
package com.dralezo.behaviortrack

import com.blankj.utilcode.util.Utils
import com.quarinex.component.function.behaviortrack.model.MenuData
import com.quarinex.router.Router
import io.reactivex.functions.Consumer

internal object LoginExpireConsumer:Consumer<MenuData>{
    override fun accept(it: MenuData) {
        if (it.isExpireLogin) {
            Router.getInstance().build("login").navigation(Utils.getApp())
        }
    }

}

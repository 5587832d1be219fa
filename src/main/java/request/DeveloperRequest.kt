/*
 * Copies the host and the debug switch into the view model's values and flips the debug and proxy
 * switches; only the debug switch is written back to the application.
 */
package request

import com.quarinex.basic.app.UVBaseApplication
import com.quarinex.basic.base.jetpack.RequestDelegate
import com.quarinex.common.net.host.HostConfig
import com.daldenia.app.developer.ui.mvvm.viewmodel.DeveloperViewModel

/**
 * The developer screen's requests: it shows the backend host the app talks to and the app's debug
 * switch (UVBaseApplication.DEBUG_ABLE, the switch that lets the settings title bar open this screen),
 * and turns the debug switch and the proxy switch on and off.
 */
class DeveloperRequest(private val vm: DeveloperViewModel) : RequestDelegate() {

    fun loadData() {
        vm.name.value = HostConfig.BASE_URL
        vm.envOpen.value = UVBaseApplication.DEBUG_ABLE
    }

    fun performAction() {
        // A null value counts as off, so the first flip from null turns the switch on.
        val open = vm.envOpen.value != true
        UVBaseApplication.DEBUG_ABLE = open
        vm.envOpen.value = open
    }

    fun performOtherAction() {
        vm.proxyOpen.value = vm.proxyOpen.value != true
    }
}

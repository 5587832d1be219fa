/*
 * Application base that records the running application as a process-wide instance in onCreate and
 * then calls _onCreate with whether this is the main process. It also owns a ViewModelStore scoped
 * to the application, exposed through ViewModelStoreOwner. It holds global debug flags in the
 * companion.
 */
package com.quarinex.basic.app

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The app's Application base: keeps the process-wide instance, the debug flags and an
 * application-scoped ViewModelStore (the activity stack is ExApplication's); calls _onCreate(mainProcess) once the
 * application is created, where subclasses start their start-up tasks.
 */
open class UVBaseApplication : ExApplication(), ViewModelStoreOwner {

    private val appViewModelStore = ViewModelStore()

    override fun onCreate() {
        super.onCreate()
        // Set before _onCreate, so start-up code in subclasses can already call getInstance.
        instance = this
        // onCreate runs in every process the app starts, so subclasses use the flag to skip
        // main-only work elsewhere.
        _onCreate(isMainProcess())
    }

    /** Start-up hook, called from onCreate with whether this is the app's main process. */
    open fun _onCreate(mainProcess: Boolean) {
    }

    override fun getViewModelStore(): ViewModelStore = appViewModelStore

    /**
     * The main process is the one named exactly after the package; a process named
     * "<package>:push", for example, gives false. If the system service, the process list or this
     * pid cannot be found, the answer falls back to true.
     */
    private fun isMainProcess(): Boolean {
        val pid = Process.myPid()
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return true
        val processes = manager.runningAppProcesses ?: return true
        for (info in processes) {
            if (info.pid == pid) {
                return info.processName == packageName
            }
        }
        return true
    }

    companion object {
        /** The running application; set in onCreate. */
        @get:JvmName("instanceProperty")
        lateinit var instance: UVBaseApplication

        /**
         * Java callers get the instance through this; the property's own getter is renamed
         * instanceProperty so that the two do not clash.
         */
        @JvmStatic
        fun getInstance(): UVBaseApplication = instance

        /** Debug build behaviour (logging, test hosts). */
        var DEBUG: Boolean = false

        /** Whether debug may be switched on at run time (developer screen). */
        var DEBUG_ABLE: Boolean = false

        @JvmStatic
        fun isDebug(): Boolean = DEBUG
    }
}

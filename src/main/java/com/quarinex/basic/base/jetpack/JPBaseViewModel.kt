/*
 * Base ViewModel that records in a volatile flag whether onCleared has run, lets any thread read
 * or overwrite that flag, and requires each subclass to expose its request delegates.
 */
package com.quarinex.basic.base.jetpack

import androidx.lifecycle.ViewModel

abstract class JPBaseViewModel : ViewModel() {
    /**
     * 记录是否已触发onCleared
     */
    @Volatile
    private var mCleared: Boolean = false

    fun getMCleared():Boolean{
        return mCleared
    }

    fun setMCleared(cleared: Boolean) {
        mCleared = cleared
    }

    public override fun onCleared() {
        mCleared = true
        super.onCleared()
    }


    /**
     * 该ViewModel使用的请求代理
     */
    abstract fun getRequests(): List<RequestDelegate>?

}

/*
 * Holds two values the main screen's parts observe: a store-name string and a Boolean reload
 * request; both hold no value until first set or posted.
 */
package com.quarinex.common.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * State the main screen shares with its tabs: the name of the store the user belongs to, and the
 * tabs' request to load it again.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {
    val belongStoreLiveData = MutableLiveData<String>()
    val refreshBelongStoreLiveData = MutableLiveData<Boolean>()
}

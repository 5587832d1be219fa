/*
 * The LiveData is mutable, so any holder of the contract can post UiEvent values.
 */
package jetpack

import androidx.lifecycle.MutableLiveData

/**
 * A request side that asks its screen for actions (loading, messages, login, close) through
 * [actionLiveData].
 */
interface RequestContract {
    val actionLiveData: MutableLiveData<UiEvent>
}

/*
 * Shared ViewModel base giving subclasses observable loading state and a text message to post.
 */
package com.ellavik.common.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ellavik.common.bean.LoadingState

open class BaseViewModel:ViewModel() {


    val loadingState:MutableLiveData<LoadingState> = MutableLiveData()
    val message: MutableLiveData<String> = MutableLiveData()

}

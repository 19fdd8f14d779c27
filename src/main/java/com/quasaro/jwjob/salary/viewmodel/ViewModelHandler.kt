/*
 * Binds a paging view model's LiveData streams to a load-more list, either a plain one or a
 * pull-to-refresh one. Each helper registers its observers on the given owner. Values from extra
 * go to setData, values from data go to addData, and the refreshing, loadingMore, empty and error
 * flags drive the list's paging and header state. The helpers keep no state of their own. Each
 * call registers a new set of observers, so calling a helper twice for one owner runs every
 * callback twice.
 */
package com.quasaro.jwjob.salary.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quasaro.jwjob.R
import com.ellavik.jwcommon.base.PageViewModel
import com.ellavik.jwcommon.view.ptr.loadmore.LoadMoreRecyclerView
import com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader
import unnamed.LogUtils

class ViewModelHandler {
    companion object {
        /**
         * setData receives every value of extra and addData every value of data, so the caller
         * decides how the adapter is filled. empty and fail carry no payload. The adapter
         * parameter is not read here.
         */
        fun <T : Any?> observeList(viewModel: PageViewModel<T>, owner: LifecycleOwner,
                                   recyclerview: LoadMoreRecyclerView,
                                   adapter: RecvHeaderFooterAdapter,
                                   setData: (data: T) -> Unit,
                                   addData: (data: T) -> Unit,
                                   empty: () -> Unit, fail: () -> Unit) {
            viewModel.extra.observe(owner, Observer {
                setData(it)
            })
            viewModel.data.observe(owner, Observer {
                addData(it)
            })
            // hasNext mirrors refreshing: a sequence true, then false leaves hasNext false.
            viewModel.refreshing.observe(owner, Observer {
                if (it) {
                    recyclerview.hasNext = true
                } else {
                    recyclerview.hasNext = false
                }
            })
            // Only a true loadingMore advances the list a page. A false value is ignored, so the
            // page count never goes back.
            viewModel.loadingMore.observe(owner, Observer {
                if (it) {
                    recyclerview.advancePage()
                }
            })
            viewModel.empty.observe(owner, Observer {
                empty()
            })
            viewModel.message.observe(owner, Observer {
                LogUtils.d(it)
            })
            // A true error calls fail, and a false one shows the list's retry button instead.
            viewModel.error.observe(owner, Observer {
                if (it) {
                    fail()
                } else {
                    recyclerview.showRetryButton()
                }
            })
        }

        /**
         * finished is captured once, at registration, and passed to every onRefreshFinished call
         * triggered by empty. The header must be a PtrAnimListHeader, or each cast below throws
         * ClassCastException.
         */
        fun <T : Any?> observePtrList(viewModel: PageViewModel<T>, context: Context?, owner: LifecycleOwner,
                                   recyclerview: PtrLoadMoreRecyclerView,
                                   adapter: RecvHeaderFooterAdapter,
                                   finished: Boolean,
                                   setData: (data: T) -> Unit,
                                   addData: (data: T) -> Unit) {
            viewModel.extra.observe(owner, Observer {
                setData(it)
            })
            viewModel.data.observe(owner, Observer {
                addData(it)
            })
            viewModel.refreshing.observe(owner, Observer {
                if (it) {
                    recyclerview.hasNext = true
                } else {
                    recyclerview.hasNext = false
                }
            })
            viewModel.loadingMore.observe(owner, Observer {
               // The success text is set on the header before onRefreshBegin is called. With a
               // null context the text passed is null.
               if(it){
                   (recyclerview.header as PtrAnimListHeader).setCompleteText(context?.resources?.getString(R.string.refresh_success_01))
                   recyclerview.onRefreshBegin()
               }
            })
            viewModel.empty.observe(owner, Observer {
                (recyclerview.header as PtrAnimListHeader).setCompleteText(context?.resources?.getString(R.string.refresh_error))
                recyclerview.onRefreshFinished(finished)
            })
            viewModel.message.observe(owner, Observer {
                LogUtils.d(it)
            })
            // The error text is always set, then the argument to onRefreshComplete is chosen. It
            // is true only when error is true and the adapter is empty: error true with dataCount
            // 0 passes true, with dataCount 3 passes false, and error false passes false.
            viewModel.error.observe(owner, Observer {
                (recyclerview.header as PtrAnimListHeader).setCompleteText(context?.resources?.getString(R.string.refresh_error))
                if (it) {
                    if (adapter.dataCount > 0) {
                        recyclerview.onRefreshComplete(false)
                    } else {
                        recyclerview.onRefreshComplete(true)
                    }
                } else {
                    recyclerview.onRefreshComplete(false)
                }
            })
        }

        /** Logs a list's error message. */
        object ErrorLogger {
            fun logError(message: String) {
                LogUtils.d(message)
            }
        }

        /** Follows the view model's "has next page" into the list's footer. */
        class HasNextObserver(private val recyclerview: LoadMoreRecyclerView) {
            fun onHasNextChanged(hasNext: Boolean) {
                recyclerview.hasNext = hasNext
            }
        }

        /** After a page came, the list counts it so the next load-more asks for the one after. */
        class RefreshObserver(private val recyclerview: LoadMoreRecyclerView) {
            /**
             * A false loaded leaves the page count unchanged.
             */
            fun onRefreshRequested(loaded: Boolean) {
                if (loaded) {
                    recyclerview.advancePage()
                }
            }
        }
    }
}

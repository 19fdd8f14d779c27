package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ellavik.jwcommon.R
import com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader

/**
 * The paging rules of the list screens: the first page replaces the rows, a later page appends;
 * a page shorter than the page size is the last; a first page without rows is the empty state.
 */
class ListLoader {
    companion object {
        /**
         * A page that arrived, for a PageViewModel's LiveData: the first page (page <= totalPage,
         * which the callers give as their first page number, 1) goes to extra (replace), a later
         * one to list (append). refreshing carries whether another page may follow (a page with
         * rows), loadingMore that a page was added, empty a first page without rows.
         */
        fun <T> load(list: MutableLiveData<T>, extra: MutableLiveData<T>, refreshing: MutableLiveData<Boolean>,
                     loadingMore: MutableLiveData<Boolean>, empty: MutableLiveData<Boolean>,
                     page: Int, totalPage: Int, extraBean: T, newItems: List<*>?) {
            val first = page <= totalPage
            if (first) extra.value = extraBean else list.value = extraBean
            refreshing.value = !newItems.isNullOrEmpty()
            if (first && newItems.isNullOrEmpty()) empty.value = true else loadingMore.value = true
        }

        fun <T> onPageLoaded(list: MutableLiveData<T>, extra: MutableLiveData<T>, refreshing: MutableLiveData<Boolean>, loadingMore: MutableLiveData<Boolean>, empty: MutableLiveData<Boolean>, page: Int, totalPage: Int, extraBean: T, newItems: List<*>?) = load(list, extra, refreshing, loadingMore, empty, page, totalPage, extraBean, newItems)

        fun <T> handlePageResult(list: MutableLiveData<T>, extra: MutableLiveData<T>, refreshing: MutableLiveData<Boolean>, loadingMore: MutableLiveData<Boolean>, empty: MutableLiveData<Boolean>, page: Int, totalPage: Int, extraBean: T, newItems: List<*>?) = load(list, extra, refreshing, loadingMore, empty, page, totalPage, extraBean, newItems)

        /**
         * A page that arrived, for a screen's PtrLoadMoreRecyclerView: replace (first page) or
         * append the rows, end the refresh, and allow the next page only after a full page.
         * showEmpty: a first page without rows shows the list's empty view (else the screen
         * shows its own).
         */
        fun <T> handleResult(context: Context?, page: Int, firstPage: Int, pageSize: Int, list: List<T>?,
                             ptr: PtrLoadMoreRecyclerView, append: () -> Unit, replace: () -> Unit, showEmpty: Boolean) {
            val first = page <= firstPage
            if (first) replace() else append()
            (ptr.header as? PtrAnimListHeader)?.setCompleteText(context?.getString(R.string.refresh_success_01))
            ptr.setHasNext(list != null && list.size >= pageSize)
            if (first && list.isNullOrEmpty() && showEmpty) {
                ptr.onRefreshFinished(true)
            } else {
                ptr.onRefreshBegin()
            }
            // The next onLoadMore asks for the page after this one.
            ptr.refreshView.setPageIndex(page - firstPage + 1)
        }

        fun <T> loadPageData(context: Context?, page: Int, firstPage: Int, pageSize: Int, list: List<T>?, ptr: PtrLoadMoreRecyclerView, append: () -> Unit, replace: () -> Unit, showEmpty: Boolean) = handleResult(context, page, firstPage, pageSize, list, ptr, append, replace, showEmpty)

        fun <T> handleSuccess(context: Context?, page: Int, firstPage: Int, pageSize: Int, list: List<T>?, ptr: PtrLoadMoreRecyclerView, append: () -> Unit, replace: () -> Unit, showEmpty: Boolean) = handleResult(context, page, firstPage, pageSize, list, ptr, append, replace, showEmpty)

        fun <T> onLoadSuccess(context: Context?, page: Int, firstPage: Int, pageSize: Int, list: List<T>?, ptr: PtrLoadMoreRecyclerView, append: () -> Unit, replace: () -> Unit, showEmpty: Boolean) = handleResult(context, page, firstPage, pageSize, list, ptr, append, replace, showEmpty)

        /**
         * A page that failed: the refresh ends with the error text; a failed first page with no
         * rows shown offers the reload view, a failed later page the footer's retry.
         */
        fun handleFailure(context: Context?, ptr: PtrLoadMoreRecyclerView, page: Int, firstPage: Int, dataCount: Int) {
            (ptr.header as? PtrAnimListHeader)?.setCompleteText(context?.getString(R.string.refresh_error))
            ptr.onRefreshComplete(page <= firstPage && dataCount == 0)
        }

        fun onLoadFailed(context: Context?, ptr: PtrLoadMoreRecyclerView, page: Int, firstPage: Int, dataCount: Int) = handleFailure(context, ptr, page, firstPage, dataCount)

        fun handleLoadError(context: Context?, ptr: PtrLoadMoreRecyclerView, page: Int, firstPage: Int, dataCount: Int) = handleFailure(context, ptr, page, firstPage, dataCount)
    }
}

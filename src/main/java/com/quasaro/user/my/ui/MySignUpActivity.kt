/*
 * Lists the user's sign-ups in pages of five inside a pull-to-refresh list. A pull calls refresh,
 * which reloads page 1, and reaching the end calls onLoadMore, which asks for the next page; both
 * go through loadPage. Each page's result decides whether more pages exist, whether the list is
 * replaced or extended, and whether the empty view shows. The adapter is created along with the
 * activity and attached to the list in initData.
 */
package com.quasaro.user.my.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.quasaro.user.my.adapter.MySignUpAdapter
import com.renrarel.jwnet.RequestFormatUtil
import com.ellavik.jwcommon.base.BaseTitleActivity
import com.ellavik.jwcommon.bean.MySignUpListBean
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader
import kotlinx.android.synthetic.main.activity_my_sign_up.*
import unnamed.ApiClient
import unnamed.AppResources
import unnamed.IoScheduler
import unnamed.ListLoader
import unnamed.OnLoadMoreListener
import unnamed.ResourceIds2
import unnamed.ResponseCallback

@Route(path = "/user/signupmy")
class MySignUpActivity : BaseTitleActivity() , OnLoadMoreListener{
    override fun initView(savedInstanceState: Bundle?) {
        setContentView(ResourceIds2.layout.activity_my_sign_up)
    }

    val adapter = MySignUpAdapter()

    override fun initData(savedInstanceState: Bundle?) {
        loadService.showSuccess()
        title_view.setTitle("我的报名")
        title_view.setTitleColor("#132234")


        recyclerview.showContent()
        recyclerview.reload()
        recyclerview.header = PtrAnimListHeader(this)

        recyclerview.setPtrEnabled(true)
        recyclerview.setOnPullRefreshListener(this)

        recyclerview.refreshView.adapter = adapter
    }

    fun loadPage(page: Int) {
        val params = LinkedHashMap<String, String>()
        params["page"] = page.toString()
        // The page size here must match the 5 in the size check below, or the has-next decision
        // goes wrong.
        params["limit"] = "5"
        val formRequestBody = RequestFormatUtil.getFormRequestBody(params)
        val apiClient = ApiClient.Companion.getInstance()
        apiClient.getMySignUpList(formRequestBody).compose(IoScheduler.io()).subscribe(object :
            ResponseCallback<MySignUpListBean>(this) {
            override fun onSuccess(data: MySignUpListBean) {
                val list = data.list
                // An empty result on page 1 means the user has no sign-ups at all. On a later page
                // it means the previous page was the last one.
                if (list.isEmpty()) {
                    recyclerview.setHasNext(false)
                    if (page <= 1) {
                        (recyclerview.header as PtrAnimListHeader).setCompleteText(
                            this@MySignUpActivity.resources.getString(AppResources.StringRes.refresh_error)
                        )
                        recyclerview.showEmptyView(true)
                    } else {
                        recyclerview.loadComplete()
                    }
                } else {
                    // fewer items than the page limit means this is the last page
                    if (list.size < 5) {
                        recyclerview.setHasNext(false)
                    } else {
                        // Exactly five items still counts as having more. A user with 10 sign-ups
                        // therefore gets a request for page 3, which comes back empty and takes
                        // the branch above.
                        recyclerview.setHasNext(true)
                    }
                    if (page <= 1) {
                        // Page 1 replaces the adapter's data, so a refresh drops any pages
                        // appended before it. Later pages append.
                        adapter.setData(data.list)
                        (recyclerview.header as PtrAnimListHeader).setCompleteText(
                            this@MySignUpActivity.resources.getString(AppResources.StringRes.refresh_success_01)
                        )
                    } else {
                        adapter.addData(data.list)
                    }
                    recyclerview.loadComplete()
                }
            }

            override fun onFailure(errorMessage: String?) {
                // Errors go to a shared handler, which is given the page, a 1 and the current item
                // count.
                ListLoader.Companion.handleLoadError(
                    this@MySignUpActivity,
                    recyclerview,
                    page,
                    1,
                    adapter.getDataCount()
                )
            }

        })
    }

    override fun initListener() {

    }

    override fun refresh() {
        loadPage(1)
    }

    override fun onLoadMore(sexNum: Int, groupNum: Int) {
        // The requested page is the first argument plus one. The second argument is not used.
        loadPage(sexNum + 1)
    }
}

/*
 * Shows the list of blocked companies, loading it from the server page by page, and lets the user
 * search for companies to add to it. initData wires up the list, the bottom-of-list scroll
 * listener and the search box, then asks for the first page. The scroll listener, onLoadMore and
 * refresh all go through loadPage. The fields page and pendingPage are shared by those callers and
 * the response callbacks: page holds the next page to request, or -1 once the server has run out,
 * and pendingPage stops a page from being requested again while its request is still running.
 * Companies picked from the search popup are appended to the adapter locally.
 */
package com.quasaro.user.resume.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasaro.user.bean.CompanyBean;
import com.quasaro.user.bean.ShieldCompanyBean;
import com.quasaro.user.resume.adapter.ShiedlSearchAdapter;
import com.quasaro.user.resume.adapter.ShieldCompanyAdapter;
import com.renrarel.jwnet.RequestFormatUtil;
import com.ellavik.jwcommon.base.BaseTitleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.FormRequestBody;
import unnamed.IoScheduler;
import unnamed.KeyboardUtils;
import unnamed.OnLoadMoreListener;
import unnamed.ResourceIds2;
import unnamed.ResponseCallback;
import unnamed.ShieldSearchHelper;

@Route(path = "/user/shieldcompanysearch")
public class ShieldCompanyActivity extends BaseTitleActivity implements OnLoadMoreListener, View.OnClickListener {

    /**
     * Holds the displayed rows. A page-1 reply replaces its contents, while later pages and search
     * picks are appended to it.
     */
    public ShieldCompanyAdapter adapter;

    public ImageView clearButton;
    public EditText searchInput;
    public ConstraintLayout topLayout;
    public RecyclerView recyclerView;
    /**
     * Drives the search-result popup anchored to topLayout. It is created in initData.
     */
    public ShieldSearchHelper presenter;

    // 下一页页码，-1 表示没有更多数据
    public int page = 1;

    // 正在请求中的页码，0 表示没有请求
    private int pendingPage = 0;

    /**
     * Requests page p with 20 rows per page. Any p of 0 or below is ignored, including the -1 left
     * in page after the last page, so the scroll listener can keep calling loadPage(page) at the
     * bottom without sending requests.
     */
    @SuppressLint("CheckResult")
    public void loadPage(int p) {
        if (p <= 0) {
            return;
        }
        // The same page is not requested again while its request is still running.
        if (p == pendingPage) {
            return;
        }
        // Set before the request goes out, so a second bottom-scroll event that arrives while this
        // request runs is dropped by the check above.
        pendingPage = p;
        Map<String, String> params = new HashMap<>();
        params.put("limit", "20");
        params.put("page", String.valueOf(p));
        FormRequestBody requestBody = RequestFormatUtil.getFormRequestBody(params);
        ApiClient.getService().getShieldCompanyList(requestBody).compose(IoScheduler.get())
                .subscribe(new ResponseCallback<ShieldCompanyBean>(this) {
                    @Override
                    public void onSuccess(ShieldCompanyBean response) {
                        // Cleared only if no other page has been requested since, so a late reply
                        // for an older page does not unblock a newer request that is still
                        // running.
                        if (pendingPage == p) {
                            pendingPage = 0;
                        }
                        // A short page ends paging. For example, 13 rows for p = 2 are appended
                        // and page becomes -1, while a full 20 rows sets page to 3. An empty reply
                        // also sets page to -1 and leaves the adapter unchanged, even for page 1.
                        if (response.getList().size() > 0) {
                            if (p == 1) {
                                adapter.setData(response.getList());
                            } else {
                                adapter.appendData(response.getList());
                            }
                            // 判断是否需要加载更多
                            if (response.getList().size() < 20) {
                                page = -1;
                            } else {
                                page = p + 1;
                            }
                        } else {
                            page = -1;
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The page field is left as it was, so the next bottom scroll retries the
                        // same page.
                        if (pendingPage == p) {
                            pendingPage = 0;
                        }
                    }
                });
    }

    public void onLoadFinish() {

    }

    @Override
    public void onLoadMore(int currentPage, int totalItemCount) {
        // Asks for the page after the one the listener reports as current.
        loadPage(currentPage+1);
    }

    @Override
    public void refresh() {
        // Reloads from page 1, whose reply replaces the adapter contents instead of appending to
        // them.
        loadPage(1);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binds the views that initData and onClick use. Clicks on the clear button are routed to
        // onClick.
        setContentView(ResourceIds2.layout.activity_shield_company);
        clearButton = findViewById(ResourceIds2.id.shield_top_clear);
        clearButton.setOnClickListener(this);
        searchInput = findViewById(ResourceIds2.id.shield_top_edit);
        topLayout = findViewById(ResourceIds2.id.shield_search_top_layout);
        recyclerView = findViewById(ResourceIds2.id.shield_recycler);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shows the content state right away instead of waiting for the first page.
        loadService.showSuccess();
        titleView.setTitle("屏蔽公司");
        titleView.setTitleColor("#132234");
        titleView.showBackButton();

        // 已屏蔽公司列表
        adapter = new ShieldCompanyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This fires on every scroll step while the list cannot move further down, so
                // loadPage is called repeatedly. The page and pendingPage checks inside loadPage
                // filter out those repeat calls.
                if (!recyclerView.canScrollVertically(1)) {
                    loadPage(page);
                }
            }
        });

        // 公司搜索
        presenter = new ShieldSearchHelper(this, topLayout);
        // 设置搜索按钮样式
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // 设置输入类型
        searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // 隐藏
        if (TextUtils.isEmpty(searchInput.getText().toString())) {
            clearButton.setVisibility(View.GONE);
        }
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The button is hidden before each edit and shown again in afterTextChanged only
                // if text remains, so it tracks whether the box is empty.
                clearButton.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 处理相关的业务
                    KeyboardUtils.hideKeyboard(ShieldCompanyActivity.this);
                    //点击搜索的时候隐藏软键盘
                    if (searchInput.getText().toString().length() > 0) {
                        // A picked search result is turned into a blocked-company row and appended
                        // to the adapter. This callback sends no request, and it does not check
                        // whether the company is already listed.
                        presenter.search(searchInput.getText().toString(), new ShiedlSearchAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(CompanyBean.ListBean item) {
                                List<ShieldCompanyBean.ListBean> list = new ArrayList<>();
                                ShieldCompanyBean.ListBean listBean = new ShieldCompanyBean.ListBean();
                                listBean.setCustomer_id(item.getCustomer_id());
                                listBean.setCompany_name(item.getCompany_name());
                                list.add(listBean);
                                adapter.appendData(list);
                            }
                        });
                    } else {
                        // An empty query closes the result popup instead of searching.
                        presenter.dismiss();
                    }
                }
                // Returning false lets the editor's default handling of the action continue.
                return false;
            }
        });
        // 首页读取信息
        loadPage(page);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds2.id.shield_top_clear) {
            // Emptying the text makes afterTextChanged hide the clear button again.
            searchInput.setText("");
        }
    }
}

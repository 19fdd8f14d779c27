/*
 * Runs a salary-report form: the user enters school, education, major, years of work, company,
 * position, city, salary, month count and free text, and the screen submits them through
 * SalaryViewModel. The school, major and company fields share one SearchPopup and one
 * SearchReceiptAdapter. Their text watchers and focus listeners call showSearchSuggestions with
 * type 1, 2 or 3. When the user picks an item, the item's name is saved in the matching last…Query
 * field, so the programmatic setText that follows does not start a new search. Education and city
 * are filled from pickers that read lists cached in JobFormHelper. On submit, validateForm runs
 * first, then the request is sent; a result code of "0" posts SubmitSuccessEvent and closes the
 * screen.
 */
package com.quasaro.jwjob.salary

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.Button
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import com.quasaro.jwjob.R
import com.quasaro.jwjob.salary.viewmodel.SalaryUtilViewModel
import com.quasaro.jwjob.salary.viewmodel.SalaryViewModel
import com.quasaro.jwjob.weight.MyNestedScrollView
import com.quasaro.jwjob.weight.MyNestedScrollView.OnScrollChangeListener
import com.quasaro.user.resume.weight.CityPickerWindow
import com.quasaro.user.resume.weight.FontEditText
import com.quasaro.user.resume.weight.NoEnterFontEditText
import com.quasaro.user.resume.weight.SinglePickerPopup
import com.ellavik.jwcommon.base.BaseTitleActivity
import com.ellavik.jwcommon.bean.JwApplayItemInfo
import com.ellavik.jwcommon.weight.adapter.SearchReceiptAdapter
import unnamed.DensityUtil
import unnamed.EducUtils
import unnamed.FormValidator
import unnamed.JobFormHelper
import unnamed.KeyboardUtils
import unnamed.SearchPopup
import unnamed.SearchHelper
import unnamed.SubmitSuccessEvent
import unnamed.ToastUtils
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.CompositeDisposable

/**
 * commonReceiptPop is lateinit and assigned inside initData; every listener that touches it is
 * attached later in that same method, so none can run before it exists.
 */
class GotoScoopActivity : BaseTitleActivity() {
    /**
     * Parent view handed to the education and city pickers; it stays null until initView has run.
     */
    var rootView: View? = null

    override fun initView(bundle: Bundle?) {
        setContentView(R.layout.goto_scoop_activity)
        rootView = findViewById(android.R.id.content)


        titleView.setTitle("填写爆料")
        // 显示加载遮罩
        loadService.showSuccess()
    }

    @SuppressLint("SuspiciousIndentation")
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initData(bundle: Bundle?) {
        // Form resources and the city list are loaded only when the shared helper has none cached.
        // If they have not arrived yet, the pickers opened below silently do nothing.
        val helper = JobFormHelper.getInstance()
        if (helper.formResourceData() == null) {
            helper.loadFormResource(this);
        }
        if (helper.city == null) {
            helper.loadCityList();
        }


        // 添加所有需要联动的输入框
        searchHelper = SearchHelper(
            this,
            findViewById<MyNestedScrollView>(R.id.nestedScrollView),
            findViewById<NoEnterFontEditText>(R.id.terminology_edit), // 专业输入框
            findViewById<NoEnterFontEditText>(R.id.company_edit)
        )

        // 启动监听
        searchHelper!!.start()


        // A single popup instance is reused for all three search fields; whichever field last
        // searched decides what it shows and where it anchors.
        commonReceiptPop = SearchPopup(this)
        // Adds 10dp of horizontal padding on each side and no vertical padding.
        commonReceiptPop.getContentView().setPadding(
            DensityUtil.dp2px(10F), 0, DensityUtil.dp2px(10F), 0
        )
        // Every dismissal path goes through this listener, so the keyboard is hidden each time:
        // scrolling, losing focus, emptying a field or picking an item.
        commonReceiptPop.setOnDismissListener(PopupWindow.OnDismissListener {
            hideKeyboard() // 确保隐藏键盘
        })

        commonReceiptPop.setAdapter(searchAdapter)

        // 滚动
        findViewById<MyNestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener(
            OnScrollChangeListener { v: MyNestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                // 检测是否向上或向下滑动
                if (scrollY > oldScrollY) {
                    // 下滑
                    if (commonReceiptPop.isShowing) {
                        // Both branches dismiss, so any scroll callback closes a visible popup
                        // whatever its direction. Equal positions fall into the else branch.
                        commonReceiptPop.dismiss()
                    }
                } else {
                    // 上滑
                    if (commonReceiptPop.isShowing) {
                        commonReceiptPop.dismiss()
                    }
                }
            })

        // 学校输入监听
        findViewById<NoEnterFontEditText>(R.id.shcool_edit).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable) {
                // Emptying the field closes the popup and skips searching.
                if (p0.length <= 0) {
                    if (commonReceiptPop.isShowing) {
                        commonReceiptPop.dismiss()
                    }
                    return
                }


                // A search starts only for text of at least two characters that differs from the
                // name last picked for this field. Example: after picking "abc", lastSchoolQuery
                // is "abc", so setText("abc") is skipped; typing on to "abcd" searches again.
                if (lastSchoolQuery != p0.toString() && p0.length >= 2) {

                    val editText = findViewById<NoEnterFontEditText>(R.id.shcool_edit)

                    // Requires focus, so text set while the field is unfocused, such as after
                    // clearFocus, never opens suggestions.
                    if (editText.isFocused) {
                        val searchText = editText.text.toString()

                        showSearchSuggestions(1, searchText, editText);
                    }
                }

            }
        })
        findViewById<NoEnterFontEditText>(R.id.shcool_edit).onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus ->
                onSchoolFocusChanged(v, hasFocus)
            }


        // 专业获得焦点
        findViewById<NoEnterFontEditText>(R.id.terminology_edit).onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus ->
                onMajorFocusChanged(v, hasFocus)
            }

        findViewById<NoEnterFontEditText>(R.id.terminology_edit).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {


                // Text longer than 15 characters, or text containing a newline, clears
                // terminologyActive. Only onMajorFocusChanged sets it back to true, when the field
                // regains focus.
                if (p0.length > 15) {
                    SearchHelper.terminologyActive = false;
                } else if (p0.toString().contains("\n")) {
                    SearchHelper.terminologyActive = false;
                }
            }

            override fun afterTextChanged(p0: Editable) {
                if (p0.length <= 0) {
                    if (commonReceiptPop.isShowing) {
                        commonReceiptPop.dismiss()
                    }
                    return
                }


                // Same gate as the school field, using lastMajorQuery and search type 2.
                if (lastMajorQuery != p0.toString() && p0.length >= 2) {

                    val editText = findViewById<NoEnterFontEditText>(R.id.terminology_edit)

                    if (editText.isFocused) {
                        val searchText = editText.text.toString()

                        showSearchSuggestions(2, searchText, editText);
                    }
                }

            }
        });


        findViewById<NoEnterFontEditText>(R.id.company_edit).onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus ->
                onCompanyFocusChanged(v, hasFocus)
            }

        findViewById<NoEnterFontEditText>(R.id.company_edit).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {

                // Mirrors the major field but drives companyActive instead.
                if (p0.length > 15) {
                    SearchHelper.companyActive = false;
                } else if (p0.toString().contains("\n")) {
                    SearchHelper.companyActive = false;
                }
            }

            override fun afterTextChanged(p0: Editable) {
                if (p0.length <= 0) {
                    if (commonReceiptPop.isShowing) {
                        commonReceiptPop.dismiss()
                    }
                    return
                }


                // Same gate as the other fields, using lastCompanyQuery and search type 3.
                if (lastCompanyQuery != p0.toString() && p0.length >= 2) {

                    val editText = findViewById<NoEnterFontEditText>(R.id.company_edit)

                    if (editText.isFocused) {
                        val searchText = editText.text.toString()

                        showSearchSuggestions(3, searchText, editText);
                    }
                }

            }
        });


        // 直接设置 EditText 只读不能输入
        KeyboardUtils.setReadOnlyClick(findViewById<FontEditText>(R.id.education_edit)) {
            // The field cannot be typed into; a tap opens the education picker instead.
            showEducationPicker()
        }

        // 直接设置 EditText 只读不能输入
        KeyboardUtils.setReadOnlyClick(findViewById<FontEditText>(R.id.city_edit)) {
            showCityPicker()
        }


        // Caps years of work at two integer digits and one decimal digit.
        findViewById<FontEditText>(R.id.job_years_edit).addTextChangedListener(
            JobYearsInputWatcher()
        )

        // Caps salary at three integer digits and one decimal digit.
        findViewById<FontEditText>(R.id.salary).addTextChangedListener(SalaryInputWatcher())
        findViewById<Button>(R.id.submit).setOnClickListener {
            onSubmitClicked(it)
        }

    }


    // 搜索结果浮窗
    private lateinit var commonReceiptPop: SearchPopup

    /**
     * Each holds the name last chosen from the popup for its field. They start empty, so any first
     * entry of two or more characters differs and triggers a search.
     */
    private var lastSchoolQuery = ""
    private var lastMajorQuery = ""
    private var lastCompanyQuery = ""

    var searchHelper: SearchHelper? = null

    /**
     * Both view models are scoped to this activity through viewModels().
     */
    val salaryViewModel: SalaryViewModel by viewModels()

    val salaryUtilViewModel: SalaryUtilViewModel by viewModels()

    private var compositeDisposable = CompositeDisposable()

    /**
     * Its data is replaced on every successful search, and so is its click listener.
     */
    private val searchAdapter = SearchReceiptAdapter()


    /**
     * Gaining focus with two or more characters searches at once, with no last-query check.
     * Refocusing a field that holds a picked value therefore shows suggestions again. Unlike major
     * and company, the school field touches no SearchHelper flag.
     */
    private fun onSchoolFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            val editText = findViewById<NoEnterFontEditText>(R.id.shcool_edit)

            if (editText.text.toString().length < 2) {
                return;
            }

            val searchText = editText.text.toString()

            showSearchSuggestions(1, searchText, editText);
        } else {
            // 关闭搜索浮窗
            if (commonReceiptPop.isShowing) {
                commonReceiptPop.dismiss()
            }
        }
    }

    // 处理专业获得/失去焦点
    private fun onMajorFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Set on focus and cleared on blur at the end of this method; the major text watcher
            // can also clear it while typing.
            SearchHelper.terminologyActive = true

            val editText = findViewById<NoEnterFontEditText>(R.id.terminology_edit)

            if (editText.text.toString().length < 2) {
                return;
            }
            val searchText = editText.text.toString()
            showSearchSuggestions(2, searchText, editText);
        } else {
            // 关闭搜索浮窗
            if (commonReceiptPop.isShowing) {
                commonReceiptPop.dismiss()
            }
            SearchHelper.terminologyActive = false
        }
    }

    // 处理公司获得/失去焦点
    private fun onCompanyFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Same lifecycle as terminologyActive, but for the company field.
            SearchHelper.companyActive = true

            val editText = findViewById<NoEnterFontEditText>(R.id.company_edit)

            if (editText.text.toString().length < 2) {
                return;
            }
            val searchText = editText.text.toString()
            showSearchSuggestions(3, searchText, editText);
        } else {
            // 关闭搜索浮窗
            if (commonReceiptPop.isShowing) {
                commonReceiptPop.dismiss()
            }
            SearchHelper.companyActive = false
        }
    }

    /**
     * Opens only when educList is non-null and non-empty. Its names come from EducUtils.getNames,
     * the field's current text is passed to the picker, and the chosen string is written back
     * through setEducationText.
     */
    private fun showEducationPicker() {

        val helper = JobFormHelper.getInstance()
        val educList = helper.educList

        if (educList != null && educList.size > 0) {

            // 使用格式化器处理数据
            val formattedResources = EducUtils.getNames(educList)

            val popupWindow = SinglePickerPopup()
            popupWindow.show(
                formattedResources,
                findViewById<FontEditText>(R.id.education_edit).text.toString(),
                rootView
            ) { selectedData ->
                setEducationText(selectedData)
            }
        }
    }

    private fun setEducationText(value: String) {
        val editText = findViewById<FontEditText>(R.id.education_edit)
        editText.setText(value)
    }


    /**
     * Opens only when the helper's city list is loaded. The chosen string replaces city_edit, and
     * submitForm later splits that string on "-".
     */
    private fun showCityPicker() {
        val cityPicker = CityPickerWindow()

        val helper = JobFormHelper.getInstance()
        val cityList = helper.city

        if (cityList != null) {
            cityPicker.showCityPicker(
                cityList,
                findViewById<FontEditText>(R.id.city_edit).text.toString(),
                rootView
            ) { result ->
                setCityText(result)
            }
        }
    }

    private fun setCityText(value: String) {
        val editText = findViewById<FontEditText>(R.id.city_edit)
        editText.setText(value)
    }


    // 工作年限输入监听器
    class JobYearsInputWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            handleInputChange(s)
        }

        /**
         * Worked cases: "." becomes "". For "3.45", the dot is at index 1 and 4-1-1=2 > 1, so
         * delete(3,4) leaves "3.4". For "123", there is no dot and the length exceeds 2, so it
         * becomes "12". Each delete re-enters afterTextChanged, and that nested pass finds nothing
         * more to change. The two-digit cap applies only while no dot is present.
         */
        private fun handleInputChange(s: Editable) {
            // 处理开头的小数点
            if (s.length > 0 && s[0] == '.') {
                s.delete(0, 1)
            }

            // 处理小数点后的内容（最多保留一位小数）
            val index = s.toString().indexOf(".")
            if (index != -1 && s.length - index - 1 > 1) {
                s.delete(index + 2, s.length)
            }

            // 处理整数部分（最多保留两位）
            if (s.length > 2 && !s.toString().contains(".")) {
                s.delete(2, s.length)
            }
        }
    }

    // 期望月薪输入监听器
    class SalaryInputWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            handleInputChange(s)
        }

        /**
         * Same rules as JobYearsInputWatcher, but the integer cap is three digits. Examples:
         * "1234" becomes "123" and "99.99" becomes "99.9".
         */
        private fun handleInputChange(s: Editable) {
            // 处理开头的小数点
            if (s.length > 0 && s[0] == '.') {
                s.delete(0, 1)
            }

            // 处理小数点后的内容（最多保留一位小数）
            val index = s.toString().indexOf(".")
            if (index != -1 && s.length - index - 1 > 1) {
                s.delete(index + 2, s.length)
            }

            // 处理整数部分（最多保留三位）
            if (s.length > 3 && !s.toString().contains(".")) {
                s.delete(3, s.length)
            }
        }
    }


    private fun onSubmitClicked(view: View) {
        submitForm()
    }

    /**
     * Validation runs first and stops the submit on any failure. The callback hides the loading
     * dialog and the keyboard whatever the result; any code other than "0" leaves the form open
     * with its values intact.
     */
    fun submitForm() {
        if (!validateForm()) {
            return
        }

        // The school name is sent as the first argument, named note.
        val note =
            findViewById<NoEnterFontEditText>(R.id.shcool_edit).text.toString().trim()
        val educName = findViewById<FontEditText>(R.id.education_edit).text.toString()
        val profession =
            findViewById<NoEnterFontEditText>(R.id.terminology_edit).text.toString().trim()
        val exper = findViewById<FontEditText>(R.id.job_years_edit).text.toString()
        val enterprise =
            findViewById<NoEnterFontEditText>(R.id.company_edit).text.toString().trim()
        val job =
            findViewById<NoEnterFontEditText>(R.id.position_edit).text.toString().trim()


        val areaStr = findViewById<FontEditText>(R.id.city_edit).text.toString()
        // Precondition: the city text must contain "-". With no "-", split returns one element and
        // split[1] throws. The second part is passed before the first; for "A-B", "B" goes seventh
        // and "A" goes eighth.
        val split = areaStr.split("-".toRegex()).toTypedArray()

        // An empty month count is sent as "12". Any non-empty value below 12 was already rejected
        // by validateForm.
        val monthCount = if (findViewById<FontEditText>(R.id.count).text.toString()
                .isNotEmpty()
        ) findViewById<FontEditText>(R.id.count).text.toString() else "12"
        val offerSalaryName = findViewById<FontEditText>(R.id.salary).text.toString()

        val content = findViewById<FontEditText>(R.id.other_edit).text.toString().trim()

        // 显示加载遮罩
        if (!dataCache.isShowing) {
            dataCache.show()
        }

        salaryViewModel.submitSalary(
            note, educName, profession, exper, enterprise,
            job, split[1], split[0], monthCount,
            offerSalaryName, content
        ) { code, _ ->

            if (dataCache.isShowing) {
                dataCache.dismiss()
            }

            // 关闭软键盘
            KeyboardUtils.hideSoftInput(this)

            // Only "0" counts as success; other codes stay on this page.
            if (code == "0") {

                // 提交新的爆料成功
                EventBus.getDefault().post(SubmitSuccessEvent())

                finish() // 关闭当前页面
            }
        }
    }

    /**
     * Checks run in field order and stop at the first failure. Typed fields pass type 1, while the
     * two picker-filled fields, education and city, pass type 2.
     */
    private fun validateForm(): Boolean {
        if (!FormValidator.check(
                findViewById<NoEnterFontEditText>(R.id.shcool_edit).text.toString().trim(),
                "毕业院校",
                allowEmpty = false,
                type = 1
            )
        ) return false

        if (!FormValidator.check(
                findViewById<FontEditText>(R.id.education_edit).text.toString(),
                "学历",
                allowEmpty = false,
                type = 2
            )
        ) return false

        if (!FormValidator.check(
                findViewById<NoEnterFontEditText>(R.id.terminology_edit).text.toString().trim(),
                "专业",
                allowEmpty = false,
                type = 1
            )
        ) return false

        if (!FormValidator.check(
                findViewById<FontEditText>(R.id.job_years_edit).text.toString(),
                "工作年限",
                allowEmpty = false,
                type = 1
            )
        ) return false

        if (!FormValidator.check(
                findViewById<NoEnterFontEditText>(R.id.company_edit).text.toString().trim(),
                "offer企业名称",
                allowEmpty = false,
                type = 1
            )
        ) return false

        if (!FormValidator.check(
                findViewById<NoEnterFontEditText>(R.id.position_edit).text.toString().trim(),
                "offer职位名称",
                allowEmpty = false,
                type = 1
            )
        ) return false

        if (!FormValidator.check(
                findViewById<FontEditText>(R.id.city_edit).text.toString(),
                "工作城市",
                allowEmpty = false,
                type = 2
            )
        ) return false

        if (!FormValidator.check(
                findViewById<FontEditText>(R.id.salary).text.toString(),
                "薪酬描述",
                allowEmpty = false,
                type = 1
            )
        ) return false

        // Runs only after the non-empty check above. With the watcher's format, "0" or "0.0" parse
        // to 0f and are rejected, while "0.5" passes.
        if (findViewById<FontEditText>(R.id.salary).text.toString().toFloat() == 0f) {
            ToastUtils.show("薪酬必须大于0", isSuccess = false)
            return false
        }

        // The month count is checked only when filled. For example, "8" shows the toast, clears
        // the field and fails validation.
        if (!TextUtils.isEmpty(findViewById<FontEditText>(R.id.count).text.toString())) {
            if (findViewById<FontEditText>(R.id.count).text.toString().toInt() < 12) {
                ToastUtils.show("薪酬描述的月数需大于等于12", isSuccess = false)
                findViewById<FontEditText>(R.id.count).text?.clear()
                return false
            }
        }

        return true
    }


    /**
     * 显示搜索建议下拉框
     *
     * @param type 搜索类型：1 学校，2 专业，3 公司
     * @param searchName 搜索关键字
     * @param anchorView 弹窗锚点输入框
     */
    fun showSearchSuggestions(type: Int, searchName: String, anchorView: NoEnterFontEditText) {
        // 取消之前的订阅
        if (compositeDisposable.size() > 0) {
            // A disposed CompositeDisposable disposes anything added to it later, so a fresh
            // instance replaces it.
            compositeDisposable.dispose()
            compositeDisposable.clear()

            compositeDisposable = CompositeDisposable()
        }

        // The type number, 1 for school, 2 for major and 3 for company, is passed straight to
        // searchResources; the callback's list.list holds the matching names.
        salaryUtilViewModel.searchResources(type, searchName) { list ->

            val result = list.list.isNotEmpty()

            // On results, the items are refreshed and the popup is shown under the anchor only if
            // it was hidden, so an open popup just updates. On no results, setEmpty(true) is
            // called without showing or dismissing the popup.
            if (result) {
                // 隐藏空状态
                commonReceiptPop.setEmpty(false)
                searchAdapter.setData(toApplyItems(list.list))
                // 弹出自定义浮窗
                if (!commonReceiptPop.isShowing) {
                    commonReceiptPop.reset() // 准备弹窗内容
                    commonReceiptPop.showAsDropDown(anchorView, 0, 0) // 显示在指定锚点下方
                }

                // 为项目列表添加点击监听器
                searchAdapter.setOnItemClickListener { item ->
                    when (type) {
                        // The pick is recorded before setText, so the watcher's last-query check
                        // ignores this programmatic change.
                        1 -> lastSchoolQuery = item.name
                        2 -> lastMajorQuery = item.name
                        3 -> lastCompanyQuery = item.name
                    }
                    // clearFocus then triggers the field's focus-loss handler. For major and
                    // company, that handler also resets the active flag in SearchHelper.
                    anchorView.setText(item.name)
                    // 清除焦点并关闭浮窗
                    anchorView.clearFocus()
                    commonReceiptPop.dismiss()
                }

            } else {
                commonReceiptPop.setEmpty(true)
            }

        }
    }

    /**
     * Wraps each string in a JwApplayItemInfo with only name set, keeping the order; an empty list
     * gives an empty result.
     */
    private fun toApplyItems(list: List<String>): List<JwApplayItemInfo> {
        val result = ArrayList<JwApplayItemInfo>()

        for (item in list.indices) {
            val value = list[item]
            val itemInfo = JwApplayItemInfo().apply {
                name = value
            }

            result.add(itemInfo)
        }

        return result;
    }

    // 页面销毁时停止输入框联动监听
    override fun onDestroy() {
        // Pairs with the searchHelper.start() call made in initData.
        super.onDestroy()
        // 先停止监听
        searchHelper?.stop()
    }

    override fun onReload() {
    }
}

/*
 * Drives the salary-lookup screen, which has a position field with a type-ahead popup, a city
 * dropdown and a search button that opens a web page for the chosen pair. `initView` builds the
 * popups and adapters first. It then observes `viewModel.resources`, and only when a bean arrives
 * does it attach the text watcher and click listeners. Last, it calls `loadResources`. Position
 * state is shared with `PositionTextWatcher`. A position counts as chosen only after an adapter
 * pick. Without a pick, touching the background or dismissing the popup wipes the field.
 */
package com.quasaro.jwjob.salary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.quasaro.jwjob.R
import com.quasaro.jwjob.bean.Content
import com.quasaro.jwjob.salary.adapter.RemunerationCityAdapter
import com.quasaro.jwjob.salary.adapter.RemunerationPositionAdapter
import com.quasaro.jwjob.salary.viewmodel.RemunerationViewModel
import com.ellavik.jwcommon.base.CustomerActivity
import com.ellavik.jwcommon.base.CustomerFragment
import com.ellavik.jwcommon.bean.JwInformation
import unnamed.ArouterNavigator
import unnamed.CommonDropDownRadioDialog
import unnamed.RemunerationPositionPopup
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.ToastUtils
import unnamed.UrlUtils

class RemunerationFragment : CustomerFragment() {

    /**
     * Created in `initView`, so `onPause`, `onHiddenChanged` and the watcher depend on `initView`
     * having run first.
     */
    lateinit var remunerationPositionPop: RemunerationPositionPopup

    var selectedCity: Content? = null
    var selectedPosition: Content? = null
    /**
     * Set true by an adapter pick and reset by the watcher on any differing edit; it decides
     * whether a dismissal keeps or clears the field.
     */
    var positionSelected = false
    /**
     * The watcher skips text equal to this value. For example, after picking "Engineer" this holds
     * "Engineer", so `setText("Engineer")` neither reopens the popup nor resets
     * `positionSelected`.
     */
    var lastPositionText = ""

    val viewModel: RemunerationViewModel by viewModels()

    var positionAdapter = RemunerationPositionAdapter()
    private var cityAdapter = RemunerationCityAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        view!!.findViewById<ConstraintLayout>(R.id.content_layout).setOnTouchListener { _, _ ->
            (requireActivity() as CustomerActivity).hideKeyboard()
            // With the popup open, the touch only dismisses it, and the dismiss listener then does
            // any clearing.
            if (remunerationPositionPop.isShowing) {
                remunerationPositionPop.dismiss()
            } else if (!positionSelected) {
                //选择了就不清除，没选择就清除
                selectedPosition = null
                view!!.findViewById<EditText>(R.id.position_edit).setText("")
                lastPositionText = ""
            }
            // Returning false leaves the touch unconsumed.
            false
        }

        remunerationPositionPop = RemunerationPositionPopup(requireContext())
        // This runs on every dismissal, including the one right after a pick, where
        // `positionSelected` is already true so the text is kept.
        remunerationPositionPop.setOnDismissListener {
            (requireActivity() as CustomerActivity).hideKeyboard()
            if (!positionSelected) {
                //选择了就不清除，没选择就清除
                selectedPosition = null
                view!!.findViewById<EditText>(R.id.position_edit).setText("")
                lastPositionText = ""
            }
        }

        remunerationPositionPop.setAdapter(positionAdapter)
        positionAdapter.setListener { selected ->
            positionSelected = true
            selectedPosition = selected
            // The state is updated before `setText` so the watcher sees matching text and does
            // nothing.
            lastPositionText = selected.name
            val et = view!!.findViewById<EditText>(R.id.position_edit)
            et.setText(selected.name)
            // Puts the cursor after the chosen name.
            et.setSelection(selected.name.length)
            remunerationPositionPop.dismiss()
        }

        val cityDropDownPop = CommonDropDownRadioDialog(requireContext())
        cityDropDownPop.setAdapter(cityAdapter)
        cityAdapter.setListener { selected ->
            view!!.findViewById<TextView>(R.id.city_text).text = selected.name
            selectedCity = selected
            cityDropDownPop.dismiss()
        }

        // Listeners that need the bean are attached only once resources arrive; before that, the
        // city and search views have no click handling.
        viewModel.resources.observe(this) { bean ->
            view!!.findViewById<EditText>(R.id.position_edit)
                .addTextChangedListener(PositionTextWatcher(this, bean))

            view!!.findViewById<TextView>(R.id.city_text).setOnClickListener {
                cityAdapter.setData(bean.citys)
                cityDropDownPop.show()
            }

            view!!.findViewById<TextView>(R.id.contact_text).setOnClickListener {
                // `unit_id` is converted to Int to fit the route's `apply_id` extra.
                ARouter.getInstance().build("/position/apply").withInt("apply_id", bean.unit_id.toInt())
                    .navigation()
            }

            view!!.findViewById<TextView>(R.id.search_text).setOnClickListener {
                // The position is checked before the city, so with neither chosen only the
                // position prompt is shown.
                if (selectedPosition != null) {
                    if (selectedCity != null) {
                        var url =
                            "https://salary.example/workplace/salary-inquiry"
                        // The selected city and job ids are added as the `city-id` and `job-id`
                        // query parameters.
                        url = UrlUtils.appendQuery(url, "city-id", selectedCity!!.id.toString())
                        url = UrlUtils.appendQuery(url, "job-id", selectedPosition!!.id.toString())
                        val jwInformation = JwInformation()
                        jwInformation.news_title =
                            "#" + selectedPosition!!.name + "#，平均薪酬是多少?"
                        jwInformation.share_url = url
                        jwInformation.intro = "已开放10+核心城市，100+IC职位薪酬查询，更多IC职位薪资，等你来发现"
                        val postcard =
                            ARouter.getInstance().build("/common/commonweb")
                                .withSerializable("data_info", jwInformation)
                                .withString("data_extra", "查询结果")
                        // Opens the common web page with the title, URL and intro packed in
                        // `JwInformation`.
                        ArouterNavigator.navigate(postcard)
                    } else {
                        ToastUtils.show("请选择工作城市")
                    }
                } else {
                    ToastUtils.show("请选择职位名称")
                }
            }
        }

        viewModel.loadResources()
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent, so the root gets no layout params from the container.
        return inflater.inflate(R.layout.remuneration_fragment, null)
    }

    /**
     * @param pList 整个职位列表
     * @param key 筛选关键字
     */
    fun filterPositions(pList: List<Content>, key: String): List<Content> {
        // Case-insensitive substring match that keeps the original order in a new list; key "eng"
        // matches "Engineer" and "Senior Engineer", and an empty key matches every item.
        val plcList = ArrayList<Content>()
        for (contentItem in pList) {
            if (contentItem.name.contains(key, true)) {
                plcList.add(contentItem)
            }
        }
        return plcList
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            // Hiding the fragment closes the popup so it does not stay above another screen.
            remunerationPositionPop.dismiss()
        }
        super.onHiddenChanged(hidden)
    }


    override fun onPause() {
        super.onPause()
        // Pausing closes the popup; through the dismiss listener, text that was never picked is
        // cleared.
        if (remunerationPositionPop.isShowing) {
            remunerationPositionPop.dismiss()
        }
    }

    companion object {
        @JvmField
        val TAG: String = RemunerationFragment::class.java.simpleName
    }
}

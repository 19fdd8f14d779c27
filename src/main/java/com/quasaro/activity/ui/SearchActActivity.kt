/*
 * Hosts a search box above an ActivityFragment and broadcasts searches over the default EventBus.
 * Pressing the keyboard search action posts a SearchActivityEvent with the typed text, which
 * subscribers such as LiveRoomFragment.searchActivity use to reload. The text from the "text"
 * intent extra fills the box and is also given to the fragment as "data_extra", with "data_flag"
 * set to "2".
 */
package com.quasaro.activity.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ellavik.jwcommon.base.CustomerActivity
import kotlinx.android.synthetic.main.activity_search_act.*
import org.greenrobot.eventbus.EventBus
import unnamed.R
import unnamed.SearchActivityEvent

class SearchActActivity : CustomerActivity() {
    lateinit var searchEditText: EditText
    lateinit var searchLayout: LinearLayout
    lateinit var mActivityFragment: ActivityFragment
    lateinit var closeButton: Button

    override fun initData(bundle: Bundle?) {
        searchLayout = findViewById(R.id.search_layout)
        searchEditText = findViewById(R.id.search_content)
        closeButton = findViewById(R.id.close_button)
        // Both branches send the box's text, and an empty box sends "". Returning false leaves the
        // editor's default action handling in place.
        searchEditText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(searchEditText.text.toString())) {
                    submitSearch(searchEditText.text.toString())
                } else {
                    submitSearch("")
                }
            }
            false
        })
        common_left_image.setOnClickListener { v->finish() }
        closeButton.setOnClickListener { v->finish() }
        val text = intent.getStringExtra("text")
        searchEditText.setText(text)
        // The cast throws unless the layout holds an ActivityFragment with the id
        // activity_fragment.
        mActivityFragment = supportFragmentManager.findFragmentById(R.id.activity_fragment) as ActivityFragment
        val bundle1 = Bundle()
        bundle1.putString("data_extra", text)
        bundle1.putString("data_flag", "2")
        mActivityFragment.arguments = bundle1
    }

    private fun submitSearch(topic: String){
        EventBus.getDefault().post(SearchActivityEvent(topic))
    }

    override fun initView(bundle: Bundle?){
        setContentView(R.layout.activity_search_act)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}

/*
 * Runs a search entry screen: initView sets the layout, then initData looks up the search field,
 * back image and close button, so it needs that layout already in place. The keyboard's search
 * action hands the typed text to startSearch, which opens SearchActActivity with it. The back
 * image and the close button both finish the screen. SearchHistoryFragment also calls startSearch
 * when a history tag is tapped.
 */
package com.quasaro.activity.ui

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.ellavik.jwcommon.base.CustomerActivity
import unnamed.R

class SearchActivityHistoryActivity : CustomerActivity() {
    lateinit var searchLayout: LinearLayout
    lateinit var searchEditText: EditText
    lateinit var closeButton: Button

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_search_history_act)
    }


    override fun initData(savedInstanceState: Bundle?) {
        searchLayout = findViewById(R.id.search_layout)
        searchEditText = findViewById(R.id.search_content)
        closeButton = findViewById(R.id.close_button)
        searchEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch(searchEditText.text.toString())
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the search starts.
            false
        }
        findViewById<ImageView>(R.id.common_left_image).setOnClickListener {
            finish()
        }
        closeButton.setOnClickListener {
            finish()
        }
    }

    fun startSearch(text: String) {
        val intent = Intent(this, SearchActActivity::class.java)
        intent.putExtra("text", text)
        startActivity(intent)
    }

}

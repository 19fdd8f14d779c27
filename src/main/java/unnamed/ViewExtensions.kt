package unnamed

import android.app.Activity
import android.view.View

/** Top-level forms of the keyboard and click helpers for Kotlin callers. */
fun hideSoftKeyboard(activity: Activity) = KeyboardUtils.hideKeyboard(activity)

fun View.onClick(block: () -> Unit) = setOnClickListener { block() }

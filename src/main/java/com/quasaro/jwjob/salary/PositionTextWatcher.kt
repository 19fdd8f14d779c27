/*
 * Reacts to edits of the position field by filtering the bean's job list and showing the matches,
 * or an empty view, in the fragment's position popup. It shares state with the fragment. It
 * ignores text equal to `lastPositionText`, so setting the name after a pick does not reopen the
 * popup. Any other edit clears `positionSelected`.
 */
package com.quasaro.jwjob.salary

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.quasaro.jwjob.R
import com.quasaro.jwjob.bean.RemunerationResourcesBean

/**
 * Filters the job list by the typed text and shows the matches in the position popup.
 */
class PositionTextWatcher(
    private val fragment: RemunerationFragment,
    private val bean: RemunerationResourcesBean
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        if (s.toString() != fragment.lastPositionText) {
            fragment.positionSelected = false
            if (s.isNotEmpty()) {
                val et =
                    fragment.requireView().findViewById<EditText>(R.id.position_edit)
                // The popup is sized to the field's measured width so the dropdown lines up under
                // it.
                fragment.remunerationPositionPop.width = et.measuredWidth
                val plcList = fragment.filterPositions(bean.jobs, s.toString())
                if (plcList.isNotEmpty()) {
                    fragment.remunerationPositionPop.showEmptyView(false)
                    fragment.positionAdapter.setData(plcList)
                    fragment.remunerationPositionPop.showAsDropDown(et)
                } else {
                    fragment.remunerationPositionPop.showEmptyView(true)
                    fragment.positionAdapter.clear()
                    fragment.remunerationPositionPop.showAsDropDown(et)
                }
            } else {
                // Closing the popup runs the fragment's dismiss listener, which clears the field
                // because `positionSelected` was just set to false.
                fragment.remunerationPositionPop.dismiss()
            }
        }
    }
}

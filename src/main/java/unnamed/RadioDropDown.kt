package unnamed

/**
 * Single-choice drop-down list: its row listener.
 */
object RadioDropDown {
    interface OnItemSelectListener {
        fun onItemSelect(position: Int)
    }
}

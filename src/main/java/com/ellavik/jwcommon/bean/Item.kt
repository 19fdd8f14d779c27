package com.ellavik.jwcommon.bean

/**
 * One node of a cascade (province, city, district, or an option tree): a name, a value and the
 * nodes under it.
 */
class Item @JvmOverloads constructor(
    val name: String,
    val value: String,
    val children: MutableList<Item>? = null
) {
    var checked = false
        private set

    fun setCheck(check: Boolean) {
        checked = check
    }
}

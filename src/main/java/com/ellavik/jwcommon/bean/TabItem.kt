package com.ellavik.jwcommon.bean

/**
 * One level (tab) of a cascade: the nodes it offers and the one picked there.
 */
class TabItem(val items: MutableList<Item>) {
    var selected: Item? = null
}

/*
 * Maps each Item to its name when joining the picked city levels.
 */
package com.renrarel.jwform.formview

import com.ellavik.jwcommon.bean.Item

object ItemNameSelector : (Item) -> CharSequence {
    override fun invoke(item: Item): CharSequence {
        return item.name
    }
}

/*
 * Carries the List<Item> type so Gson can parse the city JSON.
 */
package com.renrarel.jwform.formview

import com.google.gson.reflect.TypeToken
import com.ellavik.jwcommon.bean.Item

class ItemListTypeToken : TypeToken<List<Item>>()

package unnamed

import android.content.Context
import com.ellavik.common.base.BaseApplication

/**
 * The search keywords typed by the user, newest first, kept in the app's preferences. The type
 * passed on save (1 jobs, 2 activities) is not kept: both history screens show one list.
 */
object SearchHistory {

    private const val KEY = "search_history"
    private const val MAX = 10

    private val preferences
        get() = BaseApplication.getInstance().getSharedPreferences("search_history", Context.MODE_PRIVATE)

    @JvmStatic
    val history: List<String>
        get() = preferences.getString(KEY, "")!!.split("\n").filter { it.isNotEmpty() }

    @JvmStatic
    fun save(keyword: String, type: Int) {
        if (keyword.isBlank()) {
            return
        }
        val list = (listOf(keyword) + history.filter { it != keyword }).take(MAX)
        preferences.edit().putString(KEY, list.joinToString("\n")).apply()
    }

    fun saveKeyword(keyword: String, type: Int) = save(keyword, type)

    @JvmStatic
    fun clear() {
        preferences.edit().remove(KEY).apply()
    }

    fun clearHistory() = clear()
}

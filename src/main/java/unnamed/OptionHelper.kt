package unnamed

import com.renrarel.jwform.bean.Option

/**
 * Finds the labels of option values.
 */
object OptionHelper {
    /** The label of the option holding value, or value itself when no option holds it. */
    @JvmStatic
    fun findLabel(value: String, options: List<Option>): String =
        options.firstOrNull { it.value == value }?.label ?: value
}

/** Maps comma-joined option values to their comma-joined labels. */
object OptionMapper {
    @JvmStatic
    fun mapValue(values: String, options: List<Option>): String =
        values.split(",").joinToString(",") { OptionHelper.findLabel(it, options) }
}

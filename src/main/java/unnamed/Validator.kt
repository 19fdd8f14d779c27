package unnamed

/** FormValidator under the names the education and certificate editors use. */
class Validator {
    companion object {
        @JvmStatic
        fun checkField(text: String?, label: String, allowEmpty: Boolean, type: Int) = FormValidator.check(text, label, allowEmpty, type)

        @JvmStatic
        fun checkNotEmpty(text: String?, label: String, allowEmpty: Boolean, type: Int) = FormValidator.check(text, label, allowEmpty, type)
    }
}

package unnamed

/** FormValidator under the names JobsEvaluateActivity and JobsWantedEditActivity use. */
class FormValidators {
    companion object {
        @JvmStatic
        fun checkText(text: String?, label: String, allowEmpty: Boolean, type: Int) = FormValidator.check(text, label, allowEmpty, type)

        @JvmStatic
        fun checkNotEmpty(text: String?, label: String) = FormValidator.checkRequired(text, label)
    }
}

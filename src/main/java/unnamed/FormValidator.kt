package unnamed

import android.util.Patterns

/**
 * The checks of the resume and scoop forms before a save. A field that may not be empty asks for
 * its value when it is: type 1 fields are typed in ("请输入…"), type 2 fields are picked ("请选择…").
 * A failed check shows its message and answers false. check, validate, checkField and checkFormat
 * are the same check under their callers' names.
 */
class FormValidator {
    companion object {
        private val PHONE = Regex("^1\\d{10}$")

        @JvmStatic
        fun check(text: String?, label: String, allowEmpty: Boolean, type: Int): Boolean {
            if (!allowEmpty && text.isNullOrEmpty()) {
                return fail((if (type == 2) "请选择" else "请输入") + label)
            }
            return true
        }

        @JvmStatic
        fun validate(text: String?, label: String, allowEmpty: Boolean, type: Int) = check(text, label, allowEmpty, type)

        @JvmStatic
        fun checkField(text: String?, label: String, allowEmpty: Boolean, type: Int) = check(text, label, allowEmpty, type)

        @JvmStatic
        fun checkFormat(text: String?, label: String, allowEmpty: Boolean, type: Int) = check(text, label, allowEmpty, type)

        @JvmStatic
        fun checkRequired(text: String?, label: String) = check(text, label, false, 1)

        /** A mobile number: 11 digits starting with 1. */
        @JvmStatic
        fun checkPhone(text: String?, label: String): Boolean {
            if (!checkRequired(text, label)) return false
            return PHONE.matches(text!!) || fail("请输入正确的$label")
        }

        /** Answers only; the caller shows its own message. */
        @JvmStatic
        fun checkEmail(text: String?) = text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches()

        /** An optional link: empty, or a web address. */
        @JvmStatic
        fun checkLink(text: String?, label: String): Boolean {
            if (text.isNullOrEmpty() || Patterns.WEB_URL.matcher(text).matches()) return true
            return fail("请输入正确的$label")
        }

        private fun fail(message: String): Boolean {
            TipUtils.show(message, false)
            return false
        }
    }
}

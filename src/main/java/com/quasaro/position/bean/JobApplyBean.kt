package com.quasaro.position.bean

import com.renrarel.jwform.bean.Module

/**
 * The apply form of one unit: its name, notice HTML, whether applying needs login, and the form.
 */
class JobApplyBean(
    val unit_name: String = "",
    val unit_content: UnitContent = UnitContent(),
    val is_login: Boolean = false,
    val form_info: FormInfo = FormInfo()
) {
    class UnitContent(val content: String = "")

    class FormInfo(val is_submit: Boolean = false, val modules: List<Module> = emptyList())
}

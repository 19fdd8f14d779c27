package com.renrarel.jwform.bean

/**
 * An uploaded file: its name, storage key and link. Equal beans are the same file.
 */
data class SelectFileBean(val fname: String = "", val key: String = "", val link: String = "")

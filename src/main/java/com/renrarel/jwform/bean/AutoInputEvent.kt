package com.renrarel.jwform.bean

/**
 * The text chosen in AutoInputActivity for the form field named by field.
 */
class AutoInputEvent(val text: String, val field: String)

package com.ellavik.common.bean

/**
 * Whether a view model's request is under way.
 */
data class LoadingState(val isLoading: Boolean)

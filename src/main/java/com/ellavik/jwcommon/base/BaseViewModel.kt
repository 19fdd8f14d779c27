package com.ellavik.jwcommon.base

/** The view models import the base view model under this package; it is com.ellavik.common.base's. */
typealias BaseViewModel = com.ellavik.common.base.BaseViewModel

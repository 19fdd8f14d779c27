package com.quasaro.position.bean

/**
 * A shortcut tile of the home tab (the adapter draws its three fixed tiles).
 */
class JobMainChildBean

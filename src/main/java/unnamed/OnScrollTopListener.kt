package unnamed

/**
 * What a scoop list tells the feed around it: whether the list sits at its top (so a pull may
 * refresh) and whether its last load succeeded (so the pull header can finish).
 */
interface OnScrollTopListener {
    fun onScrollTopChanged(isTop: Boolean)
    fun onLoadResult(isSuccess: Boolean)
}

package unnamed

/**
 * Whether this property has been initialized. The implementation is intrinsic,
 * so this body is never meant to run.
 */
@SinceKotlin("1.2")
public val qk2<*>.isInitialized: Boolean
    get() = throw NotImplementedError("Implementation is intrinsic")

/*
 * Documented, runtime-retained annotation for classes, with no parameters.
 */
package unnamed

@MustBeDocumented
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@SinceKotlin("1.5")
public annotation class TypeMarker

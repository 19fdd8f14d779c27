/*
 * A value matcher that accepts only null and describes itself with the text null. Its static
 * factories build it either bare (newNullMatcher) or passed through MatcherDecorators.wrap
 * (nullValue).
 */
package unnamed;

public class NullMatcher<T> extends BaseValueMatcher<T> {
    // Passes a fresh null matcher through MatcherDecorators.wrap
    @MatcherFactory
    public static ValueMatcher<Object> nullValue() {
        return MatcherDecorators.wrap(newNullMatcher());
    }

    @MatcherFactory
    public static <T> ValueMatcher<T> nullValue(Class<T> cls) {
        // Same as the untyped nullValue, but the Class argument only fixes T for the caller's
        // static typing.
        return MatcherDecorators.wrap(newNullMatcher(cls));
    }

    @MatcherFactory
    public static ValueMatcher<Object> newNullMatcher() {
        return new NullMatcher<>();
    }

    @MatcherFactory
    public static <T> ValueMatcher<T> newNullMatcher(Class<T> cls) {
        return new NullMatcher<>();
    }

    @Override
    public boolean matches(Object obj) {
        return obj == null;
    }

    @Override
    public void describe(TextOutput output) {
        output.append("null");
    }
}

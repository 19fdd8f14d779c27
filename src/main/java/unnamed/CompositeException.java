/*
 * A deprecated exception that carries a list of throwables and passes that list unchanged to the
 * ThrowableListException constructor.
 */
package unnamed;

import java.util.List;

@Deprecated
public class CompositeException extends ThrowableListException {
    private static final long serialVersionUID = 1L;

    public CompositeException(List<Throwable> list) {
        super(list);
    }
}

/*
 * Exposes a single int identifier constant through the nested Id class.
 */
package unnamed;

public final class IjkPlayerResources {

    public static final class Id {
        public static final int ijkplayer_dummy = 2131886281;
    }
}

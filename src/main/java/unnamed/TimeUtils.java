package unnamed;

/** DateUtils under the name its callers use. */
public final class TimeUtils extends DateUtils {
}

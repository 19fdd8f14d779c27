package unnamed;

/** DateUtils under the name its callers use. */
public final class DateUtil extends DateUtils {
}

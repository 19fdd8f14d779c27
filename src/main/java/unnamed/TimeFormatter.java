package unnamed;

/** A comment's time: how long ago it was posted (DateUtils.formatTimeAgo). */
public final class TimeFormatter {

    public static String formatTime(Object time) {
        return DateUtils.formatTimeAgo(time);
    }
}

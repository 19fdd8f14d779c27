/*
 * Round-trips picked dates through DateUtils and TimeUtil, and checks the relative-time labels for
 * seconds, minutes, hours, days and older times.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void aPickedDateKeepsItsYearAndMonthThroughItsTimestamp() {
        long start = DateUtils.toTimestamp("2020年5月");
        assertEquals("2020.05", DateUtils.formatYearMonth(DateUtils.timestampToDate(start)));
        assertEquals("2020.05", TimeUtil.formatTime(start));
        assertEquals("1998-11-03", DateUtils.formatDate(DateUtils.parseDate("1998-11-03")));
        // The text for an ongoing period maps to timestamp 0.
        assertEquals(0, DateUtils.toTimestamp("至今"));
    }

    @Test
    public void timeAgoCountsMinutesHoursAndDays() {
        // Times are in Unix seconds, which is what formatTimeAgo is given, both as a long and as a
        // string.
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", DateUtils.formatTimeAgo(now - 5));
        assertEquals("5分钟前", DateUtils.formatTimeAgo(String.valueOf(now - 5 * 60)));
        assertEquals("3小时前", DateUtils.formatTimeAgo(now - 3 * 3600));
        assertEquals("2天前", DateUtils.formatTimeAgo(now - 2 * 86400));
        // Thirty days back is past the relative labels, so the plain date is expected.
        assertEquals(DateUtils.formatDate(now - 30 * 86400), DateUtils.formatTimeAgo(now - 30 * 86400));
    }
}

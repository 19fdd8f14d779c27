package unnamed;

import com.quasaro.user.bean.EduBackgroundBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Education helpers: level names, and the "yyyy-MM" dates of an entry (stored as seconds). */
public class EducUtils {
    public static List<String> getNames(List<EduBackgroundBean> list) {
        List<String> names = new ArrayList<>();
        for (EduBackgroundBean b : list) names.add(b.getName());
        return names;
    }

    /** A timestamp in seconds as "yyyy-MM"; 0 (not set) gives "". */
    public static String toDate(long seconds) {
        return seconds == 0 ? "" : new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** The date as the field shows it: "yyyy-MM", which the year-month picker reads back. */
    public static String toDisplay(String date) {
        return date == null ? "" : date;
    }

    /** "yyyy-MM" as seconds; text that is no date gives 0. */
    public static long toTimestamp(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}

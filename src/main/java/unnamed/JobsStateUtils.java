package unnamed;

import com.quasaro.user.bean.JobsStateBean;

import java.util.List;

/** Finds an option of the form resources by its name. */
public class JobsStateUtils {
    /** The option of that name; a name not in the list gives an empty bean (id 0). */
    public static JobsStateBean findByName(List<JobsStateBean> states, String name) {
        for (JobsStateBean s : states) {
            if (s.getName().equals(name)) return s;
        }
        return new JobsStateBean();
    }
}

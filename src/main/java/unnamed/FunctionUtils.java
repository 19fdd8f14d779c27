package unnamed;

import com.quasaro.user.bean.FunctionBean;

import java.util.ArrayList;
import java.util.List;

/** Look-ups in the job fields and their positions (the form resources' field_position). */
public class FunctionUtils {
    public static List<String> getFirstLevels(List<FunctionBean> functions) {
        List<String> names = new ArrayList<>();
        for (FunctionBean f : functions) names.add(f.getName());
        return names;
    }

    public static List<String> getSecondLevels(List<FunctionBean> functions, String field) {
        FunctionBean f = findFunction(functions, field);
        return f.getChildren() == null ? new ArrayList<>() : getFirstLevels(f.getChildren());
    }

    /** The field of that name; a name not in the list gives an empty bean (id 0). */
    public static FunctionBean findFunction(List<FunctionBean> functions, String field) {
        for (FunctionBean f : functions) {
            if (f.getName().equals(field)) return f;
        }
        return new FunctionBean();
    }

    public static FunctionBean findPosition(List<FunctionBean> functions, String field, String position) {
        FunctionBean f = findFunction(functions, field);
        return f.getChildren() == null ? new FunctionBean() : findFunction(f.getChildren(), position);
    }
}

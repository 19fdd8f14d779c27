/*
 * Reads names out of a CityBean tree of provinces and cities, matching by exact name. The list
 * look-ups give empty lists on missing data, and findCity gives null.
 */
package unnamed;

import com.quasaro.user.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/** Look-ups in the city list: province names, a province's city names, a city by its names. */
public class CityUtils {
    public static List<String> getProvinces(CityBean cityBean) {
        List<String> names = new ArrayList<>();
        // A null bean or province list yields an empty list, never null.
        if (cityBean != null && cityBean.getProvinces() != null) {
            for (CityBean.ProvincesBean p : cityBean.getProvinces()) names.add(p.getName());
        }
        return names;
    }

    public static List<String> getCities(List<CityBean.ProvincesBean> provinces, String province) {
        List<String> names = new ArrayList<>();
        if (provinces == null) return names;
        // Every province whose name matches adds its cities, so duplicate province names merge
        // into one list.
        for (CityBean.ProvincesBean p : provinces) {
            if (p.getName().equals(province) && p.getCities() != null) {
                for (CityBean.ProvincesBean.CitiesBean c : p.getCities()) names.add(c.getName());
            }
        }
        return names;
    }

    public static CityBean.ProvincesBean.CitiesBean findCity(CityBean cityBean, String province, String city) {
        // Unlike getProvinces, this expects a non-null cityBean; it returns the first city
        // matching both names.
        if (cityBean.getProvinces() == null) return null;
        for (CityBean.ProvincesBean p : cityBean.getProvinces()) {
            if (!p.getName().equals(province) || p.getCities() == null) continue;
            for (CityBean.ProvincesBean.CitiesBean c : p.getCities()) {
                if (c.getName().equals(city)) return c;
            }
        }
        return null;
    }
}

/*
 * Three-level holder for the city list: the root keeps provinces, each province keeps its name and
 * cities, and each city keeps a name and a code. Nothing has an initial value, so every list and
 * text here reads null until set.
 */
package com.quasaro.user.bean;

import java.util.List;

/** The city list (city.json): provinces, each with its cities and their map codes. */
public class CityBean {
    private List<ProvincesBean> provinces;
    public static class ProvincesBean {
        private String name;
        private List<CitiesBean> cities;
        public static class CitiesBean {
            private String name;
            /**
             * The code stays a String, unlike the int map_code of MyResumeBean.WishListBean.
             */
            private String code;
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getCode() { return code; }
            public void setCode(String code) { this.code = code; }
        }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<CitiesBean> getCities() { return cities; }
        public void setCities(List<CitiesBean> cities) { this.cities = cities; }
    }
    public List<ProvincesBean> getProvinces() { return provinces; }
    public void setProvinces(List<ProvincesBean> provinces) { this.provinces = provinces; }
}

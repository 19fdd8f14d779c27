/*
 * Holds a list of city groups, each group a list of entries carrying an integer code, a name and a
 * spell string, exposed through plain getters and setters.
 */
package com.quasaro.position.bean;

import java.util.List;

public class AllCityBean {

    /**
     * Nested lists: the outer list holds groups and each inner list holds the cities of one group;
     * null until set.
     */
    private List<List<CitiesBean>> cities;

    public List<List<CitiesBean>> getCities() {
        return cities;
    }

    public void setCities(List<List<CitiesBean>> cities) {
        this.cities = cities;
    }

    public static class CitiesBean {

        private int code;
        private String name;
        private String spell;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getSpell() {
            return spell;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSpell(String spell) {
            this.spell = spell;
        }
    }
}

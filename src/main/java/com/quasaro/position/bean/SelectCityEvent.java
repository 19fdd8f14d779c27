package com.quasaro.position.bean;

/**
 * Posted by the city picker with the chosen city.
 */
public class SelectCityEvent {
    private final AllCityBean.CitiesBean cityBean;

    public SelectCityEvent(AllCityBean.CitiesBean cityBean) {
        this.cityBean = cityBean;
    }

    public AllCityBean.CitiesBean getCityBean() {
        return cityBean;
    }
}

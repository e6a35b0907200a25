/*
 * Holds a place at three levels, each as a code plus a display name that are set separately, and
 * nothing ties a code to its name. Only the city code and the three names can be read here, so the
 * province and area codes leave only through serialization.
 */
package com.garvito.azwfq.bean;

/**
 * Province, city and area, each as code and name.
 */
public class Region {
    private String province;
    private String provinceName;
    private String city;
    private String cityName;
    private String area;
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}

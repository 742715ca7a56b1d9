/*
 * Group of City rows kept in sync by observation in both directions: setChecked stores the flag
 * and notifies observers, and update recomputes it as true only when every City is checked. A null
 * cityList makes update set false, while an empty list makes it true.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/** A group of selectable users: checking it checks them all; it is checked when all are. */
public class Group extends Observable implements Observer, Serializable {
    private String name;
    private List<City> cityList;
    private boolean checked;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<City> getCityList() { return cityList; }
    public void setCityList(List<City> cityList) { this.cityList = cityList; }
    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setChanged();
        notifyObservers();
    }

    @Override
    public void update(Observable city, Object arg) {
        boolean all = cityList != null;
        if (cityList != null) for (City c : cityList) all &= c.isChecked();
        // Writes the field directly rather than through setChecked, so a City change does not fan
        // back out to all Cities.
        checked = all;
    }
}

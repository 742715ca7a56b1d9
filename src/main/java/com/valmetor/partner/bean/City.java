/*
 * Selectable user row observed in both directions with Group: setChecked stores the flag and
 * notifies observers, and update copies the flag from a notifying Group. Equality and hashing use
 * userId alone, so two rows with the same id collapse in sets and maps whatever their name or
 * checked state.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

/** A selectable user row; its Group observes it and it observes its Group. */
public class City extends Observable implements Observer, Serializable {
    private Integer userId;
    private String name;
    private String userImg;
    private boolean checked;

    public Integer getUserId() { return userId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUserImg() { return userImg; }
    public void setUserImg(String userImg) { this.userImg = userImg; }
    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Observable only delivers the notification if setChanged was called first.
        setChanged();
        notifyObservers();
    }

    @Override
    public void update(Observable group, Object arg) {
        // Writes the field directly instead of calling setChecked, so a Group broadcast does not
        // notify again and cannot echo back into the Group.
        if (group instanceof Group) checked = ((Group) group).isChecked();
    }

    @Override
    public boolean equals(Object o) {
        // A null userId equals only another null userId.
        return o instanceof City && (userId == null ? ((City) o).userId == null : userId.equals(((City) o).userId));
    }

    @Override
    public int hashCode() { return userId == null ? 0 : userId.hashCode(); }
}

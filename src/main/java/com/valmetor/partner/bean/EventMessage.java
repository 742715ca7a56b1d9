/*
 * Wraps one arbitrary Object fixed at construction; it has no setter and may hold null.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class EventMessage implements Serializable {
    private Object object;

    public EventMessage(Object object) {
        this.object = object;
    }
    public Object getObject() { return object; }
}

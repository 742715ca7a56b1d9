/*
 * Declares two callbacks: one with no arguments, one taking a ConnectionManager.Connection.
 */
package com.valmetor.partner.view.bluetooth;

public interface ConnectionCallback {
    void reset();
    void setConnection(ConnectionManager.Connection connection);
}

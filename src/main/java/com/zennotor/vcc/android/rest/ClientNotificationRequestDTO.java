/*
 * Wraps a single nullable Boolean, IsAlive, in a mutable bean with a getter, a setter and a
 * toString that prints it.
 */
package com.zennotor.vcc.android.rest;

public class ClientNotificationRequestDTO {

    private Boolean IsAlive;

    public ClientNotificationRequestDTO() {
    }

    public Boolean getIsAlive() {
        return this.IsAlive;
    }

    public void setIsAlive(Boolean alive) {
        this.IsAlive = alive;
    }

    @Override
    public String toString() {
        return "ClientNotificationRequestDTO: [IsAlive: " + this.IsAlive + "]";
    }
}

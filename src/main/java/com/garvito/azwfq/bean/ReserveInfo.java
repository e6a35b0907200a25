package com.garvito.azwfq.bean;

/**
 * Booking state of a designer or shop; status 1 means it can be booked.
 */
public class ReserveInfo {
    private int status;

    public int getStatus() {
        return status;
    }
}

/*
 * Read-only record of a coach centre's name, address and phone; with no setters or constructor,
 * the fields are filled only by reflection.
 */
package com.syvezo.coach;

/**
 * A coach centre of raw/coach_station.json.
 */
public class CoachCenterStation {
    private String name;
    private String address;
    private String phone;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }
}

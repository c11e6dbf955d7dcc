/*
 * Holds one division's name, address, working hours and two phone numbers as an OrmLite row.
 * DivisionActivity fills it from the service's JSON and DivisionAdapter reads it for display.
 * Every value is a String, the hours included, so each is shown exactly as the service sent it.
 */
package com.zenvenix.lmis.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Division {

    /**
     * Generated on insert and given no accessor, so a row has no identity across loads;
     * DivisionActivity clears the table before each refill.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String address;

    /**
     * The opening and closing times stay as text; no code here parses or compares them.
     */
    @DatabaseField
    private String workStartTime;

    @DatabaseField
    private String workEndTime;

    @DatabaseField
    private String phone;

    @DatabaseField
    private String phone2;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWorkStartTime() {
        return workStartTime;
    }

    public void setWorkStartTime(String workStartTime) {
        this.workStartTime = workStartTime;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }
}

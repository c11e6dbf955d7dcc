/*
 * Keeps one job offer's name in an OrmLite row with a generated id. JobOfferActivity refills this
 * table on every load and filters it by name for its list.
 */
package com.zenvenix.lmis.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class JobOffer {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

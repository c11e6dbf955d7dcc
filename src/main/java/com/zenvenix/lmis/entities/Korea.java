/*
 * Declares an OrmLite table whose only column is a generated id, so its rows carry no other data.
 */
package com.zenvenix.lmis.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Korea {

    @DatabaseField(generatedId = true)
    private int id;
}

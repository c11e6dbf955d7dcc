/*
 * Holds one aimag's job count as an OrmLite row with a generated id. StatisticActivity and its
 * subclass TopJobDetailActivity both fill and clear this same table.
 */
package com.zenvenix.lmis.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class TopJobByAimag {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String aimagName;

    @DatabaseField
    private String imageName;

    /**
     * StatisticActivity reads this with getInt, so a fractional number in the JSON is cut to its
     * whole part; for example 3.7 is stored as 3.
     */
    @DatabaseField
    private int number;

    public String getAimagName() {
        return aimagName;
    }

    public void setAimagName(String aimagName) {
        this.aimagName = aimagName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

/*
 * Maps a job summary to an OrmLite table keyed by the service's own job id rather than a generated
 * one, so the same id always names the same row. Besides the name and title, it carries a logo
 * path, which has only a setter, and age and salary bounds as whole numbers.
 */
package com.zenvenix.lmis.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Job {

    /**
     * With id = true this is a primary key the caller must assign before the row is created, since
     * nothing generates it; it is 0 until set.
     */
    @DatabaseField(id = true)
    private int id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String jobTitle;

    /**
     * Only OrmLite's field access reads this value, as the class gives it no getter.
     */
    @DatabaseField
    private String logoPath;

    /**
     * The age and salary bounds are plain ints, each 0 until set. The class keeps no rule tying a
     * minimum to its maximum.
     */
    @DatabaseField
    private int minAge;

    @DatabaseField
    private int maxAge;

    @DatabaseField
    private int minSalary;

    @DatabaseField
    private int maxSalary;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public int getMinSalary() {
        return minSalary;
    }

    public void setMinSalary(int minSalary) {
        this.minSalary = minSalary;
    }

    public int getMaxSalary() {
        return maxSalary;
    }

    public void setMaxSalary(int maxSalary) {
        this.maxSalary = maxSalary;
    }
}

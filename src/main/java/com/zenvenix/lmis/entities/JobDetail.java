/*
 * Stores the full description of one job posting as an OrmLite row: the job and company names,
 * when it was published and until when it is valid, the pay range and working hours, the place,
 * and the requirements asked of a candidate. The dates are java.util.Date values and the numeric
 * bounds are ints. Nearly everything else is free text, stored and returned without checks. The id
 * is generated by the database, so unlike Job the row is not keyed by an id the service supplies.
 */
package com.zenvenix.lmis.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class JobDetail {

    /**
     * Generated on insert and exposed by no accessor, so this class offers no way to look a detail
     * up by it.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String jobName;

    @DatabaseField
    private String companyName;

    /**
     * The publication and expiry dates stay null until set, and OrmLite stores a null date as an
     * empty column.
     */
    @DatabaseField
    private Date pubDate;

    @DatabaseField
    private Date validDate;

    @DatabaseField
    private String activityType;

    /**
     * The salary bounds default to 0 when never set, so an unset bound reads the same as a real 0.
     */
    @DatabaseField
    private int minSalary;

    @DatabaseField
    private int maxSalary;

    /**
     * The working hours are one String, not a pair of times, so they are kept as a single piece of
     * text.
     */
    @DatabaseField
    private String workHour;

    /**
     * aimagNiislel and sumDuureg are plain text and reference no other table.
     */
    @DatabaseField
    private String aimagNiislel;

    @DatabaseField
    private String sumDuureg;

    /**
     * gender is free text; the setter accepts any value and no fixed set of choices is enforced.
     */
    @DatabaseField
    private String gender;

    @DatabaseField
    private int minAge;

    @DatabaseField
    private int maxAge;

    /**
     * expRequired is a String, so it carries text rather than a yes or no flag.
     */
    @DatabaseField
    private String expRequired;

    /**
     * The fields from profession to mobile are all strings, each null until its setter runs.
     */
    @DatabaseField
    private String profession;

    @DatabaseField
    private String education;

    @DatabaseField
    private String language;

    @DatabaseField
    private String computer;

    @DatabaseField
    private String mobile;

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Date getPubDate() {
        return pubDate;
    }

    public void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
    }

    public Date getValidDate() {
        return validDate;
    }

    public void setValidDate(Date validDate) {
        this.validDate = validDate;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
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

    public String getWorkHour() {
        return workHour;
    }

    public void setWorkHour(String workHour) {
        this.workHour = workHour;
    }

    public String getAimagNiislel() {
        return aimagNiislel;
    }

    public void setAimagNiislel(String aimagNiislel) {
        this.aimagNiislel = aimagNiislel;
    }

    public String getSumDuureg() {
        return sumDuureg;
    }

    public void setSumDuureg(String sumDuureg) {
        this.sumDuureg = sumDuureg;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getExpRequired() {
        return expRequired;
    }

    public void setExpRequired(String expRequired) {
        this.expRequired = expRequired;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getComputer() {
        return computer;
    }

    public void setComputer(String computer) {
        this.computer = computer;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

/*
 * Holds one program as an OrmLite row keyed by the service's id, with its start and end dates and
 * the name of its document file. ProgramActivity looks a program up by this id when its row is
 * tapped and builds the document's address from fileName.
 */
package com.zenvenix.lmis.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class Program {

    @DatabaseField(id = true)
    private int id;

    @DatabaseField
    private String name;

    /**
     * Both dates are set in one try block, so a startDate that fails to parse leaves endDate null
     * as well.
     */
    @DatabaseField
    private Date startDate;

    @DatabaseField
    private Date endDate;

    /**
     * Appended to REST_PROGRAM_BASE_PATH to form the address that is opened.
     */
    @DatabaseField
    private String fileName;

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

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}

/*
 * Holds one news item as an OrmLite row keyed by the service's id, which NewsActivity passes on to
 * open the detail screen. The title shown in the list sits beside the body text and the creation
 * date.
 */
package com.zenvenix.lmis.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable
public class News {

    /**
     * Set by the caller from the JSON id, not generated by the database.
     */
    @DatabaseField(id = true)
    private int id;

    @DatabaseField
    private String title;

    @DatabaseField
    private String news;

    /**
     * Null when the date text in the answer did not parse, because NewsActivity then skips this
     * setter.
     */
    @DatabaseField
    private Date createdDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }
}

/*
 * Plain holder for one blog row with no logic. Every field is null until its setter runs.
 */
package org.fenrivio.model;

/**
 * One business blog row: id, heading, date and description, all as strings.
 */
public class BusinessBlogModel {
    private String blog_id;
    private String heading;
    /**
     * Kept as text exactly as set. Nothing here parses it, so comparing two dates compares
     * strings.
     */
    private String date;
    private String description;

    public String getBlog_id() {
        return blog_id;
    }

    public void setBlog_id(String blog_id) {
        this.blog_id = blog_id;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

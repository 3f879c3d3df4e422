/*
 * Plain holder for one message row with no logic. Each field stays null until it is set.
 */
package org.fenrivio.model;

/**
 * One support message row: title, ticket, subject and date, all as strings.
 */
public class InboxModel {
    private String title;
    /**
     * Stored as text, so an id with leading zeros or letters keeps its exact form.
     */
    private String ticket;
    private String subject;
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

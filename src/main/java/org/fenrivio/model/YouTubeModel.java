/*
 * Plain holder for one video row. Every field is text, stored unchecked and null until set.
 */
package org.fenrivio.model;

/**
 * One video row. video is the bare YouTube video id; txtVideo holds the language.
 */
public class YouTubeModel {
    /**
     * The YouTube screen appends the id it receives directly after the embed path. A full watch
     * URL stored here would be placed inside that path whole if it were handed to that screen.
     */
    private String video;
    private String txtDate;
    private String txtDescription;
    private String txtVideo;
    private String txtHeading;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getTxtDate() {
        return txtDate;
    }

    public void setTxtDate(String txtDate) {
        this.txtDate = txtDate;
    }

    public String getTxtDescription() {
        return txtDescription;
    }

    public void setTxtDescription(String txtDescription) {
        this.txtDescription = txtDescription;
    }

    public String getTxtVideo() {
        return txtVideo;
    }

    public void setTxtVideo(String txtVideo) {
        this.txtVideo = txtVideo;
    }

    public String getTxtHeading() {
        return txtHeading;
    }

    public void setTxtHeading(String txtHeading) {
        this.txtHeading = txtHeading;
    }
}

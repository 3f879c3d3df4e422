/*
 * Holds one line of text. The field is public, so a direct write and setText store the same value.
 */
package org.fenrivio.model;

/**
 * One row of the "what's new" list in the app-version dialog (getappversion Version_Data).
 */
public class SplashModel {

    public String text;

    public SplashModel(){}

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

/*
 * Plain holder for a news item, filled through its setters and read through its getters with no
 * checks. Every getter returns null until its setter has been called.
 */
package com.mimerix.junyu.discover.models;

import java.util.List;

/**
 * A news item: title, source and its image URLs.
 */
public class NewsModel {

    private String title;
    private String source;
    private List<String> resourcesList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this model.
     */
    public List<String> getResourcesList() {
        return resourcesList;
    }

    public void setResourcesList(List<String> resourcesList) {
        this.resourcesList = resourcesList;
    }
}

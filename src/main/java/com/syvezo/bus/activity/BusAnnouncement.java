package com.syvezo.bus.activity;

/**
 * One bus announcement of an area, as busAnnouncementsUrl returns it.
 */
public class BusAnnouncement {
    private String title;
    private String content;
    private String publisher;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getDate() {
        return date;
    }
}

package com.syvezo.bus.activity;

/**
 * One bus announcement of an area, as busAnnouncementsUrl returns it.
 */
public class BusAnnouncement {
    private String title;
    private String content;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}

package com.syvezo.coach;

/**
 * One departure between two stops on a day, as the server lists it.
 */
public class CoachTicket {
    private String lineName;
    private String startTime;
    private String price;

    public String getLineName() {
        return lineName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getPrice() {
        return price;
    }
}

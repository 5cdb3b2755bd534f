package com.syvezo.coach;

import java.io.Serializable;

/**
 * A coach stop as the server lists it; travels between screens as an extra.
 */
@SuppressWarnings("serial")
public class CoachStop implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

// Stand-in for AMap track's HistoryTrack (shortened to c).
package com.amap.api.track.a.a;

import java.util.ArrayList;

public class c {

    private final ArrayList<f> points;

    public c(ArrayList<f> points) {
        this.points = points;
    }

    /** getCount */
    public int a() {
        return points.size();
    }

    /** getPoints */
    public ArrayList<f> b() {
        return points;
    }
}

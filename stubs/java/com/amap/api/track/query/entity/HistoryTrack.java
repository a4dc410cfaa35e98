// Stand-in for AMap track's HistoryTrack.
package com.amap.api.track.query.entity;

import java.util.ArrayList;

public class HistoryTrack {

    private final ArrayList<Point> points;

    public HistoryTrack(ArrayList<Point> points) {
        this.points = points;
    }

    public int getCount() {
        return points.size();
    }

    public ArrayList<Point> getPoints() {
        return points;
    }
}

// Stand-in for AMap track's Point (shortened to f).
package com.amap.api.track.a.a;

public class f {

    private final double lat;
    private final double lng;

    public f(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /** getLat */
    public double a() {
        return lat;
    }

    /** getLng */
    public double b() {
        return lng;
    }
}

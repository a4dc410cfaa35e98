// Stand-in for AMap's com.amap.api.maps.utils.overlay.SmoothMoveMarker: keeps its path and, like
// the real one, puts its marker on the map at the path's start.
package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {

    private final AMap map;
    private BitmapDescriptor descriptor;
    private final List<LatLng> points = new ArrayList<>();
    private MarkerOptions marker;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        if (marker == null && !points.isEmpty()) {
            marker = new MarkerOptions().position(points.get(0)).icon(descriptor);
            map.addMarker(marker);
        }
    }
}

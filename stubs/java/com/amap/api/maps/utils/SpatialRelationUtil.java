// Stand-in for AMap's com.amap.api.maps.utils.SpatialRelationUtil.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {

    /**
     * The point of the polyline closest to the given point, with the index of the segment it lies
     * on (its first vertex); the first such segment wins a tie. Distances are planar, with
     * longitude scaled by cos(latitude).
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        double k = Math.cos(Math.toRadians(point.latitude));
        int bestIndex = 0;
        LatLng best = points.get(0);
        double bestDistance = distance(best, point, k);
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double dx = (b.longitude - a.longitude) * k;
            double dy = b.latitude - a.latitude;
            double length = dx * dx + dy * dy;
            double t = length == 0 ? 0
                    : ((point.longitude - a.longitude) * k * dx + (point.latitude - a.latitude) * dy) / length;
            t = Math.max(0, Math.min(1, t));
            LatLng q = new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            double d = distance(q, point, k);
            if (d < bestDistance) {
                bestDistance = d;
                bestIndex = i;
                best = q;
            }
        }
        return new Pair<>(bestIndex, best);
    }

    private static double distance(LatLng a, LatLng b, double k) {
        double dx = (a.longitude - b.longitude) * k;
        double dy = a.latitude - b.latitude;
        return dx * dx + dy * dy;
    }
}

// Stand-in for AMap track's AMapTrackClient (shortened to a_2): answers terminal and history queries
// from the track data file track/track.json on the class path, on the main thread.
package com.amap.api.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.a.b.b_2;
import com.amap.api.track.a.b.c;
import com.amap.api.track.a.b.d;
import com.amap.api.track.a.b.f;
import com.amap.api.track.a.b.g;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int gatherInterval;
    private int packInterval;
    private int cacheSize;
    private int locationMode;

    public a_2(Context context) {
    }

    /** setInterval: gather and pack intervals in seconds. */
    public void a(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    /** setCacheSize in MB. */
    public void a(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    /** setLocationMode. */
    public void b(int locationMode) {
        this.locationMode = locationMode;
    }

    /** queryTerminal: the terminal's id by its name, 0 when there is none. */
    public void a(f request, d listener) {
        g response;
        try {
            long tid = 0;
            for (Terminal terminal : load().terminals) {
                if (terminal.name.equals(request.terminalName)) {
                    tid = terminal.tid;
                }
            }
            response = new g(true, null, tid);
        } catch (Exception e) {
            response = new g(false, String.valueOf(e), 0);
        }
        g answer = response;
        handler.post(() -> listener.a(answer));
    }

    /** queryHistoryTrack: the terminal's points from startTime to endTime (both included), paged. */
    public void a(b_2 request, d listener) {
        c response;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<Point> found = new ArrayList<>();
            for (Terminal terminal : load().terminals) {
                if (terminal.tid != request.terminalId) {
                    continue;
                }
                for (Point point : terminal.points) {
                    long time = format.parse(point.time).getTime();
                    if (time >= request.startTime && time <= request.endTime) {
                        found.add(point);
                    }
                }
            }
            Collections.sort(found, (p1, p2) -> p1.time.compareTo(p2.time));
            if (request.sortType == 1) {
                Collections.reverse(found);
            }
            ArrayList<com.amap.api.track.a.a.f> points = new ArrayList<>();
            int from = (Math.max(request.pageIndex, 1) - 1) * request.pageSize;
            for (int i = from; i < found.size() && i < from + request.pageSize; i++) {
                points.add(new com.amap.api.track.a.a.f(found.get(i).lat, found.get(i).lng));
            }
            response = new c(true, null, new com.amap.api.track.a.a.c(points));
        } catch (Exception e) {
            response = new c(false, String.valueOf(e), null);
        }
        c answer = response;
        handler.post(() -> listener.a(answer));
    }

    private static TrackData load() throws Exception {
        InputStream in = a_2.class.getClassLoader().getResourceAsStream("track/track.json");
        if (in == null) {
            throw new java.io.FileNotFoundException("track/track.json");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, TrackData.class);
        }
    }

    private static class TrackData {
        List<Terminal> terminals;
    }

    private static class Terminal {
        String name;
        long tid;
        List<Point> points;
    }

    private static class Point {
        String time;
        double lat;
        double lng;
    }
}

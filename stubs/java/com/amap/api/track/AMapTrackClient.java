// Stand-in for AMap track's AMapTrackClient: answers terminal and history queries
// from the track data file track/track.json on the class path, on the main thread.
package com.amap.api.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMapTrackClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int gatherInterval;
    private int packInterval;
    private int cacheSize;
    private int locationMode;

    /**
     * The context is ignored here.
     */
    public AMapTrackClient(Context context) {
    }

    /** Gather and pack intervals in seconds. */
    public void setInterval(int gatherInterval, int packInterval) {
        // These intervals, like the cache size and location mode below, are only stored here: no
        // points are gathered, packed or uploaded, unlike AMap, which applies them to its tracking
        // service.
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    /** Cache size in MB. */
    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setLocationMode(int locationMode) {
        this.locationMode = locationMode;
    }

    /** The terminal's id by its name, 0 when there is none. */
    public void queryTerminal(QueryTerminalRequest request, OnTrackListener listener) {
        QueryTerminalResponse response;
        try {
            long tid = 0;
            // The service id is ignored, unlike AMap, where terminals belong to a service; a name
            // listed twice gives its last tid.
            for (Terminal terminal : load().terminals) {
                if (terminal.name.equals(request.terminalName)) {
                    tid = terminal.tid;
                }
            }
            response = new QueryTerminalResponse(true, null, tid);
        } catch (Exception e) {
            response = new QueryTerminalResponse(false, String.valueOf(e), 0);
        }
        QueryTerminalResponse answer = response;
        handler.post(() -> listener.onQueryTerminalCallback(answer));
    }

    /** The terminal's points from startTime to endTime (both included), paged. */
    public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
        HistoryTrackResponse response;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<RecordedPoint> found = new ArrayList<>();
            // The service id is ignored here too.
            for (Terminal terminal : load().terminals) {
                if (terminal.tid != request.terminalId) {
                    continue;
                }
                for (RecordedPoint point : terminal.points) {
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
            ArrayList<Point> points = new ArrayList<>();
            int from = (Math.max(request.pageIndex, 1) - 1) * request.pageSize;
            for (int i = from; i < found.size() && i < from + request.pageSize; i++) {
                points.add(new Point(found.get(i).lat, found.get(i).lng));
            }
            response = new HistoryTrackResponse(true, null, new HistoryTrack(points));
        } catch (Exception e) {
            response = new HistoryTrackResponse(false, String.valueOf(e), null);
        }
        HistoryTrackResponse answer = response;
        handler.post(() -> listener.onHistoryTrackCallback(answer));
    }

    private static TrackData load() throws Exception {
        InputStream in = AMapTrackClient.class.getClassLoader().getResourceAsStream("track/track.json");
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
        List<RecordedPoint> points;
    }

    private static class RecordedPoint {
        String time;
        double lat;
        double lng;
    }
}

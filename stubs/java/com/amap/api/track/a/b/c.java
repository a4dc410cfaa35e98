// Stand-in for AMap track's HistoryTrackResponse (shortened to c).
package com.amap.api.track.a.b;

public class c {

    private final boolean success;
    private final String errorMsg;
    private final com.amap.api.track.a.a.c historyTrack;

    public c(boolean success, String errorMsg, com.amap.api.track.a.a.c historyTrack) {
        this.success = success;
        this.errorMsg = errorMsg;
        this.historyTrack = historyTrack;
    }

    /** isSuccess */
    public boolean d() {
        return success;
    }

    /** getHistoryTrack */
    public com.amap.api.track.a.a.c e() {
        return historyTrack;
    }

    /** getErrorMsg */
    public String a() {
        return errorMsg;
    }
}

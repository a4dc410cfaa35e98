// Stand-in for AMap track's HistoryTrackResponse.
package com.amap.api.track.query.model;

import com.amap.api.track.query.entity.HistoryTrack;

public class HistoryTrackResponse {

    private final boolean success;
    private final String errorMsg;
    private final HistoryTrack historyTrack;

    public HistoryTrackResponse(boolean success, String errorMsg, HistoryTrack historyTrack) {
        this.success = success;
        this.errorMsg = errorMsg;
        this.historyTrack = historyTrack;
    }

    public boolean isSuccess() {
        return success;
    }

    public HistoryTrack getHistoryTrack() {
        return historyTrack;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

// Stand-in for AMap track's HistoryTrackRequest.
package com.amap.api.track.query.model;

public class HistoryTrackRequest {

    public final long serviceId;
    public final long terminalId;
    public final long startTime;
    public final long endTime;
    public final int sortType;
    public final int pageIndex;
    public final int pageSize;

    /**
     * Times in ms. recoup, gap and recoupGap (distance compensation) and accuracy are taken and
     * ignored; sortType 0 is oldest first, 1 newest first; pageIndex counts from 1.
     */
    public HistoryTrackRequest(long serviceId, long terminalId, long startTime, long endTime, int recoup, int gap,
               int recoupGap, int sortType, int pageIndex, int pageSize, String accuracy) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sortType = sortType;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}

/*
 * Ignores the terminal, history-track and track query callbacks of the AMap track listener, so it
 * can be passed where a listener is required or subclassed to override only the callbacks needed.
 */
package com.melvetix.common.utils;

import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.amap.api.track.query.model.QueryTrackResponse;

public class EmptyTrackListener implements OnTrackListener {
    @Override
    public void onQueryTerminalCallback(QueryTerminalResponse response) {

    }

    @Override
    public void onHistoryTrackCallback(HistoryTrackResponse response) {

    }

    @Override
    public void onQueryTrackCallback(QueryTrackResponse response) {

    }
}

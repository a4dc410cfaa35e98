// Stand-in for AMap track's QueryTerminalRequest: service id and terminal name.
package com.amap.api.track.query.model;

public class QueryTerminalRequest {

    public final long serviceId;
    public final String terminalName;

    public QueryTerminalRequest(long serviceId, String terminalName) {
        this.serviceId = serviceId;
        this.terminalName = terminalName;
    }
}

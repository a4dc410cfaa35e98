// Stand-in for AMap track's QueryTerminalResponse.
package com.amap.api.track.query.model;

public class QueryTerminalResponse {

    private final boolean success;
    private final String errorMsg;
    private final long tid;

    public QueryTerminalResponse(boolean success, String errorMsg, long tid) {
        this.success = success;
        this.errorMsg = errorMsg;
        this.tid = tid;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isTerminalExist() {
        return tid > 0;
    }

    public long getTid() {
        return tid;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

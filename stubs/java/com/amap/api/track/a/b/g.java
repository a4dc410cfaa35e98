// Stand-in for AMap track's QueryTerminalResponse (shortened to g).
package com.amap.api.track.a.b;

public class g {

    private final boolean success;
    private final String errorMsg;
    private final long tid;

    public g(boolean success, String errorMsg, long tid) {
        this.success = success;
        this.errorMsg = errorMsg;
        this.tid = tid;
    }

    /** isSuccess */
    public boolean d() {
        return success;
    }

    /** isTerminalExist */
    public boolean f() {
        return tid > 0;
    }

    /** getTid */
    public long e() {
        return tid;
    }

    /** getErrorMsg */
    public String b() {
        return errorMsg;
    }
}

// Stand-in for AMap track's QueryTerminalRequest (shortened to f): service id and terminal name.
package com.amap.api.track.a.b;

public class f {

    public final long serviceId;
    public final String terminalName;

    public f(long serviceId, String terminalName) {
        this.serviceId = serviceId;
        this.terminalName = terminalName;
    }
}

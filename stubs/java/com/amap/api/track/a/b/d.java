// Stand-in for AMap track's OnTrackListener (shortened to d): the terminal, history and track-query callbacks.
package com.amap.api.track.a.b;

public interface d {

    void a(g response);

    void a(c response);

    void a(e response);
}

// Stand-in for an AMap track response (shortened to e) that OnTrackListener declares; this stand-in never sends it.
package com.amap.api.track.a.b;

public class e {
}

// Stand-in for AMap track's QueryTrackResponse, which OnTrackListener declares; this stand-in never
// sends it.
package com.amap.api.track.query.model;

public class QueryTrackResponse {
}

package com.melvetix.common.utils;

import com.amap.api.track.a.b.c;
import com.amap.api.track.a.b.d;
import com.amap.api.track.a.b.e;
import com.amap.api.track.a.b.g;

public class EmptyTrackListener implements d {
    @Override
    public void a(g o) {

    }

    @Override
    public void a(c o) {

    }

    @Override
    public void a(e o) {

    }
}

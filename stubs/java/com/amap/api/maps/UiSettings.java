// Stand-in for AMap's com.amap.api.maps.UiSettings.
package com.amap.api.maps;

public class UiSettings {

    private boolean zoomControlsEnabled = true;

    /**
     * The value is only stored here, whereas AMap shows or hides its zoom buttons.
     */
    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}

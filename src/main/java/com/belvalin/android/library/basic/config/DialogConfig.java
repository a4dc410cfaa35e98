package com.belvalin.android.library.basic.config;

/**
 * How a BasicDialog looks: its layout, window gravity and width (0 = wrap), background and
 * whether back or an outside touch closes it.
 */
public class DialogConfig {
    public int layout;
    public int gravity;
    public int width;
    public int bgResource;
    public boolean cancelable = true;
}

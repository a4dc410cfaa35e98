package com.melvetix.common;

import com.belvalin.android.library.basic.component.BasicActivity;

/**
 * Base of the apps' screens.
 */
public abstract class BaseActivity extends BasicActivity {
}

package com.melvetix.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Input field of the login and password forms.
 */
public class InputEditext extends AppCompatEditText {

    public InputEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.belvalin.android.library.basic.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Builds styled text. Styles apply to the current part: the last appended text, or the text picked
 * with setText.
 */
public class SpanBuilder {

    private final SpannableStringBuilder builder;
    private int start;
    private int end;

    private SpanBuilder(CharSequence text) {
        builder = new SpannableStringBuilder(text);
        end = builder.length();
    }

    public static SpanBuilder of(CharSequence text) {
        return new SpanBuilder(text);
    }

    public SpanBuilder append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        end = builder.length();
        return this;
    }

    /**
     * Picks the last occurrence of the text as the current part.
     */
    public SpanBuilder setText(String text) {
        int index = text == null ? -1 : builder.toString().lastIndexOf(text);
        if (index >= 0) {
            start = index;
            end = index + text.length();
        }
        return this;
    }

    public SpanBuilder setColor(int color) {
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Makes the current part a link that runs the listener; the text view gets link movement.
     */
    public SpanBuilder clickable(TextView view, final View.OnClickListener listener) {
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public CharSequence build() {
        return builder;
    }
}

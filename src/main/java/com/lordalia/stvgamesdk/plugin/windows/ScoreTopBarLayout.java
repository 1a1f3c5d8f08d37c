/*
 * TextView title bar whose text and click action depend on showBack.
 */
package com.lordalia.stvgamesdk.plugin.windows;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScoreTopBarLayout extends TextView {
    public ScoreTopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleAndAction(String title, boolean showBack, OnClickListener listener) {
        // A back label is prefixed only with showBack, and without it the click listener is
        // cleared.
        setText(showBack ? "返回    " + title : title);
        setOnClickListener(showBack ? listener : null);
    }
}

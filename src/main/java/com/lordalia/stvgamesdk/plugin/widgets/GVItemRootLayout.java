/*
 * RelativeLayout subclass exposing just the XML constructor, with no behaviour of its own.
 */
package com.lordalia.stvgamesdk.plugin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class GVItemRootLayout extends RelativeLayout {
    public GVItemRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

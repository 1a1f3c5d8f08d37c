/*
 * Plain Dialog base for MVP views; it only passes the context on.
 */
package com.lordalia.stvgamesdk.plugin.framework.framework.mvp;

import android.app.Dialog;
import android.content.Context;

public class BaseMvpDialog extends Dialog {
    public BaseMvpDialog(Context context) {
        super(context);
    }
}

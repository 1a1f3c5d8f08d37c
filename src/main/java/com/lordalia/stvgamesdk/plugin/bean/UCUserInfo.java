/*
 * Holds the user-center head portrait URL, parsed from JSON cached under the ucUserInfo
 * preference; with nothing cached the result is null.
 */
package com.lordalia.stvgamesdk.plugin.bean;

import android.content.Context;

import com.lordalia.stvgamesdk.plugin.utils.*;

public class UCUserInfo {
    private String headPortrait;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public static UCUserInfo getUcUserInfo(Context context) {
        return GsonUtil.parseJsonToBean(PreferenceUitl.getInstance(context).getString("ucUserInfo", null), UCUserInfo.class);
    }
}

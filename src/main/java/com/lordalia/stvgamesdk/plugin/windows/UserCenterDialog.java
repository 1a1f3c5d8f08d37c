/*
 * Dialog for the user center: a FragmentLayoutManager that opens on the personal page and, on
 * creation, fetches the profile, caching its raw JSON for UCUserInfo. Back presses go to the
 * visible page before closing.
 */
package com.lordalia.stvgamesdk.plugin.windows;

import android.app.Dialog;
import android.content.Context;

import com.lordalia.stvgamesdk.plugin.framework.fragment.FragmentLayoutManager;
import com.lordalia.stvgamesdk.plugin.module.minemoudle.info.PersonalFragment;
import com.lordalia.stvgamesdk.plugin.net.*;
import com.lordalia.stvgamesdk.plugin.utils.PreferenceUitl;

public class UserCenterDialog extends Dialog {
    /**
     * Latest instance, replaced by each constructor call.
     */
    public static UserCenterDialog userCenterDialog;
    private final FragmentLayoutManager fragmentLayoutManager;

    public UserCenterDialog(Context context) {
        super(context);
        userCenterDialog = this;
        setContentView(fragmentLayoutManager = new FragmentLayoutManager(context));
        fragmentLayoutManager.beginTransaction().add(new PersonalFragment()).commit();
        getServerInfo();
    }

    public void getServerInfo() {
        // JsonCallback<String> keeps the body as raw text; errors are ignored, leaving any earlier
        // cache in place.
        Api.ucGetUserInfo(getContext(), new JsonCallback<String>() {
            @Override
            public void onResponse(String userInfo) {
                PreferenceUitl.getInstance(getContext()).saveString("ucUserInfo", userInfo);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!fragmentLayoutManager.onBackPressed()) {
            super.onBackPressed();
        }
    }
}

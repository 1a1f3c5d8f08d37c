/*
 * Personal page of the user center: one button that swaps this page for a new avatar page in a
 * single transaction.
 */
package com.lordalia.stvgamesdk.plugin.module.minemoudle.info;

import android.os.Bundle;
import android.view.*;
import android.widget.Button;

import com.lordalia.stvgamesdk.plugin.core.BaseFragment;
import com.lordalia.stvgamesdk.plugin.module.minemoudle.avatar.AvatarFragment;

public class PersonalFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button avatar = new Button(mContext);
        avatar.setText("修改头像");
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides instead of removing this page, so its view and registration stay in the
                // manager and it can be shown again.
                getFragmentLayoutManager().beginTransaction().hide(PersonalFragment.this).add(new AvatarFragment()).commit();
            }
        });
        return avatar;
    }
}

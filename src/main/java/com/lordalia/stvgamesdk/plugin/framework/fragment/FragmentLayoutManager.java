/*
 * FrameLayout hosting YTSFragment views with one tracked fragment per class; changes go through
 * transactions from beginTransaction.
 */
package com.lordalia.stvgamesdk.plugin.framework.fragment;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.*;

public class FragmentLayoutManager extends FrameLayout {
    final Map<Class<?>, YTSFragment> fragments = new LinkedHashMap<>();

    public FragmentLayoutManager(Context context) {
        super(context);
    }

    public YTSFragmentTransaction beginTransaction() {
        return new YTSFragmentTransaction(this);
    }

    public YTSFragment getYTSFragment(Class<?> fragmentClass) {
        return fragments.get(fragmentClass);
    }

    /**
     * Only the first visible fragment in add order handles back; false when none is visible, which
     * lets UserCenterDialog close.
     */
    public boolean onBackPressed() {
        for (YTSFragment fragment : fragments.values()) {
            if (fragment.view.getVisibility() == VISIBLE) {
                return fragment.onBackPressed();
            }
        }
        return false;
    }
}

/*
 * Batches fragment operations and applies them in queue order on commit. The pending operation
 * lives in the fragment's own operation field, so queuing one fragment twice runs its last
 * operation twice.
 */
package com.lordalia.stvgamesdk.plugin.framework.fragment;

import android.view.*;

import java.util.*;

public class YTSFragmentTransaction {
    /**
     * Order matters: codes below HIDE make the view VISIBLE and call onShow, while HIDE and REMOVE
     * set it GONE and call onHide.
     */
    private static final int ADD = 0, SHOW = 1, FOCUS = 2, HIDE = 3, REMOVE = 4;
    private final FragmentLayoutManager manager;
    private final List<YTSFragment> fragments = new ArrayList<>();

    YTSFragmentTransaction(FragmentLayoutManager manager) {
        this.manager = manager;
    }

    public YTSFragmentTransaction add(YTSFragment fragment) {
        return queue(fragment, ADD);
    }

    public YTSFragmentTransaction show(YTSFragment fragment, boolean requestFocus) {
        return queue(fragment, requestFocus ? FOCUS : SHOW);
    }

    public YTSFragmentTransaction hide(YTSFragment fragment) {
        return queue(fragment, HIDE);
    }

    public YTSFragmentTransaction remove(YTSFragment fragment) {
        return queue(fragment, REMOVE);
    }

    private YTSFragmentTransaction queue(YTSFragment fragment, int operation) {
        fragment.operation = operation;
        fragments.add(fragment);
        return this;
    }

    public void commit() {
        for (YTSFragment fragment : fragments) {
            // ADD inflates the view with the manager as container, attaches it and registers it by
            // class, then falls through so it also becomes visible and gets onShow.
            if (fragment.operation == ADD) {
                fragment.mContext = manager.getContext();
                fragment.view = fragment.onCreateView(LayoutInflater.from(fragment.mContext), manager, null);
                manager.addView(fragment.view);
                manager.fragments.put(fragment.getClass(), fragment);
            }
            // The removed view still gets GONE and onHide below, after it has left the manager.
            if (fragment.operation == REMOVE) {
                manager.removeView(fragment.view);
                manager.fragments.remove(fragment.getClass());
            }
            fragment.view.setVisibility(fragment.operation < HIDE ? View.VISIBLE : View.GONE);
            if (fragment.operation == FOCUS) {
                fragment.view.requestFocus();
            }
            if (fragment.operation < HIDE) {
                fragment.onShow();
            } else {
                fragment.onHide();
            }
        }
    }
}

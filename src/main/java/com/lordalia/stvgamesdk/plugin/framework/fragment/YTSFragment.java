/*
 * Minimal fragment: YTSFragmentTransaction sets mContext, view and operation on commit; subclasses
 * build the view and may override the show, hide and back hooks, and getFragmentLayoutManager
 * needs the attached view.
 */
package com.lordalia.stvgamesdk.plugin.framework.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.*;

public abstract class YTSFragment {
    protected Context mContext;
    View view;
    int operation;

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void onShow() {
    }

    public void onHide() {
    }

    public boolean onBackPressed() {
        return false;
    }

    public FragmentLayoutManager getFragmentLayoutManager() {
        return (FragmentLayoutManager) view.getParent();
    }
}

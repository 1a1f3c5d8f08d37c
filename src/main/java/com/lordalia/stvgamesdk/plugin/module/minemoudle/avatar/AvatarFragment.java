/*
 * Shows a grid of avatar icons fetched from the server and lets the user set one as their avatar.
 * Each time the fragment is shown, the icon list is reloaded and the icon whose URL matches the
 * user's current avatar is flagged as selected. The adapter draws a check mark from each icon's
 * selected flag. Clicking an icon sends its code to the server; on success the selection moves to
 * that icon and the user center dialog reloads its info. Back and the title action both show
 * PersonalFragment again and remove this fragment.
 */
package com.lordalia.stvgamesdk.plugin.module.minemoudle.avatar;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lordalia.stvgamesdk.plugin.R;
import com.lordalia.stvgamesdk.plugin.bean.UCIcon;
import com.lordalia.stvgamesdk.plugin.bean.UCUserInfo;
import com.lordalia.stvgamesdk.plugin.core.BaseFragment;
import com.lordalia.stvgamesdk.plugin.framework.fragment.YTSFragment;
import com.lordalia.stvgamesdk.plugin.framework.fragment.YTSFragmentTransaction;
import com.lordalia.stvgamesdk.plugin.framework.ui.image.GlideRoundTransform;
import com.lordalia.stvgamesdk.plugin.module.minemoudle.info.PersonalFragment;
import com.lordalia.stvgamesdk.plugin.net.Api;
import com.lordalia.stvgamesdk.plugin.net.JsonCallback;
import com.lordalia.stvgamesdk.plugin.utils.DisplayHelper;
import com.lordalia.stvgamesdk.plugin.utils.LOG;
import com.lordalia.stvgamesdk.plugin.utils.SelectorUtil;
import com.lordalia.stvgamesdk.plugin.utils.ToastUtil;
import com.lordalia.stvgamesdk.plugin.widgets.CustomRelativeLayout;
import com.lordalia.stvgamesdk.plugin.widgets.FocusGridView;
import com.lordalia.stvgamesdk.plugin.widgets.GVItemRootLayout;
import com.lordalia.stvgamesdk.plugin.widgets.PercentRelativeLayout;
import com.lordalia.stvgamesdk.plugin.windows.ScoreTopBarLayout;
import com.lordalia.stvgamesdk.plugin.windows.UserCenterDialog;

import java.util.ArrayList;
import java.util.List;

public class AvatarFragment extends BaseFragment {
    private static final String TAG = "AvatarFragment";

    /**
     * Backed directly by ucIcons, so changes to that list need notifyDataSetChanged to reach the
     * grid.
     */
    private MyAdapter adapter;
    private List<UCIcon> ucIcons;
    /**
     * Current avatar URL, read in onShow and compared in setDefault.
     */
    private String userIcon;
    /**
     * Corner radius in pixels, scaled by DisplayHelper from 12 and applied to every icon image.
     */
    private int roundSize;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_avatar, container, false);
        initView(view);
        return view;
    }

    private CustomRelativeLayout root_focus_view;

    private void initView(View view) {
        ucIcons = new ArrayList<>();

        roundSize = DisplayHelper.getInstance(mContext).getSizeByMinWidth(12);
        LOG.i(TAG, "roundSize:" + roundSize);
        final FocusGridView gv_icons = view.findViewById(R.id.gv_icons);
        root_focus_view = view.findViewById(R.id.root_focus_view);
        // The grid draws its focus highlight from getGVSelector, not from the item views.
        gv_icons.setSelector(getGVSelector());

        ScoreTopBarLayout top_back = view.findViewById(R.id.top_back);
        gv_icons.setHorizontalSpacing(DisplayHelper.getInstance(mContext).getSizeByMinWidth(70));
        adapter = new MyAdapter();
        gv_icons.setAdapter(adapter);
        gv_icons.setVerticalSpacing(DisplayHelper.getInstance(mContext).getSizeByMinWidth(50));
        gv_icons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                UCIcon ucIcon = (UCIcon) adapter.getItem(position);
                // Passes the adapter's last-bound check mark view, which setStatus updates once
                // the server accepts the change.
                submit(ucIcon, adapter.getSelectView());
            }
        });

        top_back.setTitleAndAction("修改头像", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Looks up the existing PersonalFragment, shows it, and removes this fragment in a single
     * transaction.
     */
    private void dismiss() {
        YTSFragment personalFragment = getFragmentLayoutManager()
                .getYTSFragment(PersonalFragment.class);

        YTSFragmentTransaction transaction_personal = getFragmentLayoutManager().beginTransaction();
        transaction_personal.show(personalFragment, true);
        transaction_personal.remove(this);
        transaction_personal.commit();
    }

    @Override
    public void onShow() {
        super.onShow();
        // The request starts before userIcon is assigned below; setDefault reads userIcon only
        // when the response arrives.
        getServerIcons();

        UCUserInfo ucUserInfo = UCUserInfo.getUcUserInfo(mContext);
        if (ucUserInfo != null) {
            userIcon = ucUserInfo.getHeadPortrait();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    private void getServerIcons() {
        Api.ucGetIconList(mContext, new JsonCallback<List<UCIcon>>() {
            @Override
            public void onResponse(List<UCIcon> ucIconList) {
                LOG.i(TAG, ucIconList.toString());
                // Replaces the list contents in place instead of reassigning it, because the
                // adapter reads this same list.
                ucIcons.clear();
                ucIcons.addAll(ucIconList);
                setDefault(ucIconList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                ToastUtil.show(mContext, "获取头像失败");
            }
        });
    }

    /**
     * Marks only the first icon whose URL equals userIcon, ignoring case; nothing is marked when
     * userIcon is empty.
     */
    private void setDefault(List<UCIcon> ucIcons) {
        if (ucIcons == null) {
            return;
        }

        for (UCIcon ucIcon : ucIcons) {
            if (TextUtils.isEmpty(userIcon)){
                return;
            }

            if (userIcon.equalsIgnoreCase(ucIcon.getUrl())) {
                ucIcon.setSelected(true);
                return;
            }

        }
    }

    public StateListDrawable getGVSelector() {
        StateListDrawable myGrid = new StateListDrawable();
        int size = DisplayHelper.getInstance(mContext).getSizeByMinWidth(12);
        // StateListDrawable uses the first state set that matches, so the empty catch-all set must
        // be added after the focused one.
        myGrid.addState(new int[]{android.R.attr.state_focused},
                SelectorUtil.getDrawable(size, Color.parseColor("#FFE600"), 0, Color.parseColor("#00000000")));
        myGrid.addState(new int[]{}, SelectorUtil.getDrawable(size, Color.parseColor("#00000000"), 4, Color.parseColor("#00000000")));
        return myGrid;
    }


    public static class ViewHolder {
        private GVItemRootLayout rl_root;
        private PercentRelativeLayout iv_icon_bg;
        private ImageView iv_icon;
        private ImageView iv_selected;
    }

    private class MyAdapter extends BaseAdapter {
        /**
         * Overwritten on each getView call, so it always refers to the item bound most recently,
         * not to the clicked one.
         */
        ViewHolder holder;

        @Override
        public int getCount() {
            // A null list yields an empty grid instead of an exception.
            return ucIcons == null ? 0 : ucIcons.size();
        }

        @Override
        public Object getItem(int position) {
            return ucIcons == null ? null : ucIcons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row inflates the layout and caches its views in a holder stored as the tag; a
            // recycled row reuses that holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_icon_item,
                        parent, false);
                holder.iv_icon = convertView.findViewById(R.id.iv_icon);
                holder.iv_selected = convertView.findViewById(R.id.iv_selected);
                holder.rl_root = convertView.findViewById(R.id.rl_root);
                holder.iv_icon_bg = convertView.findViewById(R.id.iv_icon_bg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final UCIcon ucIcon = ucIcons.get(position);
            holder.rl_root.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                }
            });
            // Redrawn on every bind, so a recycled view never keeps the previous icon's check
            // mark.
            setStatus(holder.iv_selected, ucIcon.isSelected());

            // Loads through the application context and rounds corners with roundSize.
            Glide.with(mContext.getApplicationContext())
                    .load(ucIcon.getUrl())
                    .transform(new GlideRoundTransform(mContext, roundSize))
                    .into(holder.iv_icon);

            return convertView;
        }

        private ImageView getSelectView() {
            return holder.iv_selected;
        }
    }

    /**
     * Setting a null bitmap clears the check mark on unselected items.
     */
    private void setStatus(ImageView iv_selected, boolean isSelected) {
        if (isSelected) {
            iv_selected.setImageResource(R.drawable.icon_selected);
        } else {
            iv_selected.setImageBitmap(null);
        }
    }

    private void submit(final UCIcon ucIcon, final ImageView imageView) {
        // Sends an empty string and the icon's code; nothing changes locally unless the server
        // responds successfully.
        Api.ucUpdateUserInfo(mContext, "", ucIcon.getCodeX(), new JsonCallback<String>() {
            @Override
            public void onResponse(String s) {
                // Clearing every flag before setting the new one keeps at most one icon selected.
                clearSelected();
                ucIcon.setSelected(true);
                setStatus(imageView, ucIcon.isSelected());
                adapter.notifyDataSetChanged();
                // Reloads the user center's info through its static instance so the new avatar is
                // shown there.
                UserCenterDialog.userCenterDialog.getServerInfo();
            }

            @Override
            public void onError(Exception e) {
                ToastUtil.show(mContext, "修改头像失败");
            }
        });
    }

    private void clearSelected() {
        for (UCIcon ucIcon : ucIcons) {
            if (ucIcon.isSelected()) {
                ucIcon.setSelected(false);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        dismiss();
        return true;
    }

}

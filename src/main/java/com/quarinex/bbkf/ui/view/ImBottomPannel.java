/*
 * Shows a paged grid of chat-input actions and dispatches taps on them by item type. loadPannel
 * first renders whatever page groups are already cached under the derived key, then asks the
 * presenter for the current item list. On success it drops items that need a newer app version,
 * splits the rest into pages of eight, and re-renders only when the serialized JSON differs from
 * the cached copy. renderPannel rebuilds the pager adapter and the indicator dots from that cached
 * JSON, and falls back to a single photo item when nothing is cached. Each page is a
 * PannelItemFragment that maps up to eight items onto fixed slots and, on tap, hands the item to a
 * launcher, an event, an activity or the router.
 */
package com.quarinex.bbkf.ui.view;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quarinex.bbkf.R;
import com.quarinex.bbkf.model.ImBottomPannelResponse;
import com.quarinex.bbkf.ui.IMWebShareActivity;
import com.quarinex.bbkf.ui.event.KWAtAllConsultantEvent;
import com.quarinex.bbkf.ui.view.phrasebook.KWPhraseBookActivity;
import com.quarinex.bbkf.util.CacheKeyUtil;
import com.quarinex.bbkf.util.DensityUtil;
import com.quarinex.bbkf.util.ImToastUtils;
import com.quarinex.bbkf.util.NotifySettings;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.universalmedia.UniversalMediaLauncher;

import appinfo.AppVersionUtil;
import helper.ImagePreviewLauncher;
import helper.Tracker;
import imageloader.ImageLoaderUtil;
import presenter.ChatInputPresenter;
import router.ContextHolder;
import utils.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImBottomPannel extends LinearLayout {

    private ViewPager viewPager;
    private LinearLayout pointLayout;
    private List<ImageView> pointViews;
    private Context context;
    /**
     * Replaced in loadPannel by the key derived through CacheKeyUtil. renderPannel reads the
     * cached JSON under this field, so loadPannel must set it before the first render.
     */
    private String cacheKey = "quarinex";
    private PannelPagerAdapter pagerAdapter;
    /**
     * Static, so every panel and every PannelItemFragment shares one value and the most recent
     * loadPannel call wins. dispatchItemAction reads it for the phrasebook and routed item types.
     */
    public static String sceneType;

    public ImBottomPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(this.context);
    }

    /**
     * Removes items in place when their androidVersion is all digits and greater than this app's
     * version code. For example, with version code 120, an item marked "130" is removed and one
     * marked "120" stays. Items with an empty or non-numeric version are always kept. Matches are
     * collected first and removed afterwards, so the list is not modified while it is being
     * iterated. A digit string beyond int range makes parseInt throw; the catch in onSuccess
     * swallows that and leaves the panel unchanged.
     */
    private void filterOutNewerVersions(ImBottomPannelResponse bottomPannelResponse) {
        if (bottomPannelResponse != null
                && bottomPannelResponse.getData() != null && bottomPannelResponse.getData().getItems() != null) {
            List<ImBottomPannelResponse.ItemObj> rmObjs = new ArrayList<>();
            for (ImBottomPannelResponse.ItemObj itemObj : bottomPannelResponse.getData().getItems()) {
                if (itemObj != null && !TextUtils.isEmpty(itemObj.getAndroidVersion())
                        && TextUtils.isDigitsOnly(itemObj.getAndroidVersion())) {
                    int version = Integer.parseInt(itemObj.getAndroidVersion());
                    if (AppVersionUtil.getVersionCode(context) < version) {
                        rmObjs.add(itemObj);
                    }
                }
            }
            bottomPannelResponse.getData().getItems().removeAll(rmObjs);
        }
    }

    /**
     * Type codes that dispatchItemAction matches by string equality. Any code not handled there,
     * including the two reserved ones, falls through to the router branch.
     */
    public interface ItemTypes {
        String ITEM_TYPE_PHOTO = "0"; // 照片
        String ITEM_TYPE_PHRASEBOOK = "5";
        String ITEM_TYPE_UNIVERSAL_MEDIA = "6";
        String ITEM_TYPE_AT_ALL_CONSULTANT = "8";
        String ITEM_TYPE_WEB_SHARE = "10000";
        String ITEM_TYPE_RESERVED = "1";
        String ITEM_TYPE_RESERVED_2 = "20000";
    }

    /**
     * sceneType and the derived key are stored before renderPannel runs, because rendering reads
     * the cache under that key. The cached content is shown at once, without waiting for the
     * network call. The presenter receives the raw key argument, while storage uses the derived
     * key.
     */
    public void loadPannel(String cacheKey, final FragmentManager fragmentManager, ChatInputPresenter presenter, String sceneType) {
        this.sceneType = sceneType;
        this.cacheKey = CacheKeyUtil.getKey(cacheKey);
        Logger.log(this.cacheKey + "");
        renderPannel(fragmentManager);

        // Keeps the indicator dots in step with the page the user lands on.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                highlightPoint(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Any exception in this callback is swallowed, leaving the previously rendered panel in
        // place. A null response, null data or empty item list returns early, so the cached layout
        // survives.
        presenter.loadBottomPannel(cacheKey, new NetCallback<ImBottomPannelResponse>() {
            @Override
            public void onSuccess(ImBottomPannelResponse response) {

                try {
                    if (response != null && response.getData() != null) {
                        filterOutNewerVersions(response);
                        List<ImBottomPannelResponse.ItemObj> returned = response.getData().getItems();

                        if (returned != null) {
                            if (returned == null || returned.size() == 0) {
                                return;
                            }
                            // eight items per page
                            List<ImBottomPannelResponseGroup> groups = new ArrayList<>();
                            ImBottomPannelResponseGroup group = null;
                            for (int i = 0; i < returned.size(); i++) {
                                // A new group starts at every multiple of eight. For example, 11
                                // items give i=0 → group one (items 0–7) and i=8 → group two
                                // (items 8–10), which makes two pages.
                                if (i % 8 == 0) {
                                    group = new ImBottomPannelResponseGroup();
                                    group.setItemObjList(new ArrayList<ImBottomPannelResponse.ItemObj>());
                                    groups.add(group);
                                }
                                group.getItemObjList().add(returned.get(i));
                            }
                            // The new pages are compared with the cached JSON as strings. The
                            // cache is written and the pager rebuilt only on a difference, so an
                            // unchanged response does not recreate the page fragments.
                            String json = JSON.toJSONString(groups);
                            String oldJson = NotifySettings.getString(ImBottomPannel.this.cacheKey, context);
                            if (!TextUtils.equals(json, oldJson)) {
                                Logger.log("");
                                NotifySettings.putString(getContext(), ImBottomPannel.this.cacheKey, json);
                                renderPannel(fragmentManager);
                            } else {
                                Logger.log("");
                            }
                        }

                    }
                } catch (Throwable ignored) {

                }

            }
        });

    }

    /**
     * Builds a fresh adapter each time, so the ViewPager recreates every page from the current
     * cache. The adapter is attached before the groups are known; until
     * setImBottomPannelResponseGroupList runs it reports zero pages.
     */
    private void renderPannel(final FragmentManager fragmentManager) {
        try {
            pagerAdapter = new PannelPagerAdapter(fragmentManager);
            viewPager.setAdapter(pagerAdapter);

            setVisibility(VISIBLE);

            String json = NotifySettings.getString(ImBottomPannel.this.cacheKey, context);
            // With no cache yet, this default gives one page holding a single photo-type item. The
            // field names must match ImBottomPannelResponseGroup and ItemObj so that parseArray
            // can read it.
            if (TextUtils.isEmpty(json)) {
                json = "[{\"itemObjList\":[{" +
                        "\"image\":\"https://images.example/bcc56d07-2a5a-4793-9546-095ee3cbbdb5\"," +
                        "\"link\":\"\"," +
                        "\"title\":\"照片\"," +
                        "\"type\":\"0\"" +
                        "}]}]";
            }
            // Malformed cached JSON throws here. The catch below then leaves the adapter with zero
            // pages and the dots untouched.
            List<ImBottomPannelResponseGroup> groups = JSON.parseArray(json, ImBottomPannelResponseGroup.class);

            int size = groups.size();
            // Dots are rebuilt from scratch and created only when there is more than one page. The
            // first dot starts dark to match page zero. With one page, pointViews is left empty,
            // so highlightPoint does nothing.
            pointLayout.removeAllViews();
            if (pointViews != null) {
                pointViews.clear();
            }
            if (size > 1) {
                pointViews = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    View pointItem = inflate(getContext(), R.layout.bbkf_im_pannel_point, null);
                    ImageView pointIv = (ImageView) pointItem.findViewById(R.id.pointIv);
                    if (i > 0) {
                        pointIv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.im_icon_point_shallow));
                    } else {
                        pointIv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.im_icon_point_dark));
                    }

                    pointViews.add(pointIv);
                    pointLayout.addView(pointItem);
                }
            }
            // Done last so that notifyDataSetChanged fires only after the dots are ready.
            pagerAdapter.setImBottomPannelResponseGroupList(groups);

        } catch (Throwable ignored) {

        }
    }

    /**
     * Makes the dot at position dark and all others shallow. This relies on dot indices matching
     * page indices, which holds because renderPannel builds one dot per group in order.
     */
    private void highlightPoint(int position) {
        try {
            if (pointViews != null && pointViews.size() > 0) {
                for (int i = 0; i < pointViews.size(); i++) {
                    ImageView pointIv = pointViews.get(i);
                    if (i == position) {
                        pointIv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.im_icon_point_dark));
                    } else {
                        pointIv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.im_icon_point_shallow));
                    }
                }
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Inflates the panel layout and looks up the pager and dot container that the other methods
     * use. With a null context these stay null.
     */
    private void initView(Context context) {
        if (context == null) {
            return;
        }
        View view = inflate(context, R.layout.bbkf_im_bottom_pannel, null);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewPager = (ViewPager) findViewById(R.id.pannelViewPager);
        pointLayout = (LinearLayout) findViewById(R.id.pointLL);

    }

    /**
     * Serves one PannelItemFragment per group. FragmentStatePagerAdapter may destroy off-screen
     * pages and later rebuild them through getItem. getCount reports 0 while groups is still null,
     * so the pager shows nothing instead of failing.
     */
    public class PannelPagerAdapter extends FragmentStatePagerAdapter {
        private List<ImBottomPannelResponseGroup> groups;

        public PannelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setImBottomPannelResponseGroupList(List<ImBottomPannelResponseGroup> groups) {

            this.groups = groups;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return PannelItemFragment.newInstance(groups.get(position));
        }

        @Override
        public int getCount() {
            return groups == null ? 0 : groups.size();
        }
    }

    /**
     * Optionally implemented by the host activity; dispatchItemAction checks for it with
     * instanceof. It supplies the user and group ids added to routed items. It receives
     * onItemAction, with null params, after every handled tap, except when the phrasebook branch
     * returns early because sceneType is null.
     */
    public interface PannelActionListener {

        /**
         * 获取当前会话
         */
        String getTargetUid();

        /**
         * 获取当前群组
         */
        String getTargetGroup();

        /**
         * 执行功能面板的同时回调给Activity
         *
         * @param type   查看ItemTypes
         * @param link   功能对应的路由
         * @param params 其它事件 没有为null
         */
        void onItemAction(String type, String link, Map<String, String> params);
    }

    /**
     * Static, with its group passed through arguments, so the framework can recreate it without a
     * reference to the outer view.
     */
    public static class PannelItemFragment extends Fragment implements View.OnClickListener {

        private ImBottomPannelResponseGroup group;
        private int itemMargin = 0;


        /**
         * The group goes into the Bundle under "group", which is why ImBottomPannelResponseGroup
         * must be Serializable. onCreateView reads it back under the same key.
         */
        public static PannelItemFragment newInstance(ImBottomPannelResponseGroup group) {

            Bundle args = new Bundle();
            PannelItemFragment fragment = new PannelItemFragment();
            args.putSerializable("group", group);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The gap equals the screen width, minus 30dp on each side and four 60dp items, split
            // across three gaps. For example, on a 1080px screen where 30dp is 90px and 60dp is
            // 180px: (1080 − 180 − 720) / 3 = 60px.
            itemMargin = (getResources().getDisplayMetrics().widthPixels -
                    DensityUtil.dip2px(getContext(), 30.0F) * 2 -
                    DensityUtil.dip2px(getContext(), 60.0F) * 4) / 3;
            getArguments();


        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

            // The layout has eight fixed slots, LL1–LL8, each with its own tv and iv. Only slots
            // 2, 3, 6 and 7 get the computed left margin; the others keep the margins set in the
            // layout.
            View layout = inflater.inflate(R.layout.bbkf_im_bottom_pannel_item, container, false);
            LinearLayout layout_2 = (LinearLayout) layout.findViewById(R.id.LL2);
            LinearLayout layout_3 = (LinearLayout) layout.findViewById(R.id.LL3);
            LinearLayout layout_6 = (LinearLayout) layout.findViewById(R.id.LL6);
            LinearLayout layout_7 = (LinearLayout) layout.findViewById(R.id.LL7);
            // 这种方法控制间距不优雅
            applyItemMargin(layout_2);
            applyItemMargin(layout_3);
            applyItemMargin(layout_6);
            applyItemMargin(layout_7);

            // Kept in a field because onClick resolves the tapped slot against this same list.
            group = (ImBottomPannelResponseGroup) getArguments().getSerializable("group");
            if (group != null) {
                List<ImBottomPannelResponse.ItemObj> items = group.getItemObjList();
                if (items != null) {
                    // Item i fills slot i+1, becomes visible, and has its index stored as the
                    // slot's tag for onClick. Items past index 7 match no branch, so title and iv
                    // stay null and they are skipped. Slots without an item keep their visibility
                    // from the layout.
                    for (int i = 0; i < items.size(); i++) {
                        ImBottomPannelResponse.ItemObj item = items.get(i);
                        TextView title = null;
                        ImageView iv = null;
                        LinearLayout layout_n = null;
                        if (i == 0) {

                            layout_n = (LinearLayout) layout.findViewById(R.id.LL1);
                            layout_n.setVisibility(View.VISIBLE);
                            layout_n.setTag(i);
                            layout_n.setOnClickListener(this);
                            title = (TextView) layout.findViewById(R.id.tv1);
                            iv = (ImageView) layout.findViewById(R.id.iv1);

                        } else if (i == 1) {
                            layout_n = (LinearLayout) layout.findViewById(R.id.LL2);
                            layout_n.setTag(i);
                            layout_n.setOnClickListener(this);
                            layout_n.setVisibility(View.VISIBLE);
                            title = (TextView) layout.findViewById(R.id.tv2);
                            iv = (ImageView) layout.findViewById(R.id.iv2);
                        } else if (i == 2) {
                            layout_n = (LinearLayout) layout.findViewById(R.id.LL3);
                            layout_n.setVisibility(View.VISIBLE);
                            layout_n.setTag(i);
                            layout_n.setOnClickListener(this);
                            title = (TextView) layout.findViewById(R.id.tv3);
                            iv = (ImageView) layout.findViewById(R.id.iv3);
                        } else if (i == 3) {
                            layout_n = (LinearLayout) layout.findViewById(R.id.LL4);
                            layout_n.setVisibility(View.VISIBLE);
                            layout_n.setTag(i);
                            layout_n.setOnClickListener(this);
                            title = (TextView) layout.findViewById(R.id.tv4);
                            iv = (ImageView) layout.findViewById(R.id.iv4);
                        } else if (i == 4) {
                            layout_n = (LinearLayout) layout.findViewById(R.id.LL5);
                            layout_n.setVisibility(View.VISIBLE);
                            layout_n.setTag(i);
                            layout_n.setOnClickListener(this);
                            title = (TextView) layout.findViewById(R.id.tv5);
                            iv = (ImageView) layout.findViewById(R.id.iv5);
                        } else if (i == 5) {
                            layout_n = (LinearLayout) layout.findViewById(R.id.LL6);
                            layout_n.setVisibility(View.VISIBLE);
                            layout_n.setTag(i);
                            layout_n.setOnClickListener(this);
                            title = (TextView) layout.findViewById(R.id.tv6);
                            iv = (ImageView) layout.findViewById(R.id.iv6);
                        } else if (i == 6) {
                            layout_n = (LinearLayout) layout.findViewById(R.id.LL7);
                            layout_n.setVisibility(View.VISIBLE);
                            layout_n.setTag(i);
                            layout_n.setOnClickListener(this);
                            title = (TextView) layout.findViewById(R.id.tv7);
                            iv = (ImageView) layout.findViewById(R.id.iv7);
                        } else if (i == 7) {
                            layout_n = (LinearLayout) layout.findViewById(R.id.LL8);
                            layout_n.setVisibility(View.VISIBLE);
                            layout_n.setTag(i);
                            layout_n.setOnClickListener(this);
                            title = (TextView) layout.findViewById(R.id.tv8);
                            iv = (ImageView) layout.findViewById(R.id.iv8);
                        }

                        if (title != null) {
                            title.setText(item.getTitle());
                        }
                        if (iv != null) {
                            ImageLoaderUtil.displayImage(item.getImage(), iv);
                        }

                    }
                }
            }

            return layout;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

        }

        /**
         * Sets only the left margin. The slot's parent must be a RelativeLayout; otherwise the
         * cast throws, and onCreateView does not catch it.
         */
        private void applyItemMargin(LinearLayout itemView) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
            params.setMargins(itemMargin, 0, 0, 0);
            itemView.setLayoutParams(params);
        }

        @Override
        public void onClick(View v) {

            try {
                // The tag holds the item index set in onCreateView. A missing tag or an
                // out-of-range index throws, and the catch swallows it, so the tap does nothing.
                int position = Integer.parseInt(v.getTag().toString());
                ImBottomPannelResponse.ItemObj item = group.getItemObjList().get(position);
                dispatchItemAction(item);
            } catch (Throwable ignored) {

            }

        }

        /**
         * Returns quietly when the fragment is detached from its activity. Otherwise it tracks the
         * tap, picks the action by item type and, last, notifies a listening activity.
         */
        private void dispatchItemAction(ImBottomPannelResponse.ItemObj item) {
            FragmentActivity context = getActivity();
            if (context == null) {
                return;
            }
            Tracker.track("", item.getTitle());

            if (TextUtils.equals(item.getType(),
                    ItemTypes.ITEM_TYPE_PHOTO)) {
                ImagePreviewLauncher.launch(context);
            } else if (TextUtils.equals(item.getType(),
                    ItemTypes.ITEM_TYPE_UNIVERSAL_MEDIA)) {
                UniversalMediaLauncher.start(context, 998, 60000, true);
            } else if (TextUtils.equals(item.getType(),
                    ItemTypes.ITEM_TYPE_AT_ALL_CONSULTANT)) {
                BusManager.post(new KWAtAllConsultantEvent(700));
            } else if(TextUtils.equals(item.getType(), ItemTypes.ITEM_TYPE_PHRASEBOOK)){
                // Without a scene type the phrasebook cannot open. The user sees an error, and the
                // return skips the listener callback below.
                if (sceneType == null) {
                    ImToastUtils.showError(getContext(), new KidException("SceneType is NULL"));
                    return;
                }
                KWPhraseBookActivity.start(context, sceneType);
            } else if (TextUtils.equals(item.getType(), ItemTypes.ITEM_TYPE_WEB_SHARE)) {
                IMWebShareActivity.startActivity(context, item.getLink());
            } else {
                // Types without a dedicated branch are handed to the router with the item's type
                // and link. The uid and group stay empty strings unless the activity is a
                // PannelActionListener, and the scene type may be null in the map.
                String targetUid = "";
                String targetGroup = "";
                if (context instanceof PannelActionListener) {
                    PannelActionListener listener = (PannelActionListener) context;
                    targetUid = listener.getTargetUid();
                    targetGroup = listener.getTargetGroup();
                }

                Map<String, String> ext = new HashMap<>();
                ext.put("bbkf_target_uid", targetUid);
                ext.put("bbkf_target_group", targetGroup);
                ext.put("bbkf_scene_type", sceneType);
                ContextHolder.getInstance().route(context, item.getType(),
                        item.getLink(), ext);
            }

            if (context instanceof PannelActionListener) {
                PannelActionListener listener = (PannelActionListener) context;
                listener.onItemAction(item.getType(), item.getLink(), null);
            }

        }
    }

    /**
     * Serializable so it can travel through the fragment arguments. Its field name itemObjList is
     * the JSON key used both in the cached string and in the default literal, so renaming it would
     * stop cached data from parsing.
     */
    public static class ImBottomPannelResponseGroup implements Serializable {

        List<ImBottomPannelResponse.ItemObj> itemObjList;

        public List<ImBottomPannelResponse.ItemObj> getItemObjList() {
            return itemObjList;
        }

        public void setItemObjList(List<ImBottomPannelResponse.ItemObj> itemObjList) {
            this.itemObjList = itemObjList;
        }

    }

}

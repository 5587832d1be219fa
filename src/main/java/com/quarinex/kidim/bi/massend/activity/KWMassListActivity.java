/*
 * Lists the current user's mass sends as one text row each and routes a tap to that send's
 * receiver list. initView builds the screen in code (a title bar over a ListView), loadData
 * fetches the records once, and onDestroy cancels the request. Two lists run side by side: the
 * adapter holds display strings and shown holds the records in the same order, so a row position
 * indexes straight into shown.
 */
package com.quarinex.kidim.bi.massend.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.massend.model.GroupSendRecord;
import com.quarinex.kidim.ui.base.BaseActivity;
import com.quarinex.kidim.ui.view.TitleBarLayout;
import com.quarinex.kidim.util.ToastUtil;

import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.List;

import api.RequestTask;
import imsdk.AppContextHolder;

/**
 * The signed-in user's mass sends, newest first: what was sent and to how many (cmd
 * imbroadcastmessagelist); a tap opens that send's receivers (cmd imbroadcastuserlist).
 */
public class KWMassListActivity extends BaseActivity {
    /**
     * One task per screen, so a single cancel in onDestroy stops whatever request it started.
     */
    private final RequestTask requestTask = new RequestTask();
    private ArrayAdapter<String> adapter;
    /**
     * Kept in step with the adapter's rows: onSuccess clears and refills both together, which is
     * what lets a click position be used as an index here.
     */
    private final List<GroupSendRecord> shown = new ArrayList<>();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, KWMassListActivity.class));
    }

    @Override
    public int getLayoutId() {
        // No layout resource is used; initView builds the view tree and sets it with
        // setContentView.
        return 0;
    }

    @Override
    public void initView(View rootView) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarLayout titleBar = new TitleBarLayout(this);
        titleBar.setTitleText(R.string.im_masslist_title);
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A fixed 48 dp bar height converted to pixels by screen density; at density 3.0 it is 144
        // px.
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density)));
        ListView listView = new ListView(this);
        listView.setId(R.id.listview);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches the same index in shown because rows were added in record
                // order.
                GroupSendRecord record = shown.get(position);
                Router.getInstance().build("imbroadcastuserlist").withString("group_send_id", record.id)
                        .withString("scene_type", record.sceneType).navigation(KWMassListActivity.this);
            }
        });
        // Height 0 with weight 1 makes the list fill all the space left below the title bar.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    public void loadData(android.os.Bundle savedInstanceState) {
        // The result replaces the whole list on each success rather than appending to it.
        requestTask.getGroupSendRecords(AppContextHolder.getInstance().getUserId(),
                new NetCallback<List<GroupSendRecord>>() {
                    @Override
                    public void onSuccess(List<GroupSendRecord> records) {
                        adapter.clear();
                        shown.clear();
                        shown.addAll(records);
                        for (GroupSendRecord r : records) {
                            // Row text is a format string filled with the show content and the
                            // receiver count; a null receiver list counts as 0, and three
                            // receivers give 3.
                            adapter.add(getString(R.string.im_masslist_row, r.showContent,
                                    r.receivers == null ? 0 : r.receivers.size()));
                        }
                    }

                    @Override
                    public void onFail(KidException e) {
                        // On failure the earlier rows stay as they were and only an error toast is
                        // shown.
                        ToastUtil.showError(KWMassListActivity.this, e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request first, so a late answer does not arrive for a screen being
        // torn down.
        requestTask.cancel();
        super.onDestroy();
    }
}

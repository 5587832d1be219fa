/*
 * Shows a user list for the signed-in account's uid, with an alphabet side bar, showing cached
 * users first and a fresh list afterwards. loadUsers fills the shared static allUsers from
 * AddressBookCache and then asks AddressBookPresenter for the list. setUserInfoList sorts the
 * reply on a TaskExecutor thread and passes it to the main-thread handler, which caches it and
 * refreshes the list and side bar. Touching the side bar scrolls the list, and scrolling the list
 * highlights a side-bar letter; both go through the adapter's letter lookups. Cancelling attention
 * to a user goes through a confirm dialog and the presenter, and onCancelAttentionResult then
 * removes that user locally.
 */
package com.quarinex.kidim.bi.addressbook.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.mvp.Presenter;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.addressbook.model.UserInfo;
import com.quarinex.kidim.bi.addressbook.view.KwImAddressBookSideBarView;
import com.quarinex.kidim.ui.base.BaseActivity;
import com.quarinex.kidim.ui.view.EmptyLayout;
import com.quarinex.kidim.ui.view.TitleBarLayout;
import com.quarinex.router.util.TextUtils;

import utils.TaskExecutor;

import java.util.ArrayList;
import java.util.Collections;

import tools.KwimRouter;
import tools.AnalyticsTracker;

import contract.AddressBookView;
import contract.AddressBookPresenter;

import cache.AddressBookCache;

import sort.UserSortComparator;

import adapter.UserListAdapter;

import imconfig.ConfigManager;

public class KwImAddressBookActivity extends BaseActivity implements AddressBookView {

    /**
     * Static so the search screen can read the same list. Every refresh clears and refills it on
     * the main thread, and onDestroy empties it.
     */
    public static ArrayList<UserInfo> allUsers = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private KwImAddressBookSideBarView sideBarView;
    /**
     * Letter of the first visible row, updated on each scroll and mirrored to the side bar.
     */
    private String currentLetter;
    private UserSortComparator userComparator;
    private EmptyLayout emptyLayout;
    private View searchEntryView;
    private UserListAdapter userAdapter;
    /**
     * Lets only the first loadUsers call switch the empty layout to state 2; later pull-to-refresh
     * loads keep whatever the layout shows.
     */
    private boolean firstLoad = true;
    /**
     * Created with the activity on the main thread, so it runs on the main looper. It receives the
     * sorted list from setUserInfoList's background task and is the only place a server reply
     * replaces allUsers.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ArrayList<UserInfo> users = (ArrayList<UserInfo>) msg.obj;
            // The reply is cached before the empty check, so the cache mirrors the latest list
            // received.
            AddressBookCache.save(KwImAddressBookActivity.this, users);
            // A non-empty reply replaces the whole list. An empty one keeps any cached users
            // already shown and switches to state 3 only when nothing is on screen.
            if (users != null && !users.isEmpty()) {
                emptyLayout.setErrorType(4);
                allUsers.clear();
                allUsers.addAll(users);
                refreshSideBar();
            } else if (allUsers.isEmpty()) {
                emptyLayout.setErrorType(3);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.kidim_activity_address_book;
    }

    @Override
    public Presenter createPresenter() {
        return new AddressBookPresenter(this);
    }

    @Override
    public void initData(Bundle bundle) {
        userComparator = new UserSortComparator();
    }

    @Override
    public void initView(View view) {
        initTitleBar();
        refreshLayout = findViewById(R.id.swipe_container);
        listView = findViewById(R.id.listview);
        sideBarView = findViewById(R.id.sideBarView);
        emptyLayout = findViewById(R.id.empty_layout);
        // Inflated against the list so its layout params apply, but not attached. Adding it as a
        // header shifts list positions by the header count, which the side bar and scroll handlers
        // correct for.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.kidim_activity_address_book_head_view, listView, false);
        searchEntryView = headView.findViewById(R.id.ll_search);
        listView.addHeaderView(headView);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_color1);
        bindListeners();
        initUserList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.trackPageView("");
    }

    private void initTitleBar() {
        TitleBarLayout titleBarLayout = findViewById(R.id.titlebar);
        titleBarLayout.setTitle(getString(R.string.im_page_address_book));
        titleBarLayout.setLeftIcon(R.drawable.icon_back);
        titleBarLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarLayout.setBottomDivideView(R.color.title_bar_divide);
    }

    private void bindListeners() {
        searchEntryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackClick("");
                KwImAddressBookSearchActivity.openSearch(KwImAddressBookActivity.this, allUsers);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUsers();
            }
        });
        sideBarView.setmOnTouchAlphabetChangedListener(new KwImAddressBookSideBarView.OnTouchAlphabetChangedListener() {
            @Override
            public void onTouchAlphabetChanged(String letter) {
                // The adapter position of the letter's first row becomes a list position by adding
                // the header rows. For example, with one header and the letter's first user at
                // adapter position 0, the list selects row 1; a sum of 0 or less leaves the list
                // where it is.
                int pos = userAdapter.getPositionForLetter(letter);
                if (listView.getHeaderViewsCount() > 0) {
                    pos += listView.getHeaderViewsCount();
                }
                if (pos > 0) {
                    listView.setSelection(pos);
                }
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps while the layout is already in state 2 are ignored, so repeated taps don't
                // start repeated reloads.
                if (emptyLayout.getErrorState() != 2) {
                    emptyLayout.setErrorType(2);
                    loadUsers();
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisIndex, int visibleCount, int totalCount) {
                // Skips scroll events before the adapter exists and indexes past the adapter's
                // count.
                if (userAdapter != null && firstVisIndex < userAdapter.getCount()) {
                    // Row 0 maps straight to adapter position 0, and other rows drop the header
                    // count; for example, list row 5 with one header reads adapter position 4.
                    int pos = firstVisIndex == 0 ? firstVisIndex : (firstVisIndex - listView.getHeaderViewsCount());
                    currentLetter = userAdapter.getLetterAtPosition(pos);
                    sideBarView.setSelectedLetter(currentLetter);
                }
            }
        });
    }

    private void initUserList() {
        // The adapter wraps allUsers itself, so changes to that list appear after
        // notifyDataSetChanged in refreshSideBar.
        userAdapter = new UserListAdapter(this, allUsers);
        userAdapter.setOnItemClickListener(new UserListAdapter.UserListAdapterListener() {
            @Override
            public void onCancelAttention(final UserInfo userInfo) {
                ConfirmDialog.newInstance(getString(R.string.im_address_book_confirm_cancle_attention_user, userInfo.name), getString(R.string.im_address_book_confirm_label), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress indicator stays up until onCancelAttentionResult hides it.
                        showLoadingProgress();
                        ((AddressBookPresenter) commPresenter).cancelAttention(ConfigManager.getInstance().getAuthAccount().getUid(), userInfo);
                    }
                }, getString(R.string.im_address_book_cancle_label), null).show(getSupportFragmentManager(), null);
            }

            @Override
            public void onUserClick(UserInfo userInfo) {
                // Opens the user's card through KwimRouter with the uid, adding a userType
                // parameter only when userType is 1.
                if (userInfo != null) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("https://social.example/dynamic/feed/user?cmd=usercard&userid=").append(userInfo.uid);
                    if (userInfo.userType == 1)
                        buffer.append("&userType=1");
                    KwimRouter.route(KwImAddressBookActivity.this, buffer.toString());
                }
            }
        });
        listView.setAdapter(userAdapter);
    }

    private void loadUsers() {
        if (firstLoad) {
            emptyLayout.setErrorType(2);
            firstLoad = false;
        }
        // Clearing first means a refresh with an empty cache shows no rows until the server reply
        // arrives.
        allUsers.clear();
        // show cached users first, then request a fresh list
        ArrayList<UserInfo> localUsers = AddressBookCache.load(this);
        // The load result is used without a null check, so AddressBookCache.load must return a
        // list, possibly empty.
        if (!localUsers.isEmpty()) {
            emptyLayout.setErrorType(4);
            allUsers.addAll(localUsers);
            refreshSideBar();
        }
        // The request goes through the presenter's post, and the account uid is read when the task
        // runs.
        commPresenter.post(new Runnable() {
            @Override
            public void run() {
                ((AddressBookPresenter) commPresenter).loadUserList(ConfigManager.getInstance().getAuthAccount().getUid());
            }
        });
    }

    @Override
    public void loadData(Bundle bundle) {
        loadUsers();
    }

    @Override
    public void setUserInfoList(final ArrayList<UserInfo> userInfos) {
        // Ends the pull-to-refresh spinner for both empty and non-empty replies.
        refreshLayout.setRefreshing(false);
        if (userInfos != null && !userInfos.isEmpty()) {
            // Collections.sort never calls the comparator on a one-element list, so fillSortKey is
            // called on that element directly.
            if (userInfos.size() == 1) {
                userComparator.fillSortKey(userInfos.get(0));
            }
            // Sorting runs off the main thread, and the sorted list reaches the views only through
            // handler.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Collections.sort(userInfos, userComparator);
                    Message msg = handler.obtainMessage();
                    msg.obj = userInfos;
                    handler.sendMessage(msg);
                }
            });

        } else {
            // A null or empty reply wipes the cache and the shown list and switches to state 3.
            AddressBookCache.save(this, new ArrayList<UserInfo>());
            allUsers.clear();
            refreshSideBar();
            emptyLayout.setErrorType(3);
        }
    }

    @Override
    public void onCancelAttentionResult(boolean result, UserInfo userInfo) {
        hideLoadingProgress();
        if (result) {
            // Removes the user by equals on UserInfo, then saves the shorter list so the cache
            // matches the screen.
            allUsers.remove(userInfo);
            AddressBookCache.save(this, allUsers);
            refreshSideBar();
            if (allUsers.isEmpty()) {
                emptyLayout.setErrorType(3);
            }
            Toast.makeText(KwImAddressBookActivity.this, R.string.im_address_book_cancle_attention_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(KwImAddressBookActivity.this, R.string.im_address_book_cancle_attention_faile, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every change to allUsers ends here, which rebuilds the side-bar letters and redraws the
     * list.
     */
    private void refreshSideBar() {
        sideBarView.setAlphabets(collectLetters().toArray(new String[0]));
        userAdapter.notifyDataSetChanged();
    }

    /**
     * Letters come out in order of first appearance, which follows the sort order once a server
     * list is sorted. Blank letters and repeats are skipped, so users lettered A, A, B, C give [A,
     * B, C].
     */
    private ArrayList<String> collectLetters() {
        ArrayList<String> letters = new ArrayList<>();
        for (UserInfo userInfo : allUsers) {
            if (!TextUtils.isEmpty(userInfo.letter) && !letters.contains(userInfo.letter)) {
                letters.add(userInfo.letter);
            }
        }
        return letters;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending sort results so handler does not touch views or the cache after destroy.
        // Clearing allUsers also empties the list the search screen reads.
        handler.removeCallbacksAndMessages(null);
        allUsers.clear();
    }
}

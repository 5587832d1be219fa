/*
 * Searches the address book's users in memory and lists the matches. openSearch only starts this
 * screen when the given list has users, but the search itself reads
 * KwImAddressBookActivity.allUsers. performSearch takes the typed keyword, sets the no-data text
 * and calls searchUsers, which matches on a TaskExecutor thread. The matches return through the
 * main-thread handler into searchResults, which SearchResultAdapter draws. Tapping a row opens
 * that user's card through KwimRouter.
 */
package com.quarinex.kidim.bi.addressbook.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.view.SwipeMenuLayout;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.addressbook.model.UserInfo;
import com.quarinex.kidim.ui.base.BaseActivity;
import com.quarinex.kidim.ui.view.EmptyLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import utils.TaskExecutor;

import java.util.ArrayList;

import tools.KwimRouter;

import imageloader.ImageLoaderUtil;

public class KwImAddressBookSearchActivity extends BaseActivity {

    public static final String EXTRA_USER_LIST_KEY = "KEY_LIST";
    private View backView;
    private View searchButton;
    private EditText searchInput;
    /**
     * Owned by this screen and changed only on the main thread, by handler and the clear button;
     * SearchResultAdapter reads it directly by position.
     */
    private ArrayList<UserInfo> searchResults;
    private View clearView;
    private RecyclerView recyclerView;
    private SearchResultAdapter resultAdapter;
    /**
     * Shows the default avatar while loading, on failure and for an empty uri, and caches loaded
     * images in memory and on disk.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.im_head_logo_circle)
            .showImageOnFail(R.drawable.im_head_logo_circle)
            .showImageOnLoading(R.drawable.im_head_logo_circle)
            .showImageForEmptyUri(R.drawable.im_head_logo_circle)
            .cacheInMemory(true)
            .cacheOnDisk(true).build();
    private EmptyLayout emptyLayout;
    /**
     * Bound to the main looper because it is created with the activity. It swaps the background
     * results into searchResults, hides the progress indicator, and picks state 3 for no matches
     * and state 4 otherwise.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoadingProgress();
            ArrayList<UserInfo> results = (ArrayList<UserInfo>) msg.obj;
            searchResults.clear();
            searchResults.addAll(results);
            resultAdapter.notifyDataSetChanged();
            emptyLayout.setErrorType(searchResults.isEmpty() ? 3 : 4);
        }
    };

    /**
     * Does nothing for a null or empty list, so the search screen opens only when there are users
     * to search; the list itself is not put into the intent.
     */
    public static void openSearch(Context context, ArrayList<UserInfo> users) {
        if (users != null && !users.isEmpty()) {
            Intent intent = new Intent(context, KwImAddressBookSearchActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.kidim_activity_address_book_search;
    }

    @Override
    public void initData(Bundle bundle) {
        searchResults = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        backView = findViewById(R.id.back);
        searchButton = findViewById(R.id.tv_search);
        searchInput = findViewById(R.id.et_kidim_search);
        clearView = findViewById(R.id.iv_clear);
        recyclerView = findViewById(R.id.recycler_view);
        emptyLayout = findViewById(R.id.empty_layout);
        bindListeners();
        initRecyclerView();
    }

    private void bindListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this clear button again.
                // Results are then reset and the layout goes to state 4 without a new search.
                searchInput.setText("");
                searchResults.clear();
                emptyLayout.setErrorType(4);
                resultAdapter.notifyDataSetChanged();
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the input holds text.
                clearView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search and consumes the event; other
                // actions return false so their default handling runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });
    }

    private void performSearch() {
        String keyword = searchInput.getText().toString();
        // Empty input returns early, leaving the previous results and no-data text as they were.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The no-data text is set with the keyword before searching, so state 3 names what was
        // searched.
        emptyLayout.setNoDataContent(getString(R.string.im_address_book_search_no_data, keyword));
        searchUsers(keyword);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard once the search has started.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void searchUsers(final String keyword) {
        // This progress indicator is hidden by handler when the results arrive.
        showLoadingProgress();
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<UserInfo> results = new ArrayList<>();
                // Only the keyword is uppercased; the stored fields are compared as they are.
                String upper = keyword.toUpperCase();
                // Reads the address book screen's static allUsers list from this background
                // thread.
                for (UserInfo userInfo : KwImAddressBookActivity.allUsers) {
                    // A single character is matched against each user's letter or name: "z"
                    // becomes "Z" and finds users whose letter contains Z. Longer keywords match
                    // pinyinInitials, pinyin or name, so "zs" becomes "ZS" and matches a user
                    // whose initials contain ZS.
                    if (upper.length() <= 1) {
                        if (userInfo.letter.contains(upper) || userInfo.name.contains(upper))
                            results.add(userInfo);
                    } else if (userInfo.pinyinInitials.contains(upper) || userInfo.pinyin.contains(upper) || userInfo.name.contains(upper)) {
                        results.add(userInfo);
                    }
                }
                Message message = handler.obtainMessage();
                message.obj = results;
                handler.sendMessage(message);
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchResultAdapter();
        recyclerView.setAdapter(resultAdapter);
    }

    @Override
    public void loadData(Bundle bundle) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops undelivered results so handler does not update views after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    private class SearchResultAdapter extends RecyclerView.Adapter<SearchViewHolder> {

        @Override
        public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SearchViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.kw_im_address_book_user_info_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
            // A null entry leaves the holder's views and click listener unchanged.
            final UserInfo info = searchResults.get(position);
            if (info != null) {
                holder.nameText.setText(info.name);
                ImageLoaderUtil.displayImage(holder.headImage, info.avatar, imageOptions);
                // Uses the same user-card route as the address book list: the uid, plus a userType
                // parameter only when userType is 1.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (info != null) {
                            StringBuffer buffer = new StringBuffer();
                            buffer.append("https://social.example/dynamic/feed/user?cmd=usercard&userid=").append(info.uid);
                            if (info.userType == 1)
                                buffer.append("&userType=1");
                            KwimRouter.route(KwImAddressBookSearchActivity.this, buffer.toString());
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return searchResults.size();
        }
    }

    private class SearchViewHolder extends RecyclerView.ViewHolder {

        private final ImageView headImage;
        private final TextView nameText;
        private final TextView identityText;
        private final View container;

        public SearchViewHolder(View view) {
            super(view);
            // The item layout contains a SwipeMenuLayout, and swiping is switched off for search
            // rows.
            SwipeMenuLayout swipeContainer = view.findViewById(R.id.swipe_container);
            swipeContainer.setSwipeEnable(false);
            headImage = view.findViewById(R.id.iv_head);
            nameText = view.findViewById(R.id.tv_name);
            identityText = view.findViewById(R.id.tv_identiy);
            container = view.findViewById(R.id.rl_container);
        }
    }
}

/*
 * Search screen for tool menus: a RecyclerView on a 750-span grid shows either a default list
 * (header, hot keywords, dividers) or search results, while a presenter does the loading and
 * matching. Each edit of the keyword box is passed to the presenter, which answers through
 * showLoading, showDefaultItems, showResults, showError and setDefaultKey. Those callbacks refill
 * one shared item list and swap which adapter is attached. Tapping a hot keyword writes it into
 * the box and so runs the same text-change path. Tapping a menu entry goes through openLink, which
 * either routes to its link or shows an access dialog.
 */
package com.quarinex.tool.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.module_tool.R;
import com.quarinex.router.Router;
import com.quarinex.template.CmsUtil;
import com.quarinex.tool.adapter.LSToolsAdapter.ToolItemClickListener;
import com.quarinex.tool.model.HorizontalItemDividerModel;
import com.quarinex.tool.model.HotKeyHeaderModel;
import com.quarinex.tool.model.LSB2BToolsBaseModel;
import com.quarinex.tool.model.LSHotDefaultKeyModel;
import com.quarinex.tool.model.VerticalItemDividerModel;
import com.quarinex.tool.presenter.LSSearchToolsContract;
import com.quarinex.tool.presenter.LSSearchToolsPresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import imlog.Logger;

/**
 * Acts as the presenter's view and as the click listener handed to every row, so menu taps in
 * either adapter end in openLink below.
 */
public class LSSearchToolsFragment extends BSBaseFragment<LSSearchToolsContract.View, LSSearchToolsPresenter> implements LSSearchToolsContract.View,
        ToolItemClickListener {

    public LinearLayout titleBar;
    public RecyclerView recyclerView;
    public StateLayout stateLayout;
    public EditText keyWordEdit;
    public TextView cancelView;
    public ImageView clearView;
    private Activity activity;
    // 是否已展示过数据
    private boolean hasResult = false;
    /**
     * Each adapter is given the same items list object rather than a copy, so clearing items
     * empties whichever adapter holds it.
     */
    private SearchResultAdapter resultAdapter;
    private SearchResultAdapter defaultAdapter;



    private List<String> historyKeys;
    /**
     * Null until onViewCreated, so addItem and the show callbacks must run after it.
     */
    private List<Object> items;// 当前数据源

    @Override
    public LSSearchToolsPresenter createPresenter() {
        return new LSSearchToolsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_tool;
    }

    @Override
    public void initView(View view) {
        titleBar = view.findViewById(R.id.tbl_title);
        recyclerView = view.findViewById(R.id.recycler_view);
        stateLayout = view.findViewById(R.id.error_view_rl);
        keyWordEdit = view.findViewById(R.id.edit_tool_keys_word);
        cancelView = view.findViewById(R.id.tv_tool_cancel);
        clearView = view.findViewById(R.id.iv_tool_clear);

        // Retry from the error state simply repeats the full load.
        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.loadData();
            }
        });

        // The row is split into 750 spans so item widths can be set finely instead of by a small
        // column count.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 750);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Any exception while looking up the type is logged and the item gets span size 0.
                try {

                    //适配器空
                    if (recyclerView.getAdapter() == null) {
                        return 0;
                    }
                    //数据长度为0
                    if (recyclerView.getAdapter().getItemCount() == 0) {
                        return 0;
                    }
                    // A full-width item takes 750 spans, and two hot keys with a vertical divider
                    // between them take 374 + 2 + 374 = 750, filling one row exactly.
                    switch (recyclerView.getAdapter().getItemViewType(position)) {
                        case SearchResultAdapter.TYPE_HORIZONTAL_DIVIDER:
                        case SearchResultAdapter.TYPE_MENU:
                        case SearchResultAdapter.TYPE_HEADER:
                            // 菜单 分割线 独占一行
                            return 750;
                        case SearchResultAdapter.TYPE_VERTICAL_DIVIDER:
                            // 竖分割线占两列
                            return 2;
                        case SearchResultAdapter.TYPE_HOT_KEY:
                        case SearchResultAdapter.TYPE_RESERVED:
                        default:
                            // 热词一行两个
                            return 374;
                    }

                } catch (Exception e) {
                    Logger.e("getSpanSize", e);
                }
                return 0;
            }
        });
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(gridLayoutManager);
        resultAdapter = new SearchResultAdapter(mContext);
        defaultAdapter = new SearchResultAdapter(mContext);
        resultAdapter.setOnClickListener(this);
        defaultAdapter.setOnClickListener(this);
        // The default adapter is attached before any data arrives; showResults and
        // showDefaultItems swap it later.
        recyclerView.setAdapter(defaultAdapter);
        keyWordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs for programmatic setText as well as typing, so clearing the box or tapping
                // a hot key also reaches the presenter; the clear icon shows only while there is
                // text.
                mPresenter.onKeyWordChanged(editable.toString());
                clearView.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires the TextWatcher, which tells the presenter the keyword
                // is empty and hides this icon.
                keyWordEdit.setText("");
            }
        });
        // throttleFirst lets the first tap through and drops further taps for 1500 ms, so rapid
        // taps call finish once.
        RxView.clicks(cancelView)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getActivity().finish();
                    }
                });
    }

    /**
     * Appends to the shared list and refreshes the default adapter without changing which adapter
     * is attached.
     */
    public void addItem(Object item) {
        items.add(item);
        defaultAdapter.setItems(items);
        defaultAdapter.notifyDataSetChanged();
        // Hides the state layout and puts it back in content mode so no loading or error view
        // covers the list.
        stateLayout.setVisibility(View.GONE);
        stateLayout.showContent();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Status bar styling is applied here because getActivity is available by this point.
        StatusBarUtil.setStatusBarColor(getActivity(), titleBar,
                android.R.color.white,
                255, true);

        StatusBarUtil.setDarkMode(getActivity());
        // Arguments are handed to the presenter before loadData so the first load can read them.
        mPresenter.setBundle(getArguments());
        mPresenter.loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        historyKeys = new ArrayList<>();
        items = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; the reference is dropped again in
        // onDetach.
        activity = (Activity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the event bus when it is destroyed.
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void showDefaultItems(List list) {
        // Copies the presenter's list into the shared items list rather than keeping the caller's
        // list.
        items.clear();
        items.addAll(list);
        defaultAdapter.setItems(items);
        defaultAdapter.notifyDataSetChanged();
        stateLayout.setVisibility(View.GONE);
        stateLayout.showContent();
        // Once any content has been shown, later errors only toast instead of replacing the list
        // with the error view.
        hasResult = true;
        // The adapter swap comes after the data is set, so the grid binds the new rows on attach.
        recyclerView.setAdapter(defaultAdapter);
    }

    @Override
    public void showResults(List list) {
        items.clear();
        items.addAll(list);
        resultAdapter.setItems(items);
        resultAdapter.notifyDataSetChanged();
        stateLayout.setVisibility(View.GONE);
        stateLayout.showContent();
        hasResult = true;
        // Switching to resultAdapter leaves defaultAdapter detached but still holding the same
        // items list.
        recyclerView.setAdapter(resultAdapter);
    }

    @Override
    public void showLoading(String msg) {
        // Shows the loading state and empties the list; both adapters are notified because the
        // shared list may back either one.
        stateLayout.setVisibility(View.VISIBLE);
        stateLayout.showLoading();
        items.clear();
        defaultAdapter.setItems(items);
        defaultAdapter.notifyDataSetChanged();
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        // Before any content has been shown, the error view with its retry button replaces the
        // list; after that, the current list stays and only the toast appears.
        if (!hasResult) {
            stateLayout.setVisibility(View.VISIBLE);
            stateLayout.showError();
            items.clear();
            defaultAdapter.setItems(items);
            defaultAdapter.notifyDataSetChanged();
        }
        showToast(msg);
    }


    public void trackReport(String params) {
        // 空实现
    }


    @Override
    public void openLink(String privilegeType, String link, String topmenuId, String cateId, String subtmenuId) {
        // An empty or "0" privilege type means the entry is open to the user; any other value
        // shows the no-access dialog instead of navigating.
        if (TextUtils.isEmpty(privilegeType) || "0".equals(privilegeType)) {
            //菜单点击埋点
            trackReport(CmsUtil.getReportParams("36013", "", topmenuId, cateId, subtmenuId, ""));
            // The router resolves the link string to a destination and opens it from the
            // fragment's context.
            Router.getInstance().build(link).navigation(mContext);
        } else {
            BaseConfirmDialog dialog =
                    BaseConfirmDialog.createSimple("您暂未开通访问！");
            // Only the confirm button is shown, so the dialog just informs the user.
            dialog.setVisibleCancel(false);
            dialog.show(getChildFragmentManager(), getTag());
        }
    }

    /**
     * 设置默认关键词
     */
    @Override
    public void setDefaultKey(LSHotDefaultKeyModel.DefaultKeyBean dto) {
        // Uses a fixed hint when the name is empty; dto itself must not be null, since getName is
        // called on it.
        String name = TextUtils.isEmpty(dto.getName()) ? "请输入菜单名称" : dto.getName();
        keyWordEdit.setHint(name);
    }


    /**
     * Inner class so its holders can reach the fragment's mContext and keyWordEdit; row types are
     * chosen by the class of each item.
     */
    public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int TYPE_MENU = 1;
        public static final int TYPE_HEADER = 2;
        public static final int TYPE_HOT_KEY = 3;
        public static final int TYPE_RESERVED = 4;
        public static final int TYPE_HORIZONTAL_DIVIDER = 5;
        public static final int TYPE_VERTICAL_DIVIDER = 6;

        private LayoutInflater inflater;
        private ToolItemClickListener listener;

        public List<Object> items;

        public SearchResultAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Keeps the caller's list itself, so later changes to that list show after the next
         * notify.
         */
        public void setItems(List<Object> source) {
            items = source;
            notifyDataSetChanged();
        }

        public List<Object> getDatas() {
            return items;
        }


        @Override
        public int getItemCount() {
            // A list that was never set counts as zero rows.
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The type comes from the item's class, checked in this order; an item of any other
            // class falls back to the base adapter's type.
            Object item = items.get(position);
            if (item instanceof LSB2BToolsBaseModel) {
                return TYPE_MENU;
            } else if (item instanceof HotKeyHeaderModel) {
                return TYPE_HEADER;
            } else if (item instanceof LSHotDefaultKeyModel.HotKeyBean) {
                return TYPE_HOT_KEY;
            } else if (item instanceof HorizontalItemDividerModel) {
                return TYPE_HORIZONTAL_DIVIDER;
            } else if (item instanceof VerticalItemDividerModel) {
                return TYPE_VERTICAL_DIVIDER;
            } else if (item instanceof LSHotDefaultKeyModel.HotKeyBean) {
                return TYPE_HOT_KEY;
            }
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            switch (viewType) {
                case TYPE_HEADER:
                    itemView = inflater.inflate(R.layout.tool_hot_key_header, parent, false);
                    return new HotKeyHeaderViewHolder(itemView, listener);

                case TYPE_HOT_KEY:
                    itemView = inflater.inflate(R.layout.tool_hot_key_item, parent, false);
                    return new HotKeyViewHolder(itemView, listener);

                case TYPE_MENU:
                    itemView = inflater.inflate(R.layout.tool_search_item, parent, false);
                    return new MenuViewHolder(itemView, this.listener);

                case TYPE_HORIZONTAL_DIVIDER:
                    itemView = inflater.inflate(R.layout.tool_item_horizontal_divider, parent, false);
                    return new DividerViewHolder(itemView, this.listener);

                case TYPE_VERTICAL_DIVIDER:
                    itemView = inflater.inflate(R.layout.tool_item_vertical_divider, parent, false);
                    return new DividerViewHolder(itemView, this.listener);

                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only hot-key and menu rows carry data; header and divider rows need no binding.
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_HEADER:
                    HotKeyHeaderViewHolder headerViewHolder = (HotKeyHeaderViewHolder) holder;
                    break;

                case TYPE_HOT_KEY:
                    HotKeyViewHolder hotKeyViewHolder = (HotKeyViewHolder) holder;
                    LSHotDefaultKeyModel.HotKeyBean hotKeyBean = (LSHotDefaultKeyModel.HotKeyBean) items.get(position);
                    hotKeyViewHolder.setData(hotKeyBean);
                    break;

                case TYPE_MENU:
                    MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
                    LSB2BToolsBaseModel menuModel = (LSB2BToolsBaseModel) items.get(position);
                    menuViewHolder.setData(menuModel);
                    break;

            }
        }


        public void setOnClickListener(ToolItemClickListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Holds the bound menu model so the click handler can read it; it must be bound through
     * setData before a click.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder {
        private LSB2BToolsBaseModel menuModel;
        private ToolItemClickListener listener;

        private ImageView iconView;
        private TextView nameView;

        public MenuViewHolder(View itemView, ToolItemClickListener listener) {
            super(itemView);
            iconView = itemView.findViewById(R.id.ivMenuIcon);
            nameView = itemView.findViewById(R.id.tvMenuName);
            this.listener = listener;

            // The click passes empty top-menu and category ids and the menu's text as the sub-menu
            // argument.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MenuViewHolder.this.listener != null) {
                        MenuViewHolder.this.listener.openLink(menuModel.getPrivilegeType(), menuModel.getLink(), "", "", menuModel.getText());
                    }
                }
            });
        }

        public void setData(LSB2BToolsBaseModel data) {
            this.menuModel = data;

            // Loads the icon with the same drawable as placeholder and error fallback;
            // DiskCacheStrategy.ALL caches both the source and the resized image.
            Glide.with(mContext)
                    .load(data.getImage())
                    .placeholder(R.drawable.ls_empty_menu)
                    .error(R.drawable.ls_empty_menu)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iconView);
            nameView.setText(data.getText());
        }
    }

    /**
     * Static header row with no bound data.
     */
    public class HotKeyHeaderViewHolder extends RecyclerView.ViewHolder {

        public HotKeyHeaderViewHolder(View itemView, ToolItemClickListener listener) {
            super(itemView);
        }
    }

    public class HotKeyViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView hotFlagView;
        private LSHotDefaultKeyModel.HotKeyBean hotKey;

        public HotKeyViewHolder(View itemView, ToolItemClickListener listener) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvHotKeyName);
            hotFlagView = itemView.findViewById(R.id.tvHotFlag);

            // Writing the keyword into the box fires the TextWatcher, which starts a search
            // through the presenter; the cursor is then moved to the end of the text.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keyWordEdit.setText(hotKey.getName());
                    Editable etext = keyWordEdit.getText();
                    Selection.setSelection(etext, etext.length());
                }
            });
        }

        public void setData(LSHotDefaultKeyModel.HotKeyBean data) {
            this.hotKey = data;
            nameView.setText(data.getName());
            // The hot flag appears only for keywords marked hot and takes no space otherwise.
            hotFlagView.setVisibility(data.isHot_key() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shared by horizontal and vertical divider rows; only the inflated layout differs.
     */
    public class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(View itemView, ToolItemClickListener listener) {
            super(itemView);
        }
    }
}

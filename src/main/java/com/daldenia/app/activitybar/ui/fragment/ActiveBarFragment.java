/*
 * Shows a filterable list of activities: three horizontal chip rows (types, labels, topics) sit
 * above a vertical list of activity cards. Once the activity is created, the fragment asks the
 * presenter for tags, and showTags puts a preselected "all" chip at the front of each non-empty
 * tag list and attaches that row's adapter. Every chip click rewrites the selection flags and
 * calls mPresenter.onRefresh(), while getType, getLabel and getTopic turn the current flags into
 * comma-joined strings. Clicking a card records its position, submits its uuid and opens the
 * "activitycreate" route, and showSubmitSuccess later raises that card's use count.
 */
package com.daldenia.app.activitybar.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.format.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.daldenia.app.activitybar.R;
import com.daldenia.app.activitybar.model.ActiveListInfo;
import com.daldenia.app.activitybar.model.TagResponse;
import com.daldenia.app.activitybar.mvp.ActiveBarContract;
import com.daldenia.app.activitybar.mvp.ActiveBarPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ActiveBarFragment extends BaseRecyclerRefreshFragment<ActiveBarContract.View,
        ActiveBarPresenter, ActiveListInfo> implements ActiveBarContract.View {

    /**
     * These view references are looked up in onCreateView and stay null until it has run.
     */
    public TitleBarLayout titleBar;
    public RecyclerView typeRecyclerView;
    public RecyclerView labelRecyclerView;
    public RecyclerView topicRecyclerView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView contentRecyclerView;
    /**
     * Each row has its own layout manager: the three tag rows scroll horizontally and the content
     * list scrolls vertically.
     */
    private LinearLayoutManager typeLayoutManager;
    private LinearLayoutManager labelLayoutManager;
    private LinearLayoutManager topicLayoutManager;
    private LinearLayoutManager contentLayoutManager;

    /**
     * showTags creates these adapters only for lists that arrive non-empty, so a row whose list
     * was null or empty never gets an adapter.
     */
    private ActiveTypeAdapter typeAdapter;
    private LabelAdapter labelAdapter;
    private LabelAdapter topicAdapter;
    private ActiveListAdapter listAdapter;

    /**
     * These are the same list objects the TagResponse holds, with the inserted "all" entry at
     * index 0; the adapters and the get methods read selection flags straight from them.
     */
    private ArrayList<TagResponse.ActiveType> activeTypes;
    private ArrayList<TagResponse.Label> labels;
    private ArrayList<TagResponse.Label> topics;
    /**
     * Index of the last tapped card, or -1 until a card is clicked; it is set before the uuid is
     * submitted so showSubmitSuccess can find the row to update.
     */
    private int clickedPosition = -1;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pull-to-refresh is switched off, and tags are fetched once here, after onCreateView has
        // bound the views.
        setEnableRefresh(false);
        mPresenter.getTagList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates the layout named by getLayoutId, so every lookup below has to come after
        // it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        titleBar = rootView.findViewById(R.id.title_bar);
        typeRecyclerView = rootView.findViewById(R.id.recycler_view1);
        labelRecyclerView = rootView.findViewById(R.id.recycler_view2);
        topicRecyclerView = rootView.findViewById(R.id.recycler_view3);
        refreshLayout = rootView.findViewById(R.id.srl_layout);
        contentRecyclerView = rootView.findViewById(R.id.rv_content);
        // This registration is undone in onDestroy.
        EventBusHelper.register(this);
        StatusBarUtil.initStatusBar(getActivity(), titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBar(titleBar, getActivity(), "活动吧", null, true);
        typeLayoutManager = new LinearLayoutManager(getContext());
        typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeRecyclerView.setLayoutManager(typeLayoutManager);

        labelLayoutManager = new LinearLayoutManager(getContext());
        labelLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelRecyclerView.setLayoutManager(labelLayoutManager);

        topicLayoutManager = new LinearLayoutManager(getContext());
        topicLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topicRecyclerView.setLayoutManager(topicLayoutManager);

        contentLayoutManager = new LinearLayoutManager(getContext());
        contentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentRecyclerView.setLayoutManager(contentLayoutManager);

        // listAdapter is attached directly to contentRecyclerView; it is a separate instance from
        // the one createRecyclerAdapter returns.
        listAdapter = new ActiveListAdapter(getContext());
        contentRecyclerView.setAdapter(listAdapter);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Undoes the EventBus registration made in onCreateView.
        EventBusHelper.unregister(this);
        super.onDestroy();


    }

    @Override
    public void showTags(TagResponse tagResponse) {
        // Each tag list gets a selected "all" entry in front
        if (tagResponse.getActivity_types() != null && !tagResponse.getActivity_types().isEmpty()) {
            // Example: a types list [A, B] becomes ["all", A, B] with only "all" selected. Because
            // the "all" entry's type is empty, getType returns "" while that entry alone is
            // selected.
            TagResponse.ActiveType activeType = new TagResponse.ActiveType();
            activeType.setName("全部");
            activeType.setSelect(true);
            activeType.setType("");
            // The entry is inserted into the response's own list, so activeTypes and the response
            // share it. ActiveTypeAdapter reads activeTypes directly instead of taking a list.
            tagResponse.getActivity_types().add(0, activeType);
            activeTypes = tagResponse.getActivity_types();
            typeAdapter = new ActiveTypeAdapter(getContext());
            typeRecyclerView.setAdapter(typeAdapter);
        }

        if (tagResponse.getLabels() != null && !tagResponse.getLabels().isEmpty()) {
            // Labels and topics each get their own "all" object with an empty id, so toggling a
            // chip in one row leaves the other row unchanged.
            TagResponse.Label allLabel = new TagResponse.Label();
            allLabel.setId("");
            allLabel.setSelect(true);
            allLabel.setTag_name("全部");
            tagResponse.getLabels().add(0, allLabel);
            labels = tagResponse.getLabels();
            labelAdapter = new LabelAdapter(getContext(), labels);
            labelRecyclerView.setAdapter(labelAdapter);
        }

        if (tagResponse.getTopics() != null && !tagResponse.getTopics().isEmpty()) {
            TagResponse.Label allLabel = new TagResponse.Label();
            allLabel.setId("");
            allLabel.setSelect(true);
            allLabel.setTag_name("全部");
            tagResponse.getTopics().add(0, allLabel);
            topics = tagResponse.getTopics();
            topicAdapter = new LabelAdapter(getContext(), topics);
            topicRecyclerView.setAdapter(topicAdapter);
        }
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new ActiveListAdapter(mContext);
    }

    @Override
    public void showSubmitSuccess() {
        // Checks for a null list and for an index past its end. The clicked row's count goes up by
        // one locally, then the whole list is redrawn.
        if (((ActiveListAdapter) getRecyclerAdapter()).getDataList() != null && ((ActiveListAdapter) getRecyclerAdapter()).getDataList().size() > clickedPosition) {
            ActiveListInfo activeListInfo = ((ActiveListAdapter) getRecyclerAdapter()).getDataList().get(clickedPosition);
            activeListInfo.setCopy_num(activeListInfo.getCopy_num() + 1);
            getRecyclerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showSubmitError() {

    }

    @Override
    public ActiveBarPresenter createPresenter() {
        mPresenter = new ActiveBarPresenter();
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.active_bar_fragment_home;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {

    }

    @Override
    public void showTagError(String msg) {
        // A failed tag load shows the message and closes the hosting activity.
        showToast(msg);
        finishActivity();
    }

    @Override
    public String getType() {
        // Joins the type strings of selected entries with commas, then drops the trailing comma.
        // Example: selecting types "a" and "b" builds "a,b," and returns "a,b". With only "all"
        // selected the builder holds just ",", which is not empty, so substring(0, 0) gives "".
        // With nothing selected, or no types loaded, the result is also "".
        if (activeTypes != null && !activeTypes.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (TagResponse.ActiveType type : activeTypes) {
                if (type.isSelect()) {
                    sb.append(type.getType());
                    sb.append(",");
                }
            }
            String joined = sb.toString();
            if (!TextUtils.isEmpty(joined)) {
                return joined.substring(0, joined.length() - 1);
            }
        }
        return "";
    }

    @Override
    public String getLabel() {
        // Joins the same way as getType but over label ids; the "all" entry's empty id again
        // reduces a lone "all" selection to "".
        if (labels != null && !labels.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (TagResponse.Label label : labels) {
                if (label.isSelect()) {
                    sb.append(label.getId());
                    sb.append(",");
                }
            }
            String joined = sb.toString();
            if (!TextUtils.isEmpty(joined)) {
                return joined.substring(0, joined.length() - 1);
            }
        }
        return "";
    }

    @Override
    public String getTopic() {
        // Same joining as getLabel, applied to the topic list.
        if (topics != null && !topics.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (TagResponse.Label topic : topics) {
                if (topic.isSelect()) {
                    sb.append(topic.getId());
                    sb.append(",");
                }
            }
            String joined = sb.toString();
            if (!TextUtils.isEmpty(joined)) {
                return joined.substring(0, joined.length() - 1);
            }
        }
        return "";
    }

    /**
     * Holds the views of one activity card; the divider is hidden on the last row.
     */
    public class ActiveViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;
        public TextView titleText;
        public TextView timeText;
        public TextView numberText;
        public TextView copyText;
        public View dividerLine;


        public ActiveViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.pic);
            titleText = itemView.findViewById(R.id.title);
            timeText = itemView.findViewById(R.id.time);
            numberText = itemView.findViewById(R.id.number);
            copyText = itemView.findViewById(R.id.copy);
            dividerLine = itemView.findViewById(R.id.line);

        }
    }

    /**
     * Used by both chip adapters; this single TextView shows the chip name and carries the
     * selected or unselected colours.
     */
    public class TagViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public TagViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
        }
    }


    /**
     * Chip adapter over a list passed in at construction, used for both labels and topics; each
     * instance changes flags only in its own list.
     */
    public class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;
        private ArrayList<TagResponse.Label> labels;

        public LabelAdapter(Context context, ArrayList<TagResponse.Label> labels) {
            inflater = LayoutInflater.from(context);
            this.labels = labels;
        }


        /**
         * Swaps in a new list and redraws every chip.
         */
        public void setList(ArrayList<TagResponse.Label> labels) {
            this.labels = labels;
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            // A null or empty list shows zero chips.
            if (labels != null && !labels.isEmpty()) {
                return labels.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TagViewHolder viewHolder = (TagViewHolder) holder;
            TagResponse.Label label = labels.get(position);
            viewHolder.nameText.setText(label.getTag_name());
            // Selected chips get red text on a light background; unselected chips get dark grey
            // text on grey.
            if (label.isSelect()) {
                viewHolder.nameText.setTextColor(Color.parseColor("#ff5747"));
                viewHolder.nameText.setBackgroundResource(R.drawable.fff1f0_bg);
            } else {
                viewHolder.nameText.setTextColor(Color.parseColor("#333333"));
                viewHolder.nameText.setBackgroundResource(R.drawable.f4f4f4_bg);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting "all" clears the others; selecting any other entry clears "all"
                    if (position == 0) {
                        // Example with [all, X, Y] and X selected. Tapping "all" clears X, and the
                        // toggle below then selects "all". Tapping "all" while it is already
                        // selected skips the clearing and toggles it off, which leaves nothing
                        // selected, so the joined id string is "". Tapping Y clears "all" and
                        // toggles Y on, so X and Y can be selected together.
                        if (!label.isSelect()) {
                            for (TagResponse.Label type : labels)
                                type.setSelect(false);
                        }
                    } else {
                        labels.get(0).setSelect(false);
                    }
                    // The toggle runs after the clearing, so an unselected "all" chip ends up
                    // selected rather than being cleared with the rest.
                    label.setSelect(!label.isSelect());
                    // A full redraw is needed because one tap can change several chips; the
                    // refresh then reloads the list with the new selection.
                    notifyDataSetChanged();
                    mPresenter.onRefresh();

                }
            });


        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagViewHolder(inflater.inflate(R.layout.activebar_tag_item, parent, false));
        }

    }

    /**
     * Same chip behaviour as LabelAdapter, but it reads the fragment's activeTypes field instead
     * of holding its own list.
     */
    public class ActiveTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        public ActiveTypeAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }


        @Override
        public int getItemCount() {
            if (activeTypes != null && !activeTypes.isEmpty()) {
                return activeTypes.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TagViewHolder viewHolder = (TagViewHolder) holder;
            TagResponse.ActiveType activeType = activeTypes.get(position);
            viewHolder.nameText.setText(activeType.getName());
            if (activeType.isSelect()) {
                viewHolder.nameText.setTextColor(Color.parseColor("#ff5747"));
                viewHolder.nameText.setBackgroundResource(R.drawable.fff1f0_bg);
            } else {
                viewHolder.nameText.setTextColor(Color.parseColor("#333333"));
                viewHolder.nameText.setBackgroundResource(R.drawable.f4f4f4_bg);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rules as the label chips: turning "all" on clears the others, and
                    // picking any other entry clears "all".
                    if (position == 0) {
                        if (!activeType.isSelect()) {
                            for (TagResponse.ActiveType type : activeTypes)
                                type.setSelect(false);
                        }
                    } else {
                        activeTypes.get(0).setSelect(false);
                    }
                    activeType.setSelect(!activeType.isSelect());
                    notifyDataSetChanged();
                    mPresenter.onRefresh();

                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagViewHolder(inflater.inflate(R.layout.activebar_tag_item, parent, false));
        }

    }


    /**
     * Card adapter over ActiveListInfo items, fetched through AbsAdapter's getItem.
     */
    public class ActiveListAdapter extends AbsAdapter<ActiveListInfo> {
        private Context context;

        public ActiveListAdapter(Context context) {
            this.context = context;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ActiveViewHolder(LayoutInflater.from(context).inflate(R.layout.activebar_active_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ActiveViewHolder viewHolder = (ActiveViewHolder) holder;
            final ActiveListInfo info = getItem(position);

            // The corner radius is 6 dp converted to pixels, e.g. 18 px at density 3.0. CenterCrop
            // runs first, so the rounding applies to the cropped image, and the disk cache keeps
            // the transformed result.
            Glide.with(context).load(info.getTemplate_cover_img())
            .placeholder(R.drawable.ls_default_icon)
            .transform(new CenterCrop(), new RoundedCorners(Math.round(6 * context.getResources().getDisplayMetrics().density)))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(viewHolder.coverImage);
            viewHolder.titleText.setText(info.getTitle());
            viewHolder.timeText.setText("活动时间:" + DateUtils.formatDate(info.getStart_time()) + "-" + DateUtils.formatDate(info.getEnd_time()));

            // Only the count digits are coloured. For copy_num 12 the text is "12次使用", and the
            // span covers indexes 0 to 2, the length of "12".
            SpannableString spanString = new SpannableString(info.getCopy_num() + "次使用");
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF892C")), 0, String.valueOf(info.getCopy_num()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.numberText.setText(spanString);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when the row was bound. It is stored before
                    // the submit so showSubmitSuccess updates this row.
                    clickedPosition = position;
                    mPresenter.submitUuid(info.getUuid());

                    // Opens the route with the whole info object passed as a serializable extra
                    // under "info".
                    Router.getInstance().build("activitycreate")
                            .withSerializable("info", info).navigation(context);

                }
            });

            // Example: with 5 items, only position 4 hides its divider.
            boolean last = position == getItemCount() - 1;
            viewHolder.dividerLine.setVisibility(last ? View.GONE : View.VISIBLE);
        }


    }

}

/*
 * Floating introduction card for a chat partner, with an introduction pane and, when group info
 * exists, a group pane. Each setter stores its model and calls refreshView. refreshView chooses
 * between an intro-only layout and the two-tab layout with the intro tab selected, fills the group
 * fields, rebuilds the intro text and shows the view. Tab clicks swap visibility, underline and
 * text color between the two panes, and the join button opens a group-confirm route with the
 * group's business key.
 */
package com.quarinex.bbkf.ui.view;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.model.KWIMGroupInfoResponse;
import com.quarinex.bbkf.model.KWIMParentingAdviserResponse;
import com.quarinex.component.view.squareview.SquareImageView;

import imageloader.ImageLoader2;
import tools.AnalyticsTracker;
import tools.KwimRouter;

public class KWIMFloatIndividualIntroductionView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private RelativeLayout introTab;
    private RelativeLayout groupTab;
    private LinearLayout tabsLayout;

    /**
     * Both stay null until their setters run. A null groupInfo means only the introduction is
     * shown.
     */
    private KWIMParentingAdviserResponse.AdviserInfo adviserInfo;
    private KWIMGroupInfoResponse.GroupInfo groupInfo;

    private TextView introText;
    private RelativeLayout groupContainer;
    private LinearLayout floatLayout;
    private SquareImageView groupAvatar;
    private TextView groupNameText;
    private Button openGroupChatButton;
    private TextView introTabText;
    private TextView groupTabText;
    private View introUnderline;

    private View groupUnderline;
    private TextView groupIntroText;

    public KWIMFloatIndividualIntroductionView(Context context) {
        this(context, null);
    }

    public KWIMFloatIndividualIntroductionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KWIMFloatIndividualIntroductionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Every looked-up id must exist in the inflated layout, because later methods use these fields
     * without null checks. Both tabs and the join button send clicks to onClick.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.bbkf_im_float_personal_introduction_view, this);

        introTab = (RelativeLayout) findViewById(R.id.rl_tab_individual_introduction);
        groupTab = (RelativeLayout) findViewById(R.id.rl_tab_individual_group);
        tabsLayout = (LinearLayout) findViewById(R.id.ll_introduction_tabs);
        floatLayout = (LinearLayout) findViewById(R.id.ll_chat_float_layout);

        introUnderline = findViewById(R.id.v_chat_individual_introduction_underline);
        groupUnderline = findViewById(R.id.v_chat_individual_group_underline);
        introText = (TextView) findViewById(R.id.tv_chat_individual_introduction);
        groupIntroText = (TextView)findViewById(R.id.tv_chat_individual_group_introduction);

        groupContainer = (RelativeLayout) findViewById(R.id.rl_chat_individual_group);
        groupAvatar = (SquareImageView) findViewById(R.id.siv_personal_group_avatar);
        groupNameText = (TextView) findViewById(R.id.tv_chat_individual_group_name);
        openGroupChatButton = (Button) findViewById(R.id.btn_chat_open_groupchat);

        introTabText = (TextView) findViewById(R.id.tv_chat_individual_introduction_tab);
        groupTabText = (TextView) findViewById(R.id.tv_chat_individual_group_tab);

        introTab.setOnClickListener(this);
        groupTab.setOnClickListener(this);
        openGroupChatButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The two tab branches mirror each other: the selected pane's underline and content become
        // visible, and its tab text gets the highlight color. The join button does nothing unless
        // the context is an Activity and group info has been set.
        int id = v.getId();
        if (id == R.id.rl_tab_individual_introduction) {
            introTab.setVisibility(VISIBLE);
            introUnderline.setVisibility(VISIBLE);
            groupUnderline.setVisibility(INVISIBLE);
            introText.setVisibility(VISIBLE);
            groupContainer.setVisibility(GONE);

            introTabText.setTextColor(getResources().getColor(R.color.kidim_FF6EA2));
            groupTabText.setTextColor(getResources().getColor(R.color.kidim_121212));

            AnalyticsTracker.track("");
        } else if (id == R.id.rl_tab_individual_group) {
            groupTab.setVisibility(VISIBLE);
            introUnderline.setVisibility(INVISIBLE);
            groupUnderline.setVisibility(VISIBLE);
            introText.setVisibility(GONE);
            groupContainer.setVisibility(VISIBLE);

            introTabText.setTextColor(getResources().getColor(R.color.kidim_121212));
            groupTabText.setTextColor(getResources().getColor(R.color.kidim_FF6EA2));

            AnalyticsTracker.track("");
        } else if (id == R.id.btn_chat_open_groupchat) {
            if (context instanceof Activity && groupInfo != null) {
                // String.format inserts the business key into the route. A null key becomes the
                // text "null".
                KwimRouter.open((Activity)context, String.format("https://router.example?cmd=imgroupconfirm&key=%s&joinWay=1", groupInfo.getBusinessKey()));
            }
        }
    }

    private void hideIntroTabs() {
        tabsLayout.setVisibility(GONE);
    }

    /**
     * Used when there is no group, so the tab bar is hidden and only the introduction text
     * remains.
     */
    private void showEmptyState(){
        hideIntroTabs();

        groupContainer.setVisibility(GONE);
        introText.setVisibility(VISIBLE);
    }

    /**
     * Resets to the intro tab every time it runs, so a refresh after the user switched to the
     * group tab brings them back to the introduction.
     */
    private void showGroupState(){
        tabsLayout.setVisibility(VISIBLE);
        groupTab.setVisibility(VISIBLE);
        introTab.setVisibility(VISIBLE);

        introText.setVisibility(VISIBLE);
        groupContainer.setVisibility(GONE);

        introUnderline.setVisibility(VISIBLE);
        groupUnderline.setVisibility(GONE);

        introTabText.setTextColor(getResources().getColor(R.color.kidim_FF6EA2));
        groupTabText.setTextColor(getResources().getColor(R.color.kidim_121212));
    }

    private void hideAllTabs(){
        tabsLayout.setVisibility(GONE);
        groupTab.setVisibility(GONE);
        introTab.setVisibility(GONE);
        introText.setVisibility(GONE);
        groupContainer.setVisibility(GONE);
    }

    /**
     * Each setter calls this. The intro text is rebuilt in both branches, so an adviser change
     * shows up whether or not a group is present.
     */
    public void refreshView(){

        if(groupInfo == null){
            showEmptyState();
        } else {
            showGroupState();
            // An empty avatar URL falls back to the bundled group icon, so a stale image is not
            // left in place.
            if(TextUtils.isEmpty(groupInfo.getGroupAvatar())){
                groupAvatar.setImageResource(R.drawable.im_groupchat_icon);
            } else {
                ImageLoader2.display(groupAvatar, groupInfo.getGroupAvatar());
            }
            groupNameText.setText(groupInfo.getGroupName());
            // An empty group remark is replaced by fixed placeholder text.
            groupIntroText.setText(TextUtils.isEmpty(groupInfo.getGroupRemark()) ?
                    "群主太懒，还没有维护…" : groupInfo.getGroupRemark());
        }
        introText.setText(buildIntroText());

        setVisibility(VISIBLE);
    }

    /**
     * Uses fixed default text when there is no adviser or the profile is empty; the consultation
     * time is then ignored. Otherwise an optional time line comes before the profile. For example,
     * a time of "9:00-18:00" and a profile of "P" give "9:00-18:00\nP".
     */
    private String buildIntroText(){
        StringBuilder text =  new StringBuilder();

        if(adviserInfo == null || TextUtils.isEmpty(adviserInfo.getProfile())){
            text.append("尊敬的会员您好，我是童乐园的育儿服务人员，能为您提供专业的母婴指导以及到店到家的贴心服务");
        } else {
            if(!TextUtils.isEmpty(adviserInfo.getConsultationTime())){
                text.append("" + adviserInfo.getConsultationTime());
                text.append("\n");
            }

            text.append(adviserInfo.getProfile());
        }

        return text.toString();
    }

    /**
     * Setting both models refreshes twice. The final state is the same in either order, because
     * refreshView reads both fields each time.
     */
    public void setKwGroupInfoObj(KWIMGroupInfoResponse.GroupInfo groupInfo){
        this.groupInfo = groupInfo;
        refreshView();
    }

    public void setKwParentingAdviserModel(KWIMParentingAdviserResponse.AdviserInfo adviserInfo){
        this.adviserInfo = adviserInfo;
        refreshView();
    }
}

/*
 * Lets the user pick one platform from a list passed in the starting intent and returns that
 * platform's number as the activity result. onCreate reads the "platformList" parcelable extra,
 * shows its size in the tip text and attaches PlatformAdapter. The adapter writes the bound or
 * tapped item into the activity's selectedPlatform field and redraws the rows. confirmSelection
 * then sends that choice back with RESULT_OK. No presenter is created.
 */
package com.quarinex.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.login.R;
import com.quarinex.monitor.Monitor;

import java.util.ArrayList;
import java.util.List;

import route.Route;

@Route(path = "selectplatform")
public class SelectPlatformNumActivity extends BSBaseActivity {


    public TextView tipsText;
    public TitleBarLayout titleBar;
    public RecyclerView platformList;
    /**
     * Shared by the adapter and confirmSelection; it stays null until row 0 is bound or a row is
     * tapped.
     */
    public LSLoginInfoModel.Platform selectedPlatform;

    /**
     * Static access to the inherited mContext, used by the adapter when it inflates rows.
     */
    public static Activity contextOf(SelectPlatformNumActivity activity) {
        return activity.mContext;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_platform;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipsText = findViewById(R.id.tv_tips);
        titleBar = findViewById(R.id.title_bar);
        platformList = findViewById(R.id.recycler_view);
        findViewById(R.id.tv_confirm_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });

        StatusBarUtil.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBar(titleBar, this, "选择租户", null, true);

        // A missing extra becomes an empty list: the tip shows "0", no row is bound,
        // selectedPlatform stays null and confirm does nothing.
        List<LSLoginInfoModel.Platform> platforms = getIntent().getParcelableArrayListExtra("platformList");
        if (platforms == null) {
            platforms = new ArrayList<>();
        }

        // The list size is inserted as a string, so five platforms put "5" into the format text.
        tipsText.setText(String.format(getResources().getString(R.string.login_string_select_platform), String.valueOf(platforms.size())));
        platformList.setLayoutManager(new LinearLayoutManager(this.mContext));
        platformList.setAdapter(new PlatformAdapter(R.layout.item_select_platform_layout, platforms));

    }

    public void confirmSelection() {
        // With nothing selected, the method returns without setting a result and the screen stays
        // open.
        if (this.selectedPlatform == null) {
            return;
        }
        Intent intent = new Intent();
        // The caller reads the choice under the "platformNum" key from the result intent.
        intent.putExtra("platformNum", this.selectedPlatform.getPlatformNum());
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.login.activity.SelectPlatformNumActivity",
                "com.quarinex.login.activity.SelectPlatformNumActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * A raw Adapter is used; the cast in onBindViewHolder holds because onCreateViewHolder only
     * ever creates PlatformViewHolder.
     */
    public class PlatformAdapter extends RecyclerView.Adapter {

        public List<LSLoginInfoModel.Platform> platforms;
        public int layoutRes;

        public PlatformAdapter(int layoutRes, List<LSLoginInfoModel.Platform> platforms) {
            this.layoutRes = layoutRes;
            this.platforms = platforms;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, though onCreate always passes a non-null list.
            return platforms == null ? 0 : platforms.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LSLoginInfoModel.Platform item = platforms.get(position);
            // the first platform is preselected
            if (selectedPlatform == null && position == 0) {
                selectedPlatform = item;
            }
            PlatformAdapter.PlatformViewHolder platformViewHolder = (PlatformAdapter.PlatformViewHolder) holder;
            ((PlatformAdapter.PlatformViewHolder) holder).nameView.setText(item.getCompanyName());
            // The comparison is by reference, so only the exact object stored in selectedPlatform
            // shows the selected icon.
            if (selectedPlatform == item) {
                platformViewHolder.checkIcon.setImageResource(R.drawable.login_platform_selected);
            } else {
                platformViewHolder.checkIcon.setImageResource(R.drawable.login_platform_normal);
            }

            // Each bind replaces the row's listener. A tap stores the item and then
            // notifyDataSetChanged rebinds every row, so the old row switches to the normal icon
            // and the new one to the selected icon.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    outerActivity().selectedPlatform = item;
                    notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the parent so the row gets its layout params, with attachToRoot false
            // because RecyclerView attaches the view itself.
            return new PlatformViewHolder(LayoutInflater.from(contextOf(SelectPlatformNumActivity.this)).inflate(this.layoutRes, parent, false));
        }

        public class PlatformViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;
            public ImageView checkIcon;


            public PlatformViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_platform_name);
                checkIcon = itemView.findViewById(R.id.img_item_select);
            }
        }

        /**
         * Gives the click listener a direct handle on the enclosing activity so it can write
         * selectedPlatform.
         */
        final SelectPlatformNumActivity outerActivity() {
            return SelectPlatformNumActivity.this;
        }

    }
}

/*
 * Shows one shop's coupons as a refreshable list in which the user ticks coupons and sends the
 * ticked set back over the event bus. The starting shop name and id come from the launching
 * intent. The id goes to the presenter, which loads the list. Tapping a row flips that coupon's
 * select flag, redraws the row and adds or removes the coupon in selectList, whose size drives the
 * count label. A shop picked elsewhere, or a page-refresh event, clears the selection and reloads;
 * submitting posts the list and closes the screen.
 */
package com.quarinex.decoration.marketing.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarAction;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.presenter.SelectCouponContract;
import com.quarinex.decoration.marketing.presenter.SelectCouponPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import route.Route;

@Route(path={"markettoolcouponlist"})
public class SelectCouponActivity extends BaseRecyclerRefreshActivity<SelectCouponContract.View, SelectCouponPresenter, CouponDetailsInfo> implements SelectCouponContract.View{
    public RelativeLayout commitLayout;
    public LinearLayout  storeLayout;
    public TextView shopNameText;
    public TextView totalText;
    public TitleBarLayout titleBar;
    public SmartRefreshLayout refreshLayout;
    // Coupons currently ticked, in the order they were ticked. updateSelection keeps this list in
    // step with each item's select flag, and it is emptied whenever the list reloads after a shop
    // change or a refresh event.
    private ArrayList<CouponDetailsInfo> selectList = new ArrayList<>();
    private String shopName;
    private String shopId;

    @Override
    public SelectCouponPresenter createPresenter() {
        return new SelectCouponPresenter();
    }

    // Binds CouponDetailsInfo rows to decoration_choice_coupon_item views, taking data from
    // AbsAdapter through getItem. Each row's tap is wired into the enclosing activity's selection
    // bookkeeping.
    public class CouponAdapter extends AbsAdapter<CouponDetailsInfo> {
        private Context context;
        public CouponAdapter(Context context){
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.decoration_choice_coupon_item, parent, false));
        }

        /**
         * Both issue counts are parsed as ints, so they must be numeric strings or parseInt throws
         * NumberFormatException. For example, an issuenum of "100" and an issuednum of "30"
         * display 70.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CouponViewHolder holder1 = (CouponViewHolder) holder;
            CouponDetailsInfo info = getItem(position);
            holder1.nameText.setText(info.getC_name());

            // A c_iscash of 0 picks the first label; any other value, not only 1, picks the
            // second.
            if (info.getC_iscash() == 0){
                holder1.typeText.setText("满减券");
            }else {
                holder1.typeText.setText("现金券");
            }

            // remaining count = issued total minus already issued
            holder1.numberText.setText(""+(Integer.parseInt(info.getC_issuenum())-Integer.parseInt(info.getC_issuednum())));

            holder1.timeText.setText(info.getC_time());
            // The icon is chosen from the item's flag on every bind, so a redraw always matches
            // the current selection state.
            if (info.isSelect()){
                holder1.selectImage.setImageResource(R.drawable.decoration_coupon_choice);
            }else {
                holder1.selectImage.setImageResource(R.drawable.decoration_coupon_unchoice);
            }

            // The listener captures this bind's position and info. The flag is flipped first so
            // that notifyItemChanged redraws the new icon and updateSelection sees the new state
            // when it decides between add and remove.
            holder1.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    info.setSelect(!info.isSelect());
                    notifyItemChanged(position);
                    updateSelection(info);
                }
            });

        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView only reuses a
         * holder for the same position it was created for.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    // Looks up the row's child views by id once per holder, so binds don't repeat findViewById.
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView nameText;
        public TextView typeText;
        public ImageView selectImage;
        public TextView numberText;
        public TextView timeText;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item);
            nameText = itemView.findViewById(R.id.name);
            typeText = itemView.findViewById(R.id.type);
            selectImage = itemView.findViewById(R.id.select);
            numberText = itemView.findViewById(R.id.number);
            timeText = itemView.findViewById(R.id.time);
        }
    }

    // Mirrors the coupon's flag into selectList: a ticked coupon is appended, and an unticked one
    // is removed by equals (first match only). The label then shows the new size; for example,
    // ticking two coupons and unticking one shows 1.
    private void updateSelection(CouponDetailsInfo info){
        if (info.isSelect()) {
            selectList.add(info);
        }else{
            selectList.remove(info);
        }
        totalText.setText("(已选"+selectList.size()+"个)");
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new CouponAdapter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_select_coupon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration with mContext here pairs with the unregister in onDestroy, so the two
        // onEventMainThread handlers get events only while the activity exists.
        EventBusHelper.register(mContext);
        titleBar = findViewById(R.id.tbl_title);
        commitLayout = findViewById(R.id.commit);
        storeLayout = findViewById(R.id.layout1);
        shopNameText = findViewById(R.id.shop);
        totalText = findViewById(R.id.total);
        refreshLayout = findViewById(R.id.srl_layout);

        storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStoreSelect();
            }
        });
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }
        });


        StatusBarUtil.setStatusBar(this, titleBar, R.drawable.bzui_titlebar_background,255,true);
        TitleBarHelper.setupTitleBarBackPress(titleBar, this, "选择发放的优惠券",null,true);

        // The list is fetched per shop, so the presenter must receive the id before it loads;
        // later shop changes replace the id through the ShopSelectedEvent handler.
        shopName = getIntent().getStringExtra("shopname");
        shopId = getIntent().getStringExtra("shopid");
        mPresenter.setShopid(shopId);
        shopNameText.setText(shopName);

        // Adds a 75dp-wide, full-height title bar action that routes to the createcoupon screen
        // when tapped.
        titleBar.addAction(new TitleBarAction("新建优惠券 ") {
            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtil.dpToPx(75.0F),ViewGroup.LayoutParams.MATCH_PARENT);
                return params;
            }

            @Override
            public void performAction(View view) {
                Router.getInstance().build("createcoupon").navigation(SelectCouponActivity.getContext(SelectCouponActivity.this));

            }
        });

    }

    public void openStoreSelect(){
        // Opens the store picker with changeLoc set to "0". This class takes a new shop only
        // through the ShopSelectedEvent handler below, not through an activity result.
        Router.getInstance().build("biselectstore").withString("changeLoc", "0").navigation(mContext);
    }

    // Posts the ticked coupons as a CouponSelectEvent and then finishes; an empty selection is
    // posted too.
    public void submitSelection(){
        marketingevent.CouponSelectEvent event = new marketingevent.CouponSelectEvent();
        event.setList(selectList);
        EventBusHelper.post(event);
        finishActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(mContext);
    }
    // Ignores null events. Otherwise it shows the event's name, makes its code the presenter's
    // shop id, and empties the selection and count before reloading, so selectList holds no coupon
    // from the previous shop.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void onEventMainThread(shopevent.ShopSelectedEvent event) {
        if (event == null) {
            return;
        }
        shopNameText.setText(event.getName());
        mPresenter.setShopid(event.getCode());
        selectList.clear();
        totalText.setText("(已选"+selectList.size()+"个)");
        mPresenter.onRefresh();
    }

    // Performs the same reset and reload as a shop change but keeps the current shop id.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSPageRefreshEvent event) {
        selectList.clear();
        totalText.setText("(已选"+selectList.size()+"个)");
        mPresenter.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses null when the activity has no intent, then reports the onResume entry to Monitor
        // along with the referring url.
        String referUrl = getIntent()!=null?getIntent().getStringExtra("key_refer_url"):null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.SelectCouponActivity", "com.quarinex.decoration.marketing.activity.SelectCouponActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);
    }

    // Gives outside code, such as the title bar action above, the activity's mContext to navigate
    // from.
    public static Activity getContext(SelectCouponActivity activity){
        return activity.mContext;
    }

    // Lets code outside the adapter pass a coupon whose flag is already set into the same
    // add-or-remove bookkeeping and count update.
    public static void onCouponSelected(SelectCouponActivity activity, CouponDetailsInfo couponDetailsInfo){
        activity.updateSelection(couponDetailsInfo);
    }

}

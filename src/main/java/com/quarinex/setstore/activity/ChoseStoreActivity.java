/*
 * Lets the user pick a city, then a district, then a store from the stores they are authorized
 * for, or choose all stores when that option is offered. onCreate reads the intent extras and asks
 * the presenter to load the store tree. The presenter fills in the chosen city, district and store
 * and calls refreshChosenText to show them. Each picker row opens a wheel over the presenter's
 * current list, and a pick goes back to the presenter, which cascades the lower levels and
 * refreshes the text again. The next button then saves or publishes the choice according to the
 * changeLoc mode and closes the screen.
 */
package com.quarinex.setstore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.event.LSMaterialProductEvent;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.function.event.UpdateTitleEvent;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.H5RefreshEvent;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.setstore.R;
import com.quarinex.setstore.model.AuthStoreModel;
import com.quarinex.setstore.presenter.ChoseStoreContract;
import com.quarinex.setstore.presenter.ChoseStorePresenter;

import cache.DataCache;
import constants.MenuConstants;

import java.util.List;

import route.Route;

@Route(path = "biselectstore")
public class ChoseStoreActivity extends BSBaseActivity<ChoseStoreContract.View, ChoseStoreContract.Presenter> implements ChoseStoreContract.View  {

    public TitleBarLayout titleBar;

    public TextView cityText;
    public TextView districtText;
    public TextView storeText;
    public RelativeLayout choseAllLayout;
    public RelativeLayout choseOneLayout;

    public ImageView choseAllImage;
    public ImageView choseOneImage;

    public LinearLayout storeLayout;

    /**
     * Callback key from the intent, passed along in the menu and title events or to the presenter.
     */
    private String callback;

    /**
     * Submit mode: "1" saves to preferences, "2" posts the chosen store as JSON, and any other
     * value is handed to the presenter's publishSelection.
     */
    private String changeLoc;

    /**
     * Cache key from the "uniqueID" extra; in mode "2" the chosen store JSON is saved under it
     * when it is not empty.
     */
    private String uniqueId;

    /**
     * Replaced each time showPicker runs; the finish and cancel buttons read this field, so they
     * act on the picker most recently built.
     */
    public OptionsPickerView pickerView;
    /**
     * Tags passed to showPicker so the shared select listener knows which presenter list the
     * picked index belongs to.
     */
    public final int TYPE_CITY = 1;
    public final int TYPE_DISTRICT = 2;
    public final int TYPE_STORE = 3;


    @Override
    public ChoseStoreContract.Presenter createPresenter() {
        return new ChoseStorePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chose_store;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        cityText = findViewById(R.id.tv_city);
        districtText = findViewById(R.id.tv_district);
        storeText = findViewById(R.id.tv_store);
        choseAllLayout = findViewById(R.id.rel_choseAll);
        choseOneLayout = findViewById(R.id.rel_choseOne);
        choseAllImage = findViewById(R.id.img_choseAll);
        choseOneImage = findViewById(R.id.img_choseOne);
        storeLayout = findViewById(R.id.lin_choseStore);

        bindClickListeners();

        StatusBarUtil.setStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);

        TitleBarHelper.setupTitleBarBackPress(titleBar, this, "选择门店", null, true);

        // Stays "" when there is no intent; getStringExtra gives null for an absent extra, and
        // either value fails the "1" check below.
        String all = "";
        if (getIntent()!=null) {
            all = getIntent().getStringExtra("all");
            callback = getIntent().getStringExtra("callback");
            changeLoc = getIntent().getStringExtra("changeLoc");
            uniqueId = getIntent().getStringExtra("uniqueID");
        }
        // Without a changeLoc extra the screen falls back to mode "1", so submitting saves the
        // choice to preferences.
        if (TextUtils.isEmpty(changeLoc)) {
            changeLoc = "1";
        }
        // The load is asynchronous, and the text views fill in only when the presenter calls
        // refreshChosenText after the response arrives.
        mPresenter.loadAuthStores(all);
        // The all-stores row appears only for role type "0" when the caller passed all="1", and it
        // starts selected; in every other case single-store mode is forced and its radio icon is
        // hidden, since it is the only choice.
        if (TextUtils.equals("0", BSInternal.getInstance().getLsLoginInfoModel().getRoleType()) && TextUtils.equals("1", all)) {
            choseAllLayout.setVisibility(View.VISIBLE);
            updateSelectAll(true);
        } else {
            choseAllLayout.setVisibility(View.GONE);
            choseOneImage.setVisibility(View.INVISIBLE);
            updateSelectAll(false);
        }

    }


    private void bindClickListeners() {
        findViewById(R.id.lin_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCityClick();
            }
        });
        findViewById(R.id.lin_district).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDistrictClick();
            }
        });
        findViewById(R.id.lin_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStoreClick();
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }
        });
        findViewById(R.id.rel_choseAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectAll(true);
            }
        });
        findViewById(R.id.rel_choseOne).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectAll(false);
            }
        });
    }

    /**
     * Swaps the two radio icons, hides the city/district/store rows in all-stores mode, and
     * records the mode in the presenter, where saveSelection reads it.
     */
    private void updateSelectAll(boolean isAll) {
        if (isAll) {
            choseAllImage.setImageResource(R.mipmap.icon_setstore_select);
            choseOneImage.setImageResource(R.mipmap.icon_setstore_unselect);
            storeLayout.setVisibility(View.GONE);
            mPresenter.setAllStoresSelected(true);
        } else {
            choseAllImage.setImageResource(R.mipmap.icon_setstore_unselect);
            choseOneImage.setImageResource(R.mipmap.icon_setstore_select);
            storeLayout.setVisibility(View.VISIBLE);
            mPresenter.setAllStoresSelected(false);
        }
    }

    /**
     * Called from the next button; finishActivity runs after every branch, including when the
     * presenter posts nothing because no store is chosen.
     */
    public void submitSelection() {
        if (TextUtils.equals(changeLoc, "1")) {
            mPresenter.saveSelection();
            EventBusHelper.post(new H5RefreshEvent());
            EventBusHelper.post(new LSMaterialProductEvent());
        } else if (TextUtils.equals(changeLoc, "2")) {
            // The extras default to online type 1 and isShow true, so the title event is posted
            // unless the caller passes another online type.
            int onlineType = getIntent().getIntExtra("isOnline", 1);
            boolean isShow = getIntent().getBooleanExtra("isShow", true);
            if (onlineType == 1) {
                // The event carries this activity's hashCode along with the callback, uniqueId and
                // chosen store as JSON.
                UpdateTitleEvent tittleEvent = new UpdateTitleEvent(this.hashCode(), onlineType, callback, uniqueId, new Gson().toJson(mPresenter.getChoseStores()), isShow);
                EventBusHelper.post(tittleEvent);
            }

            // Posted in mode "2" whatever the online type is, with the same store JSON.
            LSMenuAddEvent addEvent = new LSMenuAddEvent(MenuConstants.STORE_MENU, callback, new Gson().toJson(mPresenter.getChoseStores()));
            EventBusHelper.post(addEvent);

            if (!TextUtils.isEmpty(uniqueId)) {
                DataCache.save(uniqueId, new Gson().toJson(mPresenter.getChoseStores()));
            }
        }else {
            // For example, mode "0" makes the presenter send only the store code, not the whole
            // store object.
            mPresenter.publishSelection(callback, changeLoc);
        }
        finishActivity();
    }

    /**
     * The district list depends on the city already chosen, and the store list on the chosen
     * district, so each row shows the children of the level above.
     */
    public void onCityClick() {
        showPicker(mPresenter.getCitys(), TYPE_CITY);
    }


    public void onDistrictClick() {
        showPicker(mPresenter.getDistrict(), TYPE_DISTRICT);
    }


    public void onStoreClick() {
        showPicker(mPresenter.getStores(), TYPE_STORE);
    }

    /**
     * A null or empty list shows a toast and opens nothing. Only the first wheel is filled, so
     * options1 is an index into the same presenter list that was shown.
     */
    private void showPicker(List data, final int type) {
        if (data != null && data.size() != 0) {
            pickerView = new OptionsPickerBuilder(ChoseStoreActivity.this, new OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    switch (type) {
                        case TYPE_CITY:
                            mPresenter.selectCity(mPresenter.getCitys().get(options1));
                            break;
                        case TYPE_DISTRICT:
                            mPresenter.selectDistrict(mPresenter.getDistrict().get(options1));
                            break;
                        case TYPE_STORE:
                            mPresenter.selectStore(mPresenter.getStores().get(options1));
                            break;
                    }
                }
            }).setLayoutRes(R.layout.choose_store_pickerview_custom, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    // Finish calls returnData, which fires onOptionsSelect with the current wheel
                    // index before dismissing; cancel dismisses without making a selection.
                    final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                    tvFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pickerView.returnData();
                            pickerView.dismiss();
                        }
                    });

                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pickerView.dismiss();
                        }
                    });
                }
            }).setLineSpacingMultiplier(2.4f)
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
            pickerView.setPicker(data);
            pickerView.show();
        } else {
            showToast("未查询到数据");
        }
    }



    /**
     * Called by the presenter after a load or after any selection; a null level clears its text.
     * For example, a city with no districts shows an empty district and store.
     */
    @Override
    public void refreshChosenText() {
        if (mPresenter.getChoseCity() != null) {
            cityText.setText(mPresenter.getChoseCity().getPickerViewText());
        } else {
            cityText.setText("");
        }

        if (mPresenter.getChoseDistrict() != null) {
            districtText.setText(mPresenter.getChoseDistrict().getPickerViewText());

        } else {
            districtText.setText("");
        }

        if (mPresenter.getChoseStores() != null) {
            storeText.setText(mPresenter.getChoseStores().getPickerViewText());
        } else {
            storeText.setText("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports entry to this page to the monitor, along with the "key_refer_url" extra when the
        // intent has one.
        Monitor.onMonitorEnter(this, "com.quarinex.setstore.activity.ChoseStoreActivity", "com.quarinex.setstore.activity.ChoseStoreActivity", "onResume", false, new Object[]{}, null, Void.TYPE, 0, null, null, "", null, null, null, getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null);
    }
}

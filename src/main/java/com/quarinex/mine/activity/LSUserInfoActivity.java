/*
 * Profile screen that shows avatar, name, phone, company and position, and lets the user replace
 * the avatar. onCreate binds views, makes the avatar row open the album, styles the title bar,
 * asks the presenter to load the user and registers for events. setUserInfo fills the views,
 * builds the album options and derives company and position through refreshCompanyInfo. A picked
 * photo returns through onActivityResult, is saved to a local JPEG, shown and uploaded; showAvatar
 * then stores the new URL, posts an event and broadcasts it to Flutter.
 */
package com.quarinex.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.AlbumPicker;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSUserModelEvent;
import com.quarinex.common.utils.BitmapUtils;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.file.AppFileFactory;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.model.StoreDetailNewDept;
import com.quarinex.mine.model.StoreDetailNewResult;
import com.quarinex.mine.presenter.LSUserInfoContract;
import com.quarinex.mine.presenter.LSUserInfoPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import constants.EventConstants;
import app.flutter.FlutterBroadcaster;
import transform.CircleTransform;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import route.Route;

@Route(path = "lsuserinfo")
public class LSUserInfoActivity extends BSBaseActivity<LSUserInfoContract.View, LSUserInfoPresenter> implements LSUserInfoContract.View {
    public static String emptyText = "未填写";
    /**
     * Request code passed to the album picker in openAlbum.
     */
    public static final int pickRequestCode = 2;
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().toString();
    /**
     * Null until setUserInfo runs; refreshCompanyInfo and showAvatar both check for that.
     */
    public StoreDetailNewResult userDetail;
    public TitleBarLayout titleBar;
    public ImageView headImage;
    public RelativeLayout headLayout;
    public TypeFaceTextView nickNameView;
    public RelativeLayout nickNameLayout;
    public TypeFaceTextView companyNameView;
    public RelativeLayout companyLayout;
    public TypeFaceTextView phoneView;
    public RelativeLayout phoneLayout;
    public TypeFaceTextView positionView;
    public RelativeLayout positionLayout;
    /**
     * Built in setUserInfo and null before then, which keeps openAlbum from starting the picker.
     */
    private AlbumMediaOptions albumOptions;

    /**
     * With belonging code "S1" and entries (S1, role "Clerk") then (S1, "default_shop_manager",
     * role "Manager"), the loop remembers Clerk, then breaks on Manager, so the position shows
     * "Manager". Without a belonging code, the first entry with both names wins.
     */
    private void refreshCompanyInfo() {
        if (userDetail == null) {
            positionView.setText("无");
            companyNameView.setText("无");
            return;
        }

        String belongingDeptCode = userDetail.getBelongingDeptCode();
        // Assumes getDeptList is non-null, since isEmpty is called on it directly.
        List<StoreDetailNewDept> deptList = userDetail.getDeptList();
        if(deptList.isEmpty()){
            // With no departments, the company shows the belonging department name only when a
            // belonging code exists; the position falls back to the placeholder.
            companyNameView.setText(TextUtils.isEmpty(belongingDeptCode) ? "无" : userDetail.getBelongingDeptName());
            positionView.setText("无");
            return;
        }

        String deptName = null;
        String roleName = null;

        String firstDeptName = null;
        String firstRoleName = null;

        // Prefer the shop manager role in the belonging department; otherwise fall back to the first matching entry
        for (StoreDetailNewDept item : deptList){
            if (item == null){
                continue;
            }
            // Entries lacking either name are skipped, so they can never be chosen or serve as the
            // fallback.
            if (TextUtils.isEmpty(item.getDeptName()) || TextUtils.isEmpty(item.getRoleName())){
                continue;
            }
            if (!TextUtils.isEmpty(belongingDeptCode)){
                if (TextUtils.equals(belongingDeptCode, item.getDeptCode())){
                    if (TextUtils.equals("default_shop_manager", item.getRoleCode())){
                        roleName = item.getRoleName();
                        deptName = item.getDeptName();
                        break;
                    }else{
                        // Only the first non-manager match in the belonging department is
                        // remembered; later matches do not overwrite it.
                        if (TextUtils.isEmpty(firstRoleName) || TextUtils.isEmpty(firstDeptName)){
                            firstRoleName = item.getRoleName();
                            firstDeptName = item.getDeptName();
                        }
                    }
                }
            }else{
                firstRoleName = item.getRoleName();
                firstDeptName = item.getDeptName();
                break;
            }
        }
        // deptName and roleName are always set together, so both empty means no manager entry was
        // found and the remembered first entry is used, which may itself be null.
        if (TextUtils.isEmpty(deptName) && TextUtils.isEmpty(roleName)){
            roleName = firstRoleName;
            deptName = firstDeptName;
        }
        // A non-empty belonging department name replaces the department chosen from the list,
        // while the role still comes from the list.
        if (!TextUtils.isEmpty(userDetail.getBelongingDeptName())){
            deptName = userDetail.getBelongingDeptName();
        }
        positionView.setText(TextUtils.isEmpty(roleName) ? "无" :  roleName);
        companyNameView.setText(TextUtils.isEmpty(deptName) ?  "无" : deptName);
    }

    @Override
    public void setUserInfo(StoreDetailNewResult userDetail) {
        this.userDetail = userDetail;
        // Loads the remote avatar cropped to a circle with the default avatar drawable as
        // placeholder; DiskCacheStrategy.ALL caches both the source and the transformed image.
        com.bumptech.glide.Glide.with(mContext).load(userDetail.getHeadPicUrl()).transform(new CircleTransform(mContext)).placeholder(com.quarinex.mine.R.drawable.icon_user_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(headImage);
        nickNameView.setText(TextUtils.isEmpty(userDetail.getName())?emptyText:userDetail.getName());
        phoneView.setText(TextUtils.isEmpty(userDetail.getMobile())?emptyText:userDetail.getMobile());

        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        // The picker is limited to a single still image, cropped, with video and camera turned
        // off.
        builder.setVideoEnabled(false).setCameraEnabled(false).selectImage().enableCrop().setMaxCount(1).setSingleMode();
        albumOptions = builder.build();

        refreshCompanyInfo();

    }

    @Override
    public LSUserInfoPresenter createPresenter() {
        return new LSUserInfoPresenter();
    }

    @Override
    public void showAvatar(String url) {
        // Without a loaded profile the new URL is dropped, and no event or broadcast is sent.
        if (userDetail == null){
            return;
        }
        userDetail.setHeadPicUrl(url);
        // Key "head" identifies the avatar in the event, in the same key-plus-value form
        // LSUpdateUserInfoActivity posts for its attribute.
        EventBusHelper.post(new LSUserModelEvent(EventConstants.USER_INFO_EVENT_ID,"head",url));

        Map<String, String> data = new HashMap<>();
        data.put("picUrl", url);
        // Sends the new URL to the Flutter side under the "updatePicUrl" name as a JSON object
        // with a single "picUrl" field.
        FlutterBroadcaster.sendFlutterBroadcast("updatePicUrl", new JSONObject(data));
    }

    public void openAlbum() {
        if (albumOptions != null) {
            AlbumPicker.getInstance().setOptions(albumOptions).startForResult(this,pickRequestCode);
        }
    }

    @Override
    public void showPhotoResult(Bundle bundle, String routerPath) {
        Router.getInstance()
                .build(routerPath)
                .with(bundle)
                .navigation(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying a picked photo is processed, whatever the request or result code;
        // this returns only when no data intent was delivered.
        if(data==null) return;
        Photo pickedFile = AlbumPicker.getResultPhoto(data);
        if (pickedFile == null) {
            return;
        }
        Bitmap originBitmap = BitmapUtils.getBitmap(LSUserInfoActivity.this,pickedFile.getMediaUriOfPath());
        // The decoded bitmap is written to a local .jpg path, and that file is both shown at once
        // and uploaded, so the avatar changes before the server replies.
        String path = AppFileFactory.createFilePath(this,null,".jpg");
        BitmapUtils.saveBitmap(originBitmap,path);
        com.bumptech.glide.Glide.with(mContext).load(path).transform(new CircleTransform(mContext)).placeholder(com.quarinex.mine.R.drawable.icon_user_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(headImage);
        // The uploaded image's URL is recorded later, when showAvatar is called with it.
        mPresenter.uploadHeadImage(new File(path));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        headImage = (ImageView) findViewById(R.id.img_head);
        headLayout = (RelativeLayout) findViewById(R.id.ls_head_img);
        nickNameView = (TypeFaceTextView) findViewById(R.id.nick_name);
        nickNameLayout = (RelativeLayout) findViewById(R.id.ls_nick_name);
        companyNameView = (TypeFaceTextView) findViewById(R.id.company_name);
        companyLayout = (RelativeLayout) findViewById(R.id.ls_my_company);
        phoneView = (TypeFaceTextView) findViewById(R.id.user_phone);
        phoneLayout = (RelativeLayout) findViewById(R.id.ls_my_phone);
        positionView = (TypeFaceTextView) findViewById(R.id.company_gangwei);
        positionLayout = (RelativeLayout) findViewById(R.id.ls_my_gangwei);

        headLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openAlbum();
            }
        });

        // initData styles titleBar, so it must come after the views are bound above.
        initData();

        // Registration here is paired with the unregister call in onDestroy.
        EventBusHelper.register(this);
    }

    private void initData() {
        StatusBarUtil.setStatusBarBackground(LSUserInfoActivity.this,titleBar,R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarBackPress(titleBar, this, "个人信息",null,true);
        mPresenter.loadUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * The handler body is empty, so posted LSUserModelEvents, including this screen's own "head"
     * event, change nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSUserModelEvent e){
    }


    @Override
    public void onResume() {
        super.onResume();
        String referUrl = null;
        if (getIntent() != null) {
            referUrl = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.mine.activity.LSUserInfoActivity",
                "com.quarinex.mine.activity.LSUserInfoActivity", "onResume", false, new Object[0], null, void.class, 0,
                null, null, "02", null, null, null, referUrl);
    }
}

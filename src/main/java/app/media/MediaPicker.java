/*
 * Static entry points for media features: SDK set-up with a licence, creating a video processor,
 * reading a picked photo from a result Intent, opening the preview screen and starting video
 * recording for a result. Image and video previews wrap one path in a one-element
 * FilePreviewItemModel list, serialize it with fastjson, and pass the JSON text to the preview
 * activity. Recording starts from default parameters and can override quality and orientation.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.album.model.Photo;
import com.quarinex.universalmedia.video.tencent.TencentVideoProcessor;
import com.quarinex.universalmedia.video.ui.AppPicAndVideoPreviewActivity;
import com.quarinex.universalmedia.video.ui.KWRecordVideoActivity;
import com.quarinex.universalmedia.video.ui.KWVideoRecordParam;
import com.quarinex.universalmedia.video.ui.adapter.FilePreviewItemModel;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.ugc.TXUGCBase;

import java.util.ArrayList;
import java.util.List;

import app.video.VideoProcessor;

public class MediaPicker {

    /**
     * The SDK licence is set only when key is non-empty.
     */
    public static void init(Context app,String licenceUrl,String key,boolean isDebug){
        initSdk(app,licenceUrl,key,isDebug);
    }

    public static void init(Context app,String licenceUrl,boolean isDebug){
        // Passes a null key, so initSdk skips both the console and licence set-up and this
        // overload initializes nothing.
        init(app,licenceUrl,null,isDebug);
    }

    private static void initSdk(final Context context,final String licenceUrl,final String key,boolean debug){
        if(!TextUtils.isEmpty(key)){
            try {
                // Console output follows the debug flag, and log level 1 is set only in debug.
                TXLiveBase.setConsoleEnabled(debug);
                if(debug){
                    TXLiveBase.setLogLevel(1);
                }
                TXUGCBase.getInstance().setLicence(context, licenceUrl, key);
            } catch (Throwable t){
                // Any Throwable from the SDK, linkage errors included, is printed and swallowed,
                // so callers get no failure signal.
                t.printStackTrace();
            }
        }

    }

    public static VideoProcessor createVideoProcessor(){
        // Returns a new processor on every call; nothing is cached.
        return new TencentVideoProcessor();
    }

    /**
     * 从选择图片的返回结果中获取图片
     */
    public static Photo getPickedPhoto(Intent data){
        Photo photo = null;
        if (data != null){
            // Picked photos are read from the EXTRA_STREAM parcelable list; a null data or a
            // missing or empty list gives null.
            ArrayList<Parcelable> photos = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (photos != null && !photos.isEmpty()){
                // Only the first entry is returned, and the cast throws ClassCastException if that
                // entry is not a Photo.
                photo = (Photo)photos.get(0);
            }
        }
        return photo;
    }

    /**
     * 预览图片
     */
    public static void previewPictures(Context context, String photoUrl){
        // The type field is the string form of MediaType.TYPE_IMAGE, which is "1".
        FilePreviewItemModel filePreviewItemModel = new FilePreviewItemModel(String.valueOf(MediaType.TYPE_IMAGE), photoUrl);
        List<FilePreviewItemModel> picturesAndVideos = new ArrayList<>();
        picturesAndVideos.add(filePreviewItemModel);
        // Turns the one-item list into a JSON array string for startPreview.
        String fileJson = JSON.toJSONString(picturesAndVideos);
        startPreview(context, fileJson);
    }

    /**
     * 预览
     * @param json 自己封装要封装列表： FilePreviewItemModel为元素的列表
     */
    public static void startPreview(Context context, String json){
        // json must be an array of FilePreviewItemModel objects, in the shape the two preview
        // helpers build.
        AppPicAndVideoPreviewActivity.start(context,json);
    }

    public static void previewVideos(Context context, String videoPath){
        // "2", the string form of TYPE_VIDEO, marks the item as a video.
        FilePreviewItemModel filePreviewItemModel = new FilePreviewItemModel(String.valueOf(MediaType.TYPE_VIDEO), videoPath);
        List<FilePreviewItemModel> picturesAndVideos = new ArrayList<>();
        picturesAndVideos.add(filePreviewItemModel);
        String fileJson = JSON.toJSONString(picturesAndVideos);
        startPreview(context, fileJson);
    }

    /**
     * 启动视频录制
     * @param activity 启动的Activity
     * @param rcode 开启Activity的请求code
     */
    public static void startRecord(Activity activity, int rcode){
        // Uses the default recording parameters; rcode is the request code passed when the
        // recording activity is started for a result.
        KWRecordVideoActivity.startForResult(activity, KWVideoRecordParam.createDefault(), rcode);
    }

    /**
     * 启动视频录制
     * @param activity 启动Activity
     * @param rcode 请求码
     * @param quality 录制质量
     * @param isLandscape 录制是否横屏
     */
    public static void startRecordWithParams(Activity activity, int rcode, int quality, boolean isLandscape){
        // Starts from the defaults and overwrites only quality and landscape; every other field
        // keeps its default.
        KWVideoRecordParam kwVideoRecordParam = KWVideoRecordParam.createDefault();
        kwVideoRecordParam.quality =quality;
        kwVideoRecordParam.landscape =isLandscape;
        KWRecordVideoActivity.startForResult(activity, kwVideoRecordParam, rcode);
    }
}

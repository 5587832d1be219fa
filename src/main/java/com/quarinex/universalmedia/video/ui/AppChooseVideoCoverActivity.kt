/*
 * Lets the user pick a cover frame from the video file whose path arrives in the intent, and
 * returns a saved image of that frame to the caller. onCreate reads the path and builds the
 * thumbnail strip. loadVideo then opens a MediaMetadataRetriever and works out how many frames to
 * sample. extractFrames decodes small thumbnails on an io thread and appends them on the main
 * thread. The first thumbnail, and each later tap, goes through showCover, which decodes a
 * screen-wide frame, caches it and shows it. The "完成" action saves the chosen bitmap and returns
 * its path under COVER_PATH_KEY, and the shared retriever is released in onDestroy.
 */
package com.quarinex.universalmedia.video.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.format.ToastUtils2
import app.thumb.AppThumb
import com.quarinex.common.utils.TitleBarHelper
import com.quarinex.common.utils.bindSelectedState
import com.quarinex.common.utils.hide
import com.quarinex.common.utils.inflateItem
import com.quarinex.common.utils.setItemBitmap
import com.quarinex.common.utils.setItemSize
import com.quarinex.common.utils.setOnItemClick
import com.quarinex.common.utils.show
import com.quarinex.component.base.KidBaseActivity
import com.quarinex.component.base.adapter.RecyclerViewHolder
import com.quarinex.component.file.ImageFileSaver
import com.quarinex.component.util.DensityUtil
import com.quarinex.component.util.DeviceUtil
import com.quarinex.component.util.statusbar.StatusBarUtil
import com.quarinex.component.view.titlebar.TitleBarAction
import com.quarinex.component.view.titlebar.TitleBarLayout
import com.quarinex.universalmedia.R
import com.quarinex.universalmedia.util.BitmapCache
import com.tencent.qcloud.ugckit.utils.BackgroundTasks
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import router.Route
import java.io.File

/**
 * 选择视频封面
 */
@Route(path = "ltchoosevideocover")
class AppChooseVideoCoverActivity : KidBaseActivity() {

    companion object {
        const val VIDEO_PATH_KEY = "videoPath"
        const val COVER_PATH_KEY = "coverPath"
        /**
         * Caps the number of thumbnails, and also divides the duration when the sampling interval
         * is chosen.
         */
        const val MAX_FRAMES = 15   // 视频预览最大帧数

        /**
         * Thumbnail height in dp; initData converts it to pixels, and the width follows the
         * video's aspect ratio.
         */
        const val THUMB_DP = 50f
    }

    private lateinit var titleBar: TitleBarLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var loadingBar: ProgressBar
    private lateinit var imageView: ImageView

    private var videoPath: String? = null   //视频地址
    private lateinit var adapter: InnerAdapter   //视频缩略adapter
    /**
     * Position of the highlighted thumbnail; it starts at 0 to match the first thumbnail, which
     * addThumb shows automatically.
     */
    private var selectedIndex: Int = 0      //选择缩略图index
    /**
     * Stays at 100 px when the video reports no width or height.
     */
    private var thumbWidth: Int = 100
    private var thumbHeight: Int = 100
    /**
     * Size of the large preview frame, set in loadVideo from the screen width.
     */
    private var frameWidth: Int = 0
    private var frameHeight: Int = 0
    /**
     * Set only by a successful showCover; the done action refuses to finish while it is null.
     */
    private var coverBitmap: Bitmap? = null //选择封面的bitmap
    private var thumbs: ArrayList<AppThumb> = ArrayList()   //视频缩略图数据
    /**
     * Created in loadVideo and read by grabFrame from io threads in both the thumbnail and the
     * cover streams.
     */
    private lateinit var mediaRetriever: MediaMetadataRetriever //视频解码
    private var videoDuration = 0L  //视频时长
    private val imageCache = BitmapCache()

    /**
     * Sampling interval in milliseconds, never below 1000.
     */
    private var frameInterval = 1   //帧切割间隔

    private fun getTitleText(): String {
        return "选择封面"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_universal_activity_choose_video_cover)
        titleBar = findViewById(R.id.tbl_title)
        recyclerView = findViewById(R.id.recycler_view)
        loadingBar = findViewById(R.id.loadingLayout)
        imageView = findViewById(R.id.imageView)
        initTitleBar()
        initData()
        initRecyclerView()
        onSetupDone()
        // Loading runs last because thumbnail results call adapter.notifyItemInserted, so the
        // adapter must already exist.
        startLoading()
    }

    private fun startLoading() {
        loadVideo(videoPath)
    }

    private fun onSetupDone() {}

    private fun initRecyclerView() {
        //显示缩略图
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter = InnerAdapter()
        recyclerView.adapter = adapter
    }

    private fun initTitleBar() {
        val titleBarAction = object : TitleBarAction("完成") {
            override fun getActionView(parent: ViewGroup): View {
                val actionView = super.getActionView(parent) as TextView
                actionView.setTextColor(Color.WHITE)
                actionView.setPadding(20, 0, 20, 0)
                return actionView
            }

            // Saves the current cover, puts the returned path into the result intent and closes;
            // without a cover it only shows a toast.
            override fun performAction(view: View) {
                if (coverBitmap != null) {
                    val path = ImageFileSaver.saveBitmap(this@AppChooseVideoCoverActivity, coverBitmap!!)

                    val data = Intent()
                    data.putExtra(COVER_PATH_KEY, path)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                } else {
                    ToastUtils2.show(this@AppChooseVideoCoverActivity, "请先选择封面图片")
                }
            }
        }
        TitleBarHelper.setupTitleBarBackPress(titleBar, this, getTitleText(), titleBarAction, true)
        StatusBarUtil.setGradientBackground(this, titleBar, R.drawable.titlebar_gradient_bg, true)
    }

    private fun initData() {
        videoPath = intent.getStringExtra(VIDEO_PATH_KEY)
        // finish() only schedules closing, so the rest of onCreate, including loadVideo, still
        // runs after this toast.
        if (videoPath == null || !File(videoPath).exists()) {
            ToastUtils2.show(this, "视频地址不正确")
            finish()
        }
        thumbHeight = DensityUtil.dpToPx(THUMB_DP)
    }

    private fun loadVideo(videoPath: String?) {
        // 使用 MediaMetadataRetriever 解析视频文件
        mediaRetriever = MediaMetadataRetriever()

        try {
            mediaRetriever.setDataSource(videoPath)

        } catch (e: IllegalArgumentException) {
            ToastUtils2.show(this, "视频路径错误")
            finish()
            return
        }

        // Duration is in milliseconds; missing metadata becomes 0, which closes the screen.
        videoDuration = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0
        if (videoDuration.toInt() == 0) {
            ToastUtils2.show(this, "视频信息加载失败")
            finish()
            return
        }

        //设置默认封面图大小
        val width = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        val height = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0

        // For a 1080 px screen and a 1920x1080 video, frameHeight = 1080*1080/1920 = 607, and a
        // 150 px thumbHeight gives thumbWidth = 150*1920/1080 = 266.
        frameWidth = DeviceUtil.getScreenWidth()
        if (width > 0 && height > 0) {
            thumbWidth = (thumbHeight * width * 1.0f / height).toInt()
            frameHeight = (frameWidth * height * 1.0f / width).toInt()
        } else {
            // With unknown dimensions the preview is square and thumbWidth keeps its default.
            frameHeight = frameWidth
        }

        // 计算需要取多少帧
        frameInterval = Math.max((videoDuration / MAX_FRAMES).toInt(), 1000)
        // Caps the count at MAX_FRAMES. A video under 1000 ms still gets one frame, so the
        // division on the next call stays finite.
        val num = Math.max(1, Math.min(MAX_FRAMES, (videoDuration / frameInterval).toInt()))

        // The second argument is the spacing in ms; e.g. 60000 ms gives interval 4000 and 15
        // frames, 4000 ms apart, while 5000 ms gives 333, raised to 1000, so 5 frames, and 800 ms
        // gives 1 frame.
        extractFrames(num, (1.0f * videoDuration / num))//视频帧提取
    }

    @SuppressLint("CheckResult", "AutoDispose")
    private fun extractFrames(num: Int, interval: Float) {
        // Sampling starts at the very beginning of the video.
        val startTime = 0L
        Observable.create(ObservableOnSubscribe<AppThumb> { emitter ->
            for (i in 0 until num) {
                // getFrameAtTime takes microseconds, hence the factor 1000; e.g. i=2 with spacing
                // 4000 ms gives 8,000,000 µs, and this value is stored in AppThumb for showCover
                // to reuse.
                val time = (startTime + i * interval * 1000).toLong()
                val bitmap = grabFrame(time, thumbWidth, thumbHeight)
                // grabFrame returns null only when it fails before allocating its output, and such
                // a frame is simply not emitted.
                bitmap?.run {
                    emitter.onNext(AppThumb(this, time, i))
                }
            }
            emitter.onComplete()
        })
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ appThumb ->
                    addThumb(appThumb)
                }, { })
    }

    /**
     * Appends on the main thread; the first arrival also loads the large cover, so a default cover
     * exists without any tap.
     */
    private fun addThumb(appThumb: AppThumb?) {
        appThumb?.run {
            thumbs.add(this)
            adapter.notifyItemInserted(this.index)
            if (thumbs.size == 1) {
                showCover(thumbs[0])
            }
        }
    }

    @SuppressLint("AutoDispose")
    private fun showCover(thumb: AppThumb) {
        // Uses thumb.toString() as the cache key, so revisiting a thumbnail skips decoding; on a
        // miss the spinner is shown through the UI thread because this block runs on an io thread.
        Observable.create(ObservableOnSubscribe<Bitmap?> { emitter ->
            var bitmap = imageCache[thumb.toString()]
            if (bitmap == null) {
                BackgroundTasks.getInstance().runOnUiThread { loadingBar.show() }
                bitmap = grabFrame(thumb.time, frameWidth, frameHeight)
                bitmap?.run {
                    imageCache.put(thumb.toString(), this)
                }
            }
            emitter.onNext(bitmap)
            emitter.onComplete()
        })
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ b ->
                    if (b != null) {
                        // Only a decoded bitmap replaces the cover; the spinner is hidden in every
                        // outcome, including the error branch below.
                        coverBitmap = b
                        imageView.setImageBitmap(b)
                    }
                    loadingBar.hide()
                }, Consumer {
                    loadingBar.hide()
                })
    }

    /**
     * Takes the closest frame to the given microsecond time and stretches it into a new
     * width×height ARGB_8888 bitmap; if no frame comes back the result is a blank bitmap of that
     * size.
     */
    private fun grabFrame(time: Long, width: Int, height: Int): Bitmap? {
        var bitmap: Bitmap? = null
        var croppedBitmap: Bitmap? = null
        try {
            bitmap = mediaRetriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST)
            val cacheCanvas: Canvas
            croppedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            cacheCanvas = Canvas(croppedBitmap)
            val rect = Rect(0, 0, width, height)
            if (bitmap != null) {
                cacheCanvas.drawBitmap(bitmap, null, rect, null)
            }
        } catch (e: Exception) {
            //发生异常时忽略该帧
        } finally {
            // Only the scaled copy is kept, so the full-size decoded frame is recycled at once,
            // even after an exception.
            bitmap?.run {
                if (!this.isRecycled) {
                    this.recycle()
                }
            }
        }
        return croppedBitmap
    }

    /**
     * Cover bitmaps live in the cache and thumbnails in the list, so each is cleared before the
     * retriever is released.
     */
    override fun onDestroy() {
        imageCache.clear()
        clearThumbs()
        mediaRetriever.release()
        super.onDestroy()
    }

    /**
     * Removes every thumbnail and recycles its bitmap; coverBitmap is only dropped as a reference,
     * since it belongs to the cache.
     */
    private fun clearThumbs() {
        coverBitmap = null
        val iterator = thumbs.iterator()
        while (iterator.hasNext()) {
            val thumb = iterator.next()
            val bitmap = thumb.bitmap
            iterator.remove()
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
                thumb.bitmap = null
            }
        }
        System.gc()
    }

    /**
     * Reads the activity's thumbs list directly and sizes every item to the current thumbWidth and
     * thumbHeight.
     */
    inner class InnerAdapter : RecyclerView.Adapter<RecyclerViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
            return RecyclerViewHolder(this@AppChooseVideoCoverActivity, parent.inflateItem(R.layout.app_universal_view_choose_video_cover_item).setItemSize(thumbWidth,thumbHeight))
        }

        override fun onBindViewHolder(holder: RecyclerViewHolder, @SuppressLint("RecyclerView") position: Int) {
            //选择状态处理
            holder.bindSelectedState(R.id.iv_choose, { position == selectedIndex })
            holder.setItemBitmap(R.id.iv_item, thumbs[position]?.bitmap)
            holder.itemView.setOnItemClick {
                // Tapping the already selected item does nothing; otherwise the cover is reloaded
                // and every item is rebound so the old highlight clears.
                if (selectedIndex != position) {
                    selectedIndex = position
                    showCover(thumbs[position])
                    notifyDataSetChanged()
                }
            }
        }

        override fun getItemCount(): Int {
            return thumbs.size
        }

    }
}

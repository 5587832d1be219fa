/*
 * Pages through the photos handed in by startPreview, lets the user mark the one shown, and
 * returns the marks. The current page index drives everything: the scroll listener updates it when
 * a swipe settles, toggleCheck reads it, and refresh redraws the title, the check mark and the
 * confirm count from it. selectedCount holds the picks made before the preview opened. Those picks
 * count against maxCount but are never part of checkList.
 */
package com.quarinex.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinex.album.model.Photo;
import com.quarinex.component.base.KidBaseActivity;

import java.util.ArrayList;

import app.format.ToastUtils2;

/**
 * The album's preview: the media one page at a time, the shown one checked or unchecked (no more than the album
 * allows); confirm answers RESULT_OK, back RESULT_CANCELED, both with the check list under EXTRA_STREAM.
 */
public class AlbumGalleryPreviewActivity extends KidBaseActivity {
    /**
     * The pages; never null after onCreate.
     */
    private ArrayList<Photo> photos;
    /**
     * The marks made on this screen, matched to pages by path.
     */
    private ArrayList<Photo> checkList;
    /**
     * Picks made before the preview; they count toward maxCount.
     */
    private int selectedCount;
    private int maxCount;
    private int current;
    private TextView titleText;
    private TextView checkText;
    private TextView confirmText;

    /**
     * Every argument travels as an intent extra, so the new screen works on unparcelled Photo
     * objects, not the caller's instances.
     */
    public static void startPreview(Activity activity, int position, ArrayList<Photo> photos, int selectedCount, int maxCount,
        ArrayList<Photo> checkList, int requestCode) {
        Intent intent = new Intent(activity, AlbumGalleryPreviewActivity.class);
        intent.putParcelableArrayListExtra("photos", photos);
        intent.putParcelableArrayListExtra("checkList", checkList);
        intent.putExtra("position", position);
        intent.putExtra("selectedCount", selectedCount);
        intent.putExtra("maxCount", maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_preview);
        photos = getIntent().getParcelableArrayListExtra("photos");
        checkList = getIntent().getParcelableArrayListExtra("checkList");
        if (photos == null) {
            photos = new ArrayList<>();
        }
        if (checkList == null) {
            checkList = new ArrayList<>();
        }
        // Clamps the start page into range: position 12 with 5 photos gives 4, and an empty list
        // gives 0, because min(…, -1) is then raised to 0.
        current = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), photos.size() - 1));
        selectedCount = getIntent().getIntExtra("selectedCount", 0);
        // maxCount is at least 1, so a count of 0 or below still allows one pick.
        maxCount = Math.max(1, getIntent().getIntExtra("maxCount", 1));
        titleText = findViewById(R.id.tv_title);
        checkText = findViewById(R.id.album_preview_check);
        confirmText = findViewById(R.id.tv_title_right);
        findViewById(R.id.img_title_left).setOnClickListener(v -> onBackPressed());
        checkText.setOnClickListener(v -> toggleCheck());
        confirmText.setOnClickListener(v -> answer(RESULT_OK));

        RecyclerView pager = findViewById(R.id.album_preview_pager);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        // The snap helper settles each swipe on exactly one page.
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Each page is a full-size ImageView that Glide loads from the photo's path.
                Glide.with(AlbumGalleryPreviewActivity.this).load(photos.get(position).path).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a fully visible item counts; with no such item the index is -1 and current
                // keeps its value.
                int shown = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && shown >= 0) {
                    current = shown;
                    refresh();
                }
            }
        });
        // Jumps without animation to the start page, then draws the labels once, because this jump
        // fires no scroll-state change.
        pager.scrollToPosition(current);
        refresh();
    }

    private int checkedIndex(Photo photo) {
        for (int i = 0; i < checkList.size(); i++) {
            Photo p = checkList.get(i);
            // Matching by path, not by identity, finds a mark even though the Parcel gave new
            // Photo objects; a null path on either side never matches.
            if (p.path != null && p.path.equals(photo.path)) {
                return i;
            }
        }
        return -1;
    }

    private void toggleCheck() {
        if (photos.isEmpty()) {
            return;
        }
        Photo photo = photos.get(current);
        int i = checkedIndex(photo);
        if (i >= 0) {
            checkList.remove(i);
        } else if (checkList.size() >= maxCount - selectedCount) {
            ToastUtils2.showToastMessage(this, getString(R.string.album_max_pic_count_hint, maxCount));
            return;
        } else {
            checkList.add(photo);
        }
        refresh();
    }

    private void refresh() {
        // Shows the 1-based page, e.g. the third of ten reads 3/10.
        titleText.setText(photos.isEmpty() ? "" : (current + 1) + "/" + photos.size());
        checkText.setSelected(!photos.isEmpty() && checkedIndex(photos.get(current)) >= 0);
        // The confirm label counts earlier picks plus marks made here, e.g. 7 + 2 of 9 reads 确定
        // 9/9.
        confirmText.setText(String.format("确定 %s/%s", selectedCount + checkList.size(), maxCount));
    }

    /** Confirm with nothing checked picks the shown media. */
    private void answer(int resultCode) {
        // Only confirm adds the shown page; back returns the marks as they are, possibly empty.
        if (resultCode == RESULT_OK && checkList.isEmpty() && !photos.isEmpty()) {
            checkList.add(photos.get(current));
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(Intent.EXTRA_STREAM, checkList);
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through answer, so the marks made so far come back with RESULT_CANCELED
        // instead of being lost.
        answer(RESULT_CANCELED);
    }
}

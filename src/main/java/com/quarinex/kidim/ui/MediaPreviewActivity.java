/*
 * Base for full-screen pagers over a list of items of any type, one page per item. Subclasses
 * supply the items, react to page changes and fill each page's view. The pager creates an
 * ImageFragment for each position, and that fragment calls back into the hosting activity with its
 * position. The first page comes from the "index" intent extra, clamped to the list. The screen
 * closes when there are no items, when the last one is removed, or on a photo tap inside or
 * outside the image.
 */
package com.quarinex.kidim.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.quarinex.kidim.R;
import com.quarinex.kidim.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class MediaPreviewActivity<T> extends BaseActivity implements OnPhotoTapListener,//点击任何部位退出该Activity
        OnOutsidePhotoTapListener {

    protected int currentIndex;

    /**
     * Filled in initContent with the items from getItems; the adapter count and removeItem both
     * work on this list.
     */
    protected List<T> items = new ArrayList<>();
    protected ViewPager viewPager;
    protected PreviewPagerAdapter pagerAdapter;


    protected abstract List<T> getItems();

    protected abstract void onPageChanged(int position);

    protected abstract void onItemViewCreated(View view, @Nullable Bundle savedInstanceState, int position);

    @Override
    public int getLayoutId() {
        return R.layout.chat_media_preview;
    }

    @Override
    public void initView(View rootView) {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        int index = getIntent().getIntExtra("index", 0);
        List<T> images = getItems();
        // With no items the screen finishes at once instead of showing an empty pager.
        if (images != null && !images.isEmpty()) {
            // Clamps the requested page into range: with 3 items, index 7 gives min(7, 2) = 2, and
            // -1 gives max(0, -1) = 0.
            currentIndex = Math.max(0, Math.min(index, images.size() - 1));
            items.addAll(images);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(currentIndex);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the held item references before the base teardown runs.
        if (items != null) {
            items.clear();
        }
        super.onDestroy();
    }

    /**
     * 从预览中删除指定条目，如果删除后没有任何条目了则finish当前界面
     */
    protected void removeItem(int index) {
        // index must be a valid position in items; the items after it move down one place.
        items.remove(index);
        pagerAdapter.notifyDataSetChanged();
        // The count is read after the refresh, so removing the last item closes the screen.
        if (pagerAdapter.getCount() == 0) {
            finish();
        }
    }

    protected String formatIndicator(int currentIndex, int totalCount) {
        // Turns the 0-based index into a 1-based label, so (0, 5) gives "1/5".
        return String.format("%d/%d", currentIndex + 1, totalCount);
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        finish();
    }

    @Override
    public void onOutsidePhotoTap(ImageView imageView) {
        finish();
    }

    public class PreviewPagerAdapter extends FragmentStatePagerAdapter {

        public PreviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ImageFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild its pages on notifyDataSetChanged, so
            // after a removal the pages show the shifted items instead of stale ones.
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }

    public static class ImageFragment extends Fragment {
        /**
         * Read back from the arguments in onCreate, because arguments survive fragment recreation.
         */
        private int position;

        public static ImageFragment newInstance(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", position);
            ImageFragment fragment = new ImageFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle bundle = getArguments();
            position = bundle.getInt("index");
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated without a parent, so the container does not apply layout params to the
            // item's root.
            View view = inflater.inflate(R.layout.chat_media_preview_item, null, false);
            return view;
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Assumes the fragment's context is a MediaPreviewActivity and forwards the view and
            // its position to that host's onItemViewCreated.
            MediaPreviewActivity self = (MediaPreviewActivity) getContext();
            self.onItemViewCreated(view, savedInstanceState, position);
        }
    }
}

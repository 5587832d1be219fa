/*
 * Demo screen for a list toolkit. A RecyclerView shows string items through a header/footer
 * wrapper, and a search box filters those items by prefix. Eight buttons add, remove or change
 * items, headers and footers, and a four-page ViewPager is paired with a circle indicator.
 * onCreate wires everything once. After that, item changes go through the CommonAdapter obtained
 * from headerFooterAdapter, while header and footer changes go to the wrapper itself. Scrolling
 * near the end shows a temporary footer and appends five items two seconds later.
 */
package com.quarinex.common.sample.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.R;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.component.view.banner.CircleIndicator;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import recycleradapter.CommonAdapter;

import recyclerfilter.AdapterFilter;

import recyclerholder.CommonViewHolder;

import recyclerlistener.FilterMatcher;
import recyclerlistener.OnItemClickListener;
import recyclerlistener.OnItemLongClickListener;

import recyclerscroll.LoadMoreScrollListener;

import recyclerwrapper.HeaderFooterWrapper;

import java.util.ArrayList;
import java.util.List;

public class SampleRecyclerActivity extends BSBaseActivity {

    /**
     * ButterKnife fills these fields in bind; onCreate uses them right after super.onCreate, so
     * binding must have happened by then.
     */
    @BindView(2131428596) // R.id.tbl_title
    TitleBarLayout tblTitle;
    @BindView(2131428408) // R.id.rv_content
    RecyclerView rvContent;
    @BindView(2131427694) // R.id.edt_search
    EditText edtSearch;
    @BindView(2131427887) // R.id.indicator
    CircleIndicator indicator;

    /**
     * This is the adapter actually attached to the RecyclerView; its getWrapperAdapter returns the
     * CommonAdapter that holds the items.
     */
    HeaderFooterWrapper headerFooterAdapter;
    /**
     * Shared counter for the labels of added items, headers and footers. Each use appends the
     * current value and then increments it, so the first click of any kind gets 0.
     */
    int clickCount = 0;

    @Override
    public ExBasePresenter createPresenter() {
        return createSamplePresenter();
    }

    protected BSBasePresenterImpl createSamplePresenter() {
        // Returns null, so this screen runs without a presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_sample;
    }

    @Override
    public void bind(Object view) {
        // Ignores its argument and binds this activity's annotated fields and click methods.
        ButterKnife.bind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tblTitle.setTitle("例子");


        // This local is the same CommonAdapter the wrapper holds, and the search watcher below
        // filters it directly.
        RecyclerView.Adapter adapter = createAdapter();

        headerFooterAdapter = new HeaderFooterWrapper(adapter);

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.addItemDecoration(new ListDividerDecoration());


        ViewPager viewPager = (ViewPager) findViewById(R.id.vp);
        viewPager.setAdapter(new SamplePagerAdapter());

        indicator.setViewPager(viewPager);
        indicator.setIndicatorMode(CircleIndicator.Mode.SCROLL);

        rvContent.setAdapter(headerFooterAdapter);
        // Each onLoadMore adds its own footer view. The Handler, created on the UI thread that
        // runs scroll callbacks, removes that same view after 2000 ms and then appends five items
        // labelled with indices 0 to 4.
        rvContent.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore(int lastVisibleItemPosition) {
                final View view = createHeaderView("加载更多");
                headerFooterAdapter.addFooterView(view);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        headerFooterAdapter.removeFooterView(view);
                        CommonAdapter wrapperAdapter =
                                (CommonAdapter) headerFooterAdapter.getWrapperAdapter();
                        ArrayList<String> dataList = new ArrayList<>();
                        for (int i = 0; i < 5; i++) {
                            dataList.add("下标：" + i);
                        }
                        wrapperAdapter.addItems( dataList);
                    }
                }, 2000);
            }
        });


        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // adapter is the effectively final local from above. Each edit filters by the
                // whole current text, and an empty box matches every item under the startsWith
                // matcher.
                if (adapter instanceof CommonAdapter) {
                    ((CommonAdapter) adapter).filter(s.toString());
                }
            }
        });


    }

    public RecyclerView.Adapter createAdapter() {
        // The list starts empty, so items appear only after load-more or the add buttons.
        CommonAdapter<String> adapter = new CommonAdapter<String>(R.layout.common_sample_item, newDataList()) {
            @Override
            public void bindItem(CommonViewHolder<String> vh, String item) {
                vh.setText(R.id.tv, item);
                vh.getView(R.id.btn).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showToast("Item Button Click :" + v);
                    }
                });
            }
        };

        AdapterFilter<String> filter = new AdapterFilter<>(adapter);
        filter.setMatcher(new FilterMatcher<String>() {
            @Override
            public boolean matches(String item, @Nullable CharSequence constraint) {
                // Case-sensitive prefix test: with constraint "Hea", an item "Header" matches but
                // "header" does not, and an empty constraint matches every item.
                return item.startsWith(constraint.toString());
            }
        });
        // The setters chain on the adapter, so the filter set at the end is attached to the same
        // adapter.
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(@Nullable View v, RecyclerView.Adapter adapter, String item, int position) {
                showToast("ItemClick position:" + position);
            }
        }).setOnItemLongClickListener(new OnItemLongClickListener<String>() {
            @Override
            public boolean onItemLongClick(@Nullable View v, RecyclerView.Adapter adapter, String item, int position) {
                showToast("ItemLongClick position:" + position);
                return true;
            }
        }).setFilter(filter);

        return adapter;
    }

    // add_one, add_all, remove, modify, add_header, remove_header, add_footer, remove_footer
    @OnClick({2131427373, 2131427370, 2131428312, 2131428138, 2131427372, 2131428314, 2131427371, 2131428313})
    public void onViewClicked(View view) {
        // Item operations go to the wrapped CommonAdapter, whose positions index its own item
        // list; header and footer operations go to the wrapper.
        CommonAdapter wrapperAdapter = (CommonAdapter) headerFooterAdapter.getWrapperAdapter();
        int id = view.getId();
        if (id == R.id.add_one) {
            wrapperAdapter.addItem(0, "添加Item" + clickCount++);
        } else if (id == R.id.add_all) {
            ArrayList<String> dataList = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                dataList.add("添加多个Item，下标：" + i);
            }
            wrapperAdapter.addItems(dataList);
        } else if (id == R.id.remove) {
            // With more than three items position 3 is removed, so five items lose the fourth;
            // with three or fewer, position 0 is removed.
            int count = wrapperAdapter.getItemCount() > 3 ? 3 : 0;
            wrapperAdapter.removeItem(count);
        } else if (id == R.id.modify) {
            // Replaces the item at position 3, the fourth item.
            wrapperAdapter.setItem(3, "修改Item");
        } else if (id == R.id.add_header) {
            headerFooterAdapter.addHeaderView(createHeaderView("Header : " + clickCount++));
        } else if (id == R.id.remove_header) {
            // Both remove buttons take the first header or footer, at index 0.
            headerFooterAdapter.removeHeader(0);
        } else if (id == R.id.add_footer) {
            headerFooterAdapter.addFooterView(createHeaderView("Footer : " + clickCount++));
        } else if (id == R.id.remove_footer) {
            headerFooterAdapter.removeFooter(0);
        }
    }

    private View createHeaderView(String text) {

        // Shared builder for headers, footers, the load-more footer and pager pages: a centred
        // TextView that is full width and 50 pixels tall.
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        return view;
    }

    private List<String> newDataList() {
        return new ArrayList<>();
    }

    /**
     * Draws a 1-pixel red line above every child except the one at position 0 of the
     * RecyclerView's adapter, which is the wrapper, so the first row gets no line.
     */
    private class ListDividerDecoration extends RecyclerView.ItemDecoration {
        private Paint dividerPaint = new Paint();
        /**
         * Starts at 0 and becomes 1 once getItemOffsets has seen a child other than position 0;
         * onDraw uses it as the line's thickness.
         */
        private float dividerHeight;

        public ListDividerDecoration() {
            dividerPaint.setAntiAlias(true);
            dividerPaint.setColor(Color.RED);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                return;
            }

            // Reserving 1 pixel at the top of the child leaves the gap that onDraw fills.
            outRect.top = 1;
            dividerHeight = 1;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);

                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    continue;
                }

                // The rectangle spans from dividerHeight above the child's top down to that top,
                // inside the parent's horizontal padding; a child at top 100 gets a line from 99
                // to 100.
                float dividerTop = view.getTop() - dividerHeight;
                float dividerLeft = parent.getPaddingLeft();
                float dividerBottom = view.getTop();
                float dividerRight = parent.getWidth() - parent.getPaddingRight();

                c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, dividerPaint);
            }
        }
    }


    public class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity test is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageView = createHeaderView("ceshi "+position);
            // Multiplying gives six digits for all four pages: position 0 gives "#123456" and
            // position 3 gives "#493824", so parseColor accepts each one.
            String color="#"+(position+1)*123456;
            imageView.setBackgroundColor(Color.parseColor(color));
            container.addView(imageView);

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


}

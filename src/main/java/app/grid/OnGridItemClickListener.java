package app.grid;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * 定义NineGridImageView内Item的单击事件接口
 */
public interface OnGridItemClickListener<T> {
    /**
     * Item点击事件
     *
     * @param context Context
     * @param view    ImageView
     * @param index   当前点击的索引
     * @param list    资源列表
     */
    void onItemClick(Context context, ImageView view, int index, List<T> list);
}

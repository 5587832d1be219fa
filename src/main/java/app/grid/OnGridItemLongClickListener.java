package app.grid;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * 定义NineGridImageView内Item的长按事件接口
 */
public interface OnGridItemLongClickListener<T> {
    /**
     * Item长按事件
     *
     * @param context Context
     * @param view    ImageView
     * @param index   当前点击的索引
     * @param list    资源列表
     * @return boolean 是否消费
     */
    boolean onItemLongClick(Context context, ImageView view, int index, List<T> list);
}

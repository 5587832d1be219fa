/*
 * Backs a BaseAdapter with one list created in the constructor: the add, insert, set and clear
 * methods edit that list, and getCount and getItem read it, so subclasses only build the views.
 * None of these methods calls notifyDataSetChanged, so callers must do that after changing the
 * data.
 */
package adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataAdapter<T> extends BaseAdapter {

    public List<T> dataList;

    public DataAdapter() {
        dataList = new ArrayList<>();
    }

    /**
     * 添加一组
     *
     * @param dataList 数据源
     */
    public void addAll(List<T> dataList) {
        if (dataList == null) {
            return;
        }
        this.dataList.addAll(dataList);
    }

    /**
     * 插入
     *
     * @param index 指定位置
     * @param item  对象
     */
    public void insert(int index, T item) {
        if (item == null) {
            return;
        }
        // The index must be from 0 to the current size; List.add throws IndexOutOfBoundsException
        // otherwise.
        this.dataList.add(index, item);
    }

    /**
     * 添加一个
     *
     * @param item 对象
     */
    public void add(T item) {
        if (item == null) {
            return;
        }
        this.dataList.add(item);
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        this.dataList.clear();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public T getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an item's id shifts when items are inserted before it.
        return i;
    }

    @Override
    public boolean isEmpty() {
        return dataList == null ? true : dataList.isEmpty();
    }

    /**
     * 更新整个list
     *
     * @param newList newList
     */
    public void setDataList(List<T> newList) {
        if (newList == null) {
            return;
        }
        // A null list leaves the current data unchanged; otherwise the contents are replaced in
        // place, so a reference taken from getDataList stays valid.
        this.dataList.clear();
        this.dataList.addAll(newList);
    }
}

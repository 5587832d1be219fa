package app.photo;

/**
 * 偏移事件接口
 */
public interface OnOffsetListener {
    /**
     * offset
     *
     * @param vx 垂直偏移量
     * @param hy 水平偏移量
     */
    void onOffset(float vx, float hy);
}

package com.quarinex.template.v3.core.auchor;

/**
 * anchor点击之后，需要显示当前anchor title的一个view，需要做anchor的显示
 * 锚点修改回调
 */
public interface IAnchorListener {
    /**
     * 获取ViewHolder 当前正在显示的anchor
     */
    String getCurrentAnchor();

    /**
     * 设置 通过ViewHolder 当前正在显示的anchor
     */
    void setCurrentAnchor(String anchor);
}

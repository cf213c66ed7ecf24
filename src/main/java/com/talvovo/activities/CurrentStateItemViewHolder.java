package com.talvovo.activities;

import android.widget.TextView;

/**
 * 渲染每个检测和描述项的容器
 */
class CurrentStateItemViewHolder {

    /**
     * 检测项/描述项名称
     */
    public TextView nameView;

    /**
     * 检测项/描述项值
     */
    public TextView valueView;

    /**
     * 检测项/描述项值
     */
    public TextView extraView;

}

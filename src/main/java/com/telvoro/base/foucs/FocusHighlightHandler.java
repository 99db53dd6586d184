package com.telvoro.base.foucs;

import android.view.View;

/**
 * 用于单个View控件的焦点管理
 */
interface FocusHighlightHandler {

    /**
     * 处理控件初始化
     * @param view 控件view
     */
    void onInitializeView(View view);

    /**
     * 处理控件获取焦点和失去焦点的效果
     * @param view     控件view
     * @param hasFocus 获取焦点或失去焦点
     */
    void onItemFocused(View view, boolean hasFocus);
}

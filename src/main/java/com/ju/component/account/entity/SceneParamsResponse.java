/*
 * Gives a scene's open or closed state through resultCode and carries an array of page parameters.
 * Each parameter holds one background image string.
 */
package com.ju.component.account.entity;

import java.io.Serializable;

public class SceneParamsResponse implements Serializable {
    /**
     * resultCode=0 该场景值是在开启状态,1：关闭状态
     */
    public int resultCode;

    public PageParams[] pageParams;

    public static class PageParams implements Serializable {
        /**
         * 根据resultCode=0
         * 闪屏背景图
         */
        public String bgPic;
    }
}

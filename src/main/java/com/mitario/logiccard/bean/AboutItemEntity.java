/*
 * Holds one display label and supplies a fixed list of four labels for an item list.
 */
package com.mitario.logiccard.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AboutItemEntity {
    private String itemName;

    public AboutItemEntity(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }


    public static List<AboutItemEntity> getItemList() {
        AboutItemEntity[] itemEntities = new AboutItemEntity[]{
                new AboutItemEntity("账号"),
                new AboutItemEntity("学情报告"),
                new AboutItemEntity("管控设置"),
                new AboutItemEntity("关于我们"),
        };

        // Wraps the array in a new ArrayList so callers get a resizable list, not the fixed-size
        // view that Arrays.asList returns.
        return new ArrayList<>(Arrays.asList(itemEntities));
    }
}

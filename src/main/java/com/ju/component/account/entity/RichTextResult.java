/*
 * Holds a result code and a list of rich-content entries, each of which pairs a scene code with a
 * content string.
 */
package com.ju.component.account.entity;

import java.io.Serializable;
import java.util.List;

public class RichTextResult implements Serializable {

    public int resultCode;

    public List<RichContentsEntity> richContents;

    public static class RichContentsEntity{
        public String sceneCode;
        public String content;
    }
}

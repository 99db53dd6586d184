/*
 * Read-only holder of rich text results: a result code and a list of records, each pairing a scene
 * code with HTML content, with getters only.
 */
package com.ju.component.rights.gamesdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Rich text reply of layoutApi/getRichText; richContents may be null.
 */
public class RichTextInfo implements Serializable {
    private int resultCode;
    private List<RichContent> richContents;

    public int getResultCode() {
        return resultCode;
    }

    public List<RichContent> getRichContents() {
        return richContents;
    }

    /**
     * One text of a scene; content is HTML.
     */
    public static class RichContent implements Serializable {
        /**
         * Nothing here makes sceneCode unique, so two entries in richContents may share one.
         */
        private String sceneCode;
        private String content;

        public String getSceneCode() {
            return sceneCode;
        }

        public String getContent() {
            return content;
        }
    }
}

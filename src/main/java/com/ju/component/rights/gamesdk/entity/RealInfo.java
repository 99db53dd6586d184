/*
 * Read-only holder of a real-name query result: a result code and a list of records, each with a
 * certificate number and an age. With no setters, values arrive only through reflection, as a
 * deserializer sets them.
 */
package com.ju.component.rights.gamesdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Real-name reply of /vip/1.0/profile/real/info; realList is empty or null when the user has no
 * record.
 */
public class RealInfo implements Serializable {
    private int resultCode;
    private List<RealBean> realList;

    public int getResultCode() {
        return resultCode;
    }

    public List<RealBean> getRealList() {
        return realList;
    }

    /**
     * One real-name record; certNo is empty when the user is not certified.
     */
    public static class RealBean implements Serializable {
        private String certNo;
        /**
         * age is a primitive int, so a record without one reads as 0, the same as an age of zero.
         */
        private int age;

        public String getCertNo() {
            return certNo;
        }

        public int getAge() {
            return age;
        }
    }
}

/*
 * Adds a list of past-login HistoryInfo entries to BaseJsonReply. toString prints only that list
 * and no inherited state.
 */
package com.ju.component.account.entity;

import java.io.Serializable;
import java.util.List;

public class HistoryResponse extends BaseJsonReply implements Serializable{

    public List<HistoryInfo> loginList;

    @Override
    public String toString() {
        return "HistoryResponse{" +
                "loginList=" + loginList +
                '}';
    }
}

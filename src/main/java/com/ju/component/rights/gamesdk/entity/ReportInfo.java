/*
 * Serializable reply to an event report; detail is an untyped Object, so callers must check its
 * runtime type.
 */
package com.ju.component.rights.gamesdk.entity;

import java.io.Serializable;

public class ReportInfo implements Serializable {
    public String status; // 回包状态
    public int count; // 条数
    public String code; // 返回码
    public String message; // 返回信息
    public Object detail; // 缺失字段

}

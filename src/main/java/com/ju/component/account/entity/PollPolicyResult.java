/*
 * Adds four integer polling parameters to BaseJsonReply. Each one stays 0 unless it is set.
 */
package com.ju.component.account.entity;

public class PollPolicyResult extends BaseJsonReply {
    private static final long serialVersionUID = -2939270247929752524L;

    public int delay;

    public int maxTimes;

    public int interval;

    public int maxQueryMinutes;

}

/*
 * Stores an app key, a byte payload and an int policy given to the three-argument constructor; the
 * no-argument one leaves them null and zero, and toString prints only the key and policy.
 */
package com.ju.lib.datareport;

/**
 * The last strategy received for an app key: its decoded XML and policy sequence.
 */
class StrategyBean {
    private long id;
    private String app_key;
    private byte[] content;
    private int policy;

    StrategyBean() {
    }

    public StrategyBean(String app_key, byte[] content, int policy) {
        this.app_key = app_key;
        this.content = content;
        this.policy = policy;
    }

    public byte[] getContent() {
        return content;
    }

    public int getPolicy() {
        return policy;
    }

    @Override
    public String toString() {
        return "StrategyBean{app_key=" + app_key + ", policy=" + policy + "}";
    }
}

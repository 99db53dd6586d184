/*
 * Holds one parsed report policy: three per-type settings, flags for zipping and encryption, the
 * allowed event codes and extra key/value pairs. Each TypeStrategy carries whether its type is
 * sent, its upload URL, how many seconds a row may wait and how many rows go in one upload.
 * CloseTypeStrategy.INSTANCE is the shared value for a type that is never sent. Fields are filled
 * through setters after construction, so the three type strategies stay null until they are set.
 */
package com.ju.lib.datareport;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Report strategy of one app key: per type (exception, debug, business) whether it is sent, where,
 * how long rows may wait and how many go in one upload; the event codes allowed; whether uploads
 * are zipped and encrypted.
 */
class Strategy {
    /**
     * resultCode and netType are only written and printed in toString; nothing in this class reads
     * them otherwise.
     */
    private int resultCode;
    private int netType;
    private int policySeq;
    private boolean encrypt;
    private boolean compress;
    private TypeStrategy businessStrategy;
    private TypeStrategy debugStrategy;
    private TypeStrategy exceptionStrategy;
    /**
     * These start empty rather than null, so callers can iterate them before setTags or setExt is
     * called; a setter given null stores null.
     */
    private Set<String> tags = Collections.emptySet();
    private Map<String, String> ext = Collections.emptyMap();

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public int getPolicySeq() {
        return policySeq;
    }

    public void setPolicySeq(int policySeq) {
        this.policySeq = policySeq;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public boolean isCompress() {
        return compress;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public TypeStrategy getBusinessStrategy() {
        return businessStrategy;
    }

    public void setBusinessStrategy(TypeStrategy businessStrategy) {
        this.businessStrategy = businessStrategy;
    }

    public TypeStrategy getDebugStrategy() {
        return debugStrategy;
    }

    public void setDebugStrategy(TypeStrategy debugStrategy) {
        this.debugStrategy = debugStrategy;
    }

    public TypeStrategy getExceptionStrategy() {
        return exceptionStrategy;
    }

    public void setExceptionStrategy(TypeStrategy exceptionStrategy) {
        this.exceptionStrategy = exceptionStrategy;
    }

    public Set<String> getTags() {
        return tags;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    @Override
    public String toString() {
        return "Strategy{resultCode=" + resultCode + ", netType=" + netType + ", policySeq=" + policySeq
                + ", encrypt=" + encrypt + ", compress=" + compress + ", business=" + businessStrategy
                + ", debug=" + debugStrategy + ", exception=" + exceptionStrategy + ", tags=" + tags
                + ", ext=" + ext + "}";
    }

    /**
     * Immutable once built. For example, TypeStrategy(true, url, 600, 50) sends its type, lets
     * rows wait up to ten minutes and puts 50 rows in one upload.
     */
    static class TypeStrategy {
        private final boolean status;
        private final String url;
        private final long duration;
        private final int fileSize;

        /**
         * @param duration seconds a row may wait before its upload
         * @param fileSize rows in one upload
         */
        TypeStrategy(boolean status, String url, long duration, int fileSize) {
            this.status = status;
            this.url = url;
            this.duration = duration;
            this.fileSize = fileSize;
        }

        public boolean isStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        public long getDuration() {
            return duration;
        }

        public int getFileSize() {
            return fileSize;
        }

        @Override
        public String toString() {
            return "{status=" + status + ", url=" + url + ", duration=" + duration + ", fileSize=" + fileSize + "}";
        }
    }

    /**
     * A type that is not sent.
     */
    static class CloseTypeStrategy extends TypeStrategy {
        /**
         * One shared instance with status false, no URL and zero duration and size; the private
         * constructor keeps it the only CloseTypeStrategy.
         */
        static final CloseTypeStrategy INSTANCE = new CloseTypeStrategy();

        private CloseTypeStrategy() {
            super(false, null, 0, 0);
        }
    }
}

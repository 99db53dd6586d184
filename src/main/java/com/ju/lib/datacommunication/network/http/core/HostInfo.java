/*
 * Holds one host's resolved IPs with the ttl and the client time stamp of the answer, and works
 * out from these when the answer has expired. It is made only through Builder, which copies the IP
 * lists into unmodifiable lists, so a HostInfo never changes after build.
 */
package com.ju.lib.datacommunication.network.http.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * IPs of one host from HTTP DNS: ttl in seconds, counted from the client time stamp
 * (SystemClock.elapsedRealtime, milliseconds).
 */
public class HostInfo {

    private final String mHostName;
    private final long mTtl;
    private final long mTimeStamp;
    private final List<String> mIps;
    private final List<String> mProxyIps;

    private HostInfo(Builder builder) {
        mHostName = builder.hostName;
        mTtl = builder.ttl;
        mTimeStamp = builder.timeStamp;
        mIps = Collections.unmodifiableList(new ArrayList<>(builder.ips));
        mProxyIps = Collections.unmodifiableList(new ArrayList<>(builder.proxyIps));
    }

    public String getHostName() {
        return mHostName;
    }

    public long getTtl() {
        return mTtl;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public List<String> getIps() {
        return mIps;
    }

    public List<String> getProxyIps() {
        return mProxyIps;
    }

    public boolean isExpired(long elapsedRealtime) {
        // ttl is in seconds and the stamp in milliseconds, hence the factor 1000. With ttl 60 and
        // stamp 1000, the entry is expired from elapsedRealtime 61000 on; a ttl of 0 makes it
        // expire at once.
        return elapsedRealtime - mTimeStamp >= mTtl * 1000;
    }

    @Override
    public String toString() {
        return "HostInfo{" + mHostName + ", ttl=" + mTtl + ", ips=" + mIps + "}";
    }

    public static class Builder {
        private String hostName;
        private long ttl;
        private long timeStamp;
        private final List<String> ips = new ArrayList<>();
        private final List<String> proxyIps = new ArrayList<>();

        public Builder setHostName(String hostName) {
            this.hostName = hostName;
            return this;
        }

        public Builder setTtl(long ttl) {
            this.ttl = ttl;
            return this;
        }

        public Builder setClientTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder addIps(Set<String> ips) {
            // Sets are appended, so repeated addIps calls add up, and the order follows each set's
            // iteration order.
            this.ips.addAll(ips);
            return this;
        }

        public Builder addProxyIps(Set<String> ips) {
            this.proxyIps.addAll(ips);
            return this;
        }

        public HostInfo build() {
            return new HostInfo(this);
        }
    }
}

/*
 * Receives the raw response text when a monitored live check fails.
 */
package tv.newtv.ottsdk.module;

public interface OnLiveStreamCheckListener {
    void onError(String toString);
}

/*
 * Package-private holder of five strings (status, liveStreamId, auditor, updateDate, reason), all
 * set only by its constructor.
 */
package tv.newtv.ottsdk.module;

class CheckStateBean {
    String status;
    String liveStreamId;
    String auditor;
    String updateDate;
    String reason;

    public CheckStateBean(String status, String liveStreamId, String auditor, String updateDate, String reason) {
        this.status = status;
        this.liveStreamId = liveStreamId;
        this.auditor = auditor;
        this.updateDate = updateDate;
        this.reason = reason;
    }
}

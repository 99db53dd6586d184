/*
 * Checked exception that carries an optional numeric result code next to its message, and retCode
 * stays 0 unless the two-argument constructor is used.
 */
package tv.newtv.ottsdk.common;

public class NTException extends Exception {
    private int retCode;
    private String msgDes;

    public NTException() {

    }
    public NTException(String message) {
        super(message);
        msgDes = message;
    }

    public NTException(int retCode, String message) {
        // For example, a message of "timeout" with code -3 gives getMessage "timeout (-3)", while
        // msgDes keeps the bare "timeout".
        super(message + " ("+ retCode +")");
        this.retCode = retCode;
        msgDes = message;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getMsgDes() {
        return msgDes;
    }
}

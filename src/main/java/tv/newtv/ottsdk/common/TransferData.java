/*
 * Carries a string result out of native code, which the caller reads back through getResult.
 */
package tv.newtv.ottsdk.common;

/**
 * Holder a native call writes its answer into: the native side sets the field "result" by name
 * through JNI, so keep the class and field names as they are. The result stays null when the
 * native side writes nothing.
 */
public class TransferData {

    /**
     * There is no setter, so only native code fills it.
     */
    private String result;

    public String getResult() {
        return result;
    }
}

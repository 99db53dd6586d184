/*
 * Holds one error message string, set by the constructor.
 */
package tv.newtv.ottsdk.module;

public class CheckErrorBean {
    String message;

    public CheckErrorBean(String message) {
        this.message = message;
    }
}

/*
 * InvocationHandler that calls a wrapped target reflectively. When that call throws, it reloads
 * the native library "newtvsdk" with ReLinker and retries the call once. The calling thread polls
 * a shared two-slot array every 100 ms until the ReLinker listener reports success or failure, so
 * the proxied call blocks for the whole reload. When the reload or the retry fails, the
 * placeholder result is adapted to the method's return type before returning.
 */
package tv.newtv.ottsdk.common;

import android.content.Context;
import android.util.Log;

import com.getkeepsafe.relinker.ReLinker;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class NativeApiRelinkInterceptor implements InvocationHandler {

    private Object mTarget;
    private Context mContext;
    private String TAG = "newtvsdk";

    public NativeApiRelinkInterceptor(Object mTarget, Context mContext) {
        this.mTarget = mTarget;
        this.mContext = mContext;
    }

    /**
     * Routes ReLinker's own progress messages to logcat under the ReLinker tag.
     */
    private ReLinker.Logger logcatLogger = new ReLinker.Logger() {
        @Override
        public void log(String message) {
            Log.d("ReLinker", message);
        }
    };

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) {
        // result[0]: call result, result[1]: 1 while the reload is still pending
        final Object[] result = {1, 1};
        try {
            // Any exception from the target triggers the reload path, including the
            // InvocationTargetException that wraps an UnsatisfiedLinkError.
            result[0] = method.invoke(mTarget, args);
        } catch (Exception e) {
            Log.d(TAG, "NativeApiRelinkInterceptor: need reload so");
            ReLinker.log(logcatLogger).loadLibrary(mContext, "newtvsdk", new ReLinker.LoadListener() {
                @Override
                public void success() {
                    try {
                        result[0] = method.invoke(mTarget, args);
                        result[1] = 0;
                        Log.d(TAG, "NativeApiRelinkInterceptor: reload so success");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        Log.d(TAG, "NativeApiRelinkInterceptor: reload so success,proxy invoke failed");
                        result[1] = 0;
                    }
                }

                @Override
                public void failure(Throwable t) {
                    Log.d(TAG, "NativeApiRelinkInterceptor: reload so failed");
                    result[1] = 0;
                }
            });
            // Both listener callbacks clear result[1], so the wait ends on success or failure
            // alike, while an interrupt only prints a stack trace and polling continues.
            while (result[1].equals(1)) {
                try {
                    Thread.sleep(100);
                    Log.d(TAG, "NativeApiRelinkInterceptor: wait relink/proxy result");
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
            Log.d(TAG, "NativeApiRelinkInterceptor: get relink/proxy result");
        }
        // A fallback Integer 1 that does not match the declared return type is replaced by false for
        // boolean or null for reference types.
        return matchReturnType(method.getReturnType(), result[0]);
    }

    /**
     * Primitive types other than boolean keep the value as is, so an int method whose reload or
     * retry failed returns the placeholder 1.
     */
    private static Object matchReturnType(Class<?> type, Object value) {
        if (type == boolean.class) {
            return value instanceof Boolean ? value : false;
        }
        if (!type.isPrimitive()) {
            return type.isInstance(value) ? value : null;
        }
        return value;
    }
}

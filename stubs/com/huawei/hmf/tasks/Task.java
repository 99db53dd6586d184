// Stand-in for com.huawei.hmf.tasks.Task of Huawei HMS Core (not served by Maven Central): the result of
// an HMS call, which finishes on the main thread and then calls its listeners there.
package com.huawei.hmf.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<OnSuccessListener<TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    /** Stand-in helper: a task that finishes on the main looper with the result, or fails with exception. */
    public static <T> Task<T> finishOnMainLooper(T result, Exception exception) {
        Task<T> task = new Task<>();
        new Handler(Looper.getMainLooper()).post(() -> task.finish(result, exception));
        return task;
    }

    /** Stand-in helper: a task that has already finished, as the intent parsers return it. */
    public static <T> Task<T> finished(T result, Exception exception) {
        Task<T> task = new Task<>();
        task.finish(result, exception);
        return task;
    }

    private void finish(TResult result, Exception exception) {
        List<OnSuccessListener<TResult>> onSuccess;
        List<OnFailureListener> onFailure;
        synchronized (this) {
            this.complete = true;
            this.result = result;
            this.exception = exception;
            onSuccess = new ArrayList<>(successListeners);
            onFailure = new ArrayList<>(failureListeners);
            successListeners.clear();
            failureListeners.clear();
        }
        if (exception == null) {
            for (OnSuccessListener<TResult> listener : onSuccess) listener.onSuccess(result);
        } else {
            for (OnFailureListener listener : onFailure) listener.onFailure(exception);
        }
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        synchronized (this) {
            if (!complete) {
                successListeners.add(listener);
                return this;
            }
        }
        if (exception == null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        }
        return this;
    }

    /**
     * The activity is ignored, so the listener is never removed when the activity stops, as the
     * library's activity-scoped listeners are.
     */
    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<TResult> listener) {
        return addOnSuccessListener(listener);
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        synchronized (this) {
            if (!complete) {
                failureListeners.add(listener);
                return this;
            }
        }
        if (exception != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(exception));
        }
        return this;
    }

    /**
     * The same holds here: the activity does not scope the listener.
     */
    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return addOnFailureListener(listener);
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}

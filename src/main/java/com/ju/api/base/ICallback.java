/*
 * Generic two-method callback: a typed result on success, or an int code and text on failure.
 */
package com.ju.api.base;

/**
 * Result of an asynchronous SDK call.
 */
public interface ICallback<T> {

    void onSuccess(T data);

    void onFailure(int errorType, String description);
}

/*
 * Fail and error each carry a message; success carries an untyped result.
 */
package com.zenlatia.sowar.model.callback;

public interface ResponseCallback {
    void onFail(String message);
    void onError(String message);
    void onSuccess(Object object);
}

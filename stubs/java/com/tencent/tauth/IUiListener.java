/*
 * Stand-in for QQ's SDK (com.tencent.tauth), which can't be had here: the sign-in callback.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

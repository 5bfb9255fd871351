/*
 * Stand-in for QQ's SDK (com.tencent.tauth): the error handed to IUiListener.onError.
 */
package com.tencent.tauth;

public class UiError {
}

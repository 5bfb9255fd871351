/*
 * Names the server transaction that PayRequestHelper.sendRequest is asked to perform.
 */
package com.zenbevio.secure.task;

/**
 * 支付服务端的交易类型
 */
public enum TransType {

	TRANS_PAY_CONFIRM,

	TRANS_SIGN_QUERY,

	TRANS_CARDNO_CHECK,

	TRANS_CARD_SELECT,

	TRANS_BANKCARD_SIGN_PAY,

	TRANS_BANKCARD_REMOVE
}

/*
 * Base for requests to the payment server. It shows the loading dialog with the given message
 * before running, then turns the reply into a success call or a failure call. A null reply becomes
 * a made-up 1010 network-timeout reply, so subclasses always get a JSON object.
 */
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访问支付服务端的任务：执行时显示等待框，按返回码分发结果
 */
public abstract class NetworkTask extends BackgroundTask {

	/**
	 * 等待框的编号
	 */
	public static final int LOADING = 3;

	protected Context context;

	private String message;

	public NetworkTask(Context context, int message) {
		// This overload reads the message text from string resources by its id.
		this(context, context.getString(message));
	}

	public NetworkTask(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	protected void onPreExecute() {
		LoadingDialog.get(LOADING).show(context, message);
	}

	@Override
	protected void onPostExecute(Object result) {
		onPostExecute((JSONObject) result);
	}

	/**
	 * 0000 为交易成功，其余返回码交给 onPayCallback；没有返回报文按网络超时处理
	 */
	protected void onPostExecute(JSONObject ret) {
		LoadingDialog.get(LOADING).dismiss();
		if (ret == null) {
			ret = new JSONObject();
			try {
				// The made-up reply goes through the same code check below, so it reaches
				// onPayCallback with code 1010.
				ret.put("ret_code", ResultCode.NETWORK_CONN_TIMEOUT.code);
				ret.put("ret_msg", "网络连接超时");
			} catch (JSONException e) {
				// do nothing
			}
		}
		// A missing ret_code becomes an empty string, which does not equal 0000 and is handled as
		// a failure.
		String code = ret.optString("ret_code", "");
		if (ResultCode.SUCCESS.code.equals(code)) {
			onTradeSuccess(ret);
		} else {
			onPayCallback(ret, code, ret.optString("ret_msg", ""));
		}
	}

	/**
	 * 交易未成功，默认提示服务端的消息
	 */
	public void onPayCallback(JSONObject ret, String code, String msg) {
		SecureUtils.showToast(context, msg, 0);
	}

	public abstract void onTradeSuccess(JSONObject ret);
}

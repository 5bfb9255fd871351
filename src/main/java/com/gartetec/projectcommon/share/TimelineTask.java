/*
 * Downloads the optional thumbnail off the main thread, then shares the web page to the WeChat
 * timeline. doInBackground fetches imagePath as bytes, or yields null when it is empty or the
 * fetch fails. onPostExecute runs on the main thread and passes that result to send. send builds a
 * WxTimelineSender and sets its title and compressed thumbnail before sending.
 */
package com.gartetec.projectcommon.share;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.gartetec.androidcommon.io.IoUtils;
import com.gartetec.projectcommon.share.sender.wechat.WxTimelineSender;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

class TimelineTask extends AsyncTask<Void, Void, byte[]> {

    final TimelineClickListener listener;

    TimelineTask(TimelineClickListener listener) {
        this.listener = listener;
    }

    /**
     * 图片不重要，没有image可以不分享
     */
    @Override
    protected byte[] doInBackground(Void... params) {
        // 判断图片地址是否为空
        byte[] bs = null;
        // An empty or null imagePath skips the network entirely and the share goes on without a
        // thumbnail.
        if (!TextUtils.isEmpty(listener.params.imagePath)) {
            try {
                URL url = new URL(listener.params.imagePath);
                URLConnection conn = url.openConnection();
                InputStream inputStream = conn.getInputStream();
                bs = IoUtils.readToByteArray(inputStream);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null on a missing path, a malformed URL or any IOException; the exceptions are only
        // printed, so sharing still continues.
        return bs;
    }

    /**
     * Runs on the main thread via onPostExecute; the title and thumbnail must be set before
     * sender.send, because the request is built inside send.
     */
    protected void send(byte[] data) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = listener.params.shareUrl;
        // 创建微信分享对象，发送至朋友圈
        WxTimelineSender sender = new WxTimelineSender(listener.activity, webpageObject);
        // 分享标题
        sender.setTitle(listener.params.title);
        // 设置缩略图
        if (data != null && data.length > 0) {
            // Only non-empty downloads become a thumbnail; a null result leaves thumbData unset.
            sender.setThumbData(ShareHelper.compressThumbnail(data));
        }
        sender.send();
    }

    @Override
    protected void onPostExecute(byte[] values) {
        send(values);
    }
}

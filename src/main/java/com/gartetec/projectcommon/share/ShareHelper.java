/*
 * Opens the bottom share popup and shrinks downloaded images into share thumbnails.
 * showShareDialog inflates the share layout and shows it at the bottom of the activity. It then
 * hands the same popup, activity and ShareParams to the friend, timeline and cancel listeners.
 * Each of those listeners dismisses the popup when clicked. The two share listeners start
 * background tasks that later call compressThumbnail on the downloaded image bytes.
 */
package com.gartetec.projectcommon.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.IdRes;
import com.gartetec.projectcommon.LayoutResources;
import com.gartetec.projectcommon.popup.BottomSlidePopup;

import java.io.ByteArrayOutputStream;

public class ShareHelper {

    private static Handler handler = new Handler();

    /**
     * 弹出底部分享方式（微信）
     *
     * @param activity  当前Activity
     * @param resId 弹出窗口所依附的viewId
     * @param params 分享所需的参数 {@link ShareParams}
     */
    public static void showShareDialog(final BaseActivity activity, int resId, ShareParams params) {
        // Inflated with a null parent, so the layout's root attributes are not applied against any
        // container; the popup then takes the view as its content.
        final View inflate = LayoutInflater.from(activity).inflate(LayoutResources.layout_share, null);
        final BottomSlidePopup shareDialog = new BottomSlidePopup(activity);
        shareDialog.setContentView(inflate);
        // The popup is anchored to the view found by resId in the activity, so resId must exist in
        // the current content view.
        shareDialog.showAtBottom(activity, activity.findViewById(resId));

        // Listeners are bound after showing; each click listener receives the popup so it can
        // dismiss it before acting.
        inflate.findViewById(IdRes.tv_wx_friend).setOnClickListener(new WxFriendClickListener(shareDialog, activity, params));
        // 点击微信朋友圈
        inflate.findViewById(IdRes.tv_wx_timeline).setOnClickListener(new TimelineClickListener( shareDialog, activity, params));
        inflate.findViewById(IdRes.btn_cancel).setOnClickListener(new CancelClickListener(shareDialog));
    }

    /**
     * 压缩分享时的缩略图
     */
    public static byte[] compressThumbnail(byte[] data) {
        // data must be a decodable image; BitmapFactory.decodeByteArray returns null otherwise and
        // the width read below would fail.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = 100;
        int newHeight = 100;
        // Each axis is scaled on its own to exactly 100 pixels, so aspect ratio is not kept: a
        // 400x200 image gives scales 0.25 and 0.5, both ending at 100x100.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output bytes.
        resizeBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

}

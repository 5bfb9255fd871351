/*
 * Base type for share senders, holding the Context that subclasses use for toasts and API setup.
 */
package com.gartetec.projectcommon.share.sender;

import android.content.Context;

public abstract class ShareSender {

    protected Context context;

    public ShareSender(Context context) {
        this.context = context;
    }

}

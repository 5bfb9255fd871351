/*
 * Runs one signed JSON POST to a WebService on a worker thread and turns the reply into a
 * SuccessContent or a published ErrorContent. A caller builds the task from a Context, activity or
 * fragment, may chain withLoadingDialog and withPullType, then calls startRequest. onPreExecute
 * shows the dialog. doInBackground wraps and signs the body and passes it to handleHttpPost, which
 * uses the service's cache-control string to decide whether the disk cache answers. The top-level
 * header.rspCode decides success; other outcomes become LOGIC_ERROR, JSON_ERROR or NETWORK_ERROR,
 * and onError toasts and dismisses the dialog. cancel closes the live connection from a separate
 * thread.
 */
package com.gartetec.projectcommon.webservice.threadtask;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.gartetec.androidcommon.AppConfig;
import com.gartetec.androidcommon.io.IoUtils;
import com.gartetec.androidcommon.httpclient.HttpClient;
import com.gartetec.androidcommon.httpclient.body.JsonBody;
import com.gartetec.androidcommon.httpclient.httpcache.HttpPostCache;
import com.gartetec.androidcommon.httpclient.httpcache.PostCacheContent;
import com.gartetec.androidcommon.httpclient.request.BaseRequest;
import com.gartetec.androidcommon.httpclient.request.PostRequest;
import com.gartetec.androidcommon.task.TrackedTask;
import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.androidcommon.utils.DeviceUtils;
import com.gartetec.androidcommon.utils.Logger;
import com.gartetec.androidcommon.utils.SignUtils;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.BaseFragment;
import com.gartetec.projectcommon.StringIds;
import com.gartetec.projectcommon.dialog.LoadingDialog;
import com.gartetec.projectcommon.pullableview.PullType;
import com.gartetec.projectcommon.webservice.ErrorType;
import com.gartetec.projectcommon.webservice.JsonUtils;
import com.gartetec.projectcommon.webservice.NetworkException;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.request.PageReqBody;
import com.gartetec.projectcommon.webservice.request.Request;
import com.gartetec.projectcommon.webservice.response.Header;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Type arguments: no params or progress, ErrorContent as the value given to publishError, and
 * SuccessContent as the result of doInBackground.
 */
public class HttpTask extends TrackedTask<Void, Void, ErrorContent, SuccessContent> {

    private static final String TAG = "HttpTask";

    /** 是否直接读取的缓存 */
    private boolean mIsCachedResponse = false;

    /**
     * Changed only by withPullType; it stays NONE unless a pull gesture started the request.
     */
    private PullType mPullType = PullType.NONE;

    private Context mContext;
    private Object mReqBody;
    private WebService mWebService;

    private FragmentManager mFragmentManager;
    /**
     * Created by withLoadingDialog; while it is null, onPreExecute shows nothing and
     * dismissLoadingDialog does nothing.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Sets no tracker and no FragmentManager, so withLoadingDialog throws for tasks built this
     * way.
     */
    public HttpTask(Context context, WebService webService, Object reqBody) {
        mContext = context;
        mWebService = webService;
        mReqBody = reqBody;
    }

    public <T extends BaseActivity> HttpTask(T activity, WebService webService, Object reqBody) {
        super(activity.getTracker());
        mFragmentManager = activity.getSupportFragmentManager();
        // Keeps the application context rather than the activity, for toasts, the cache and the
        // request wrapper.
        mContext = activity.getApplicationContext();
        mWebService = webService;
        mReqBody = reqBody;
    }

    /**
     * Same as the Object overload; the map becomes the request body and is serialized with the
     * Request wrapper.
     */
    public <T extends BaseActivity> HttpTask(T activity, WebService webService, Map<String, String> reqBody) {
        super(activity.getTracker());
        mFragmentManager = activity.getSupportFragmentManager();
        mContext = activity.getApplicationContext();
        this.mWebService = webService;
        this.mReqBody = reqBody;
    }

    public <T extends BaseFragment> HttpTask(T fragment, WebService webService, Object reqBody) {
        super(fragment.getTracker());
        // Throws when the fragment has no BaseActivity, because the context is taken from that
        // activity.
        if (fragment.getBaseActivity() == null) {
            throw new RuntimeException("Fragment is not initialized for " + fragment.toString());
        }
        mFragmentManager = fragment.getFragmentManager();
        mContext = fragment.getBaseActivity().getApplicationContext();
        mWebService = webService;
        mReqBody = reqBody;
    }

    /**
     * Volatile because cancel reads and clears it on its own thread while doInBackground assigns
     * it.
     */
    volatile HttpURLConnection mConnection;
    /**
     * Stream of the current response; doInBackground closes it in its finally block whatever the
     * outcome.
     */
    private InputStream mInputStream;

    @Override
    public void cancel(boolean mayInterruptIfRunning) {
        super.cancel(mayInterruptIfRunning);
        // disconnect on a worker thread
        new Thread() {

            @Override
            public void run() {
                if (mConnection != null) {
                    mConnection.disconnect();
                    // Cleared so that a later cancel finds nothing to disconnect.
                    mConnection = null;
                }
            }
        }.start();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected SuccessContent doInBackground(Void... params) {

        // In debug builds a missing input throws; otherwise it is reported as a JSON_ERROR with an
        // empty body and no header.
        if (mContext == null || mWebService == null || mReqBody == null) {
            if (AppConfig.isDebug()) {
                throw new NetworkException("Context or webservice " + "or reqBody is null in HttpTask");
            }
            publishError(new ErrorContent(ErrorType.JSON_ERROR, "", null));
            return null;
        }

        try {

            HttpPostCache httpPostCache = null;
            // The disk cache is opened only while the network is available; offline, httpPostCache
            // stays null and handleHttpPost goes straight to the connection.
            if (DeviceUtils.isNetworkAvailable(mContext)) {
                httpPostCache = HttpPostCache.getInstance(mContext, mWebService.getDiskCacheDir(mContext), mWebService
                        .getDiskCacheSize());
            }

            String resultJson = null;
            HttpClient httpClient = new HttpClient();
            PostRequest postRequest = new PostRequest(mWebService.getFullURL());
            // The body is wrapped in a Request with the service's version number and name, then
            // serialized as the JSON body.
            Request<Object> requestJson = new Request<Object>(mContext, mWebService.getVersionNumber(),
                    mWebService.getServiceName(), mReqBody);
            postRequest.setBody(new JsonBody(JsonUtils.toJson(requestJson)));
            // The reqdata parameter carries SignUtils.sign of the body text followed by a fixed
            // key string.
            postRequest.addParam("reqdata",
                    SignUtils.sign(postRequest.getBody() + "SIGN_KEY_PLACEHOLDER"));
            postRequest.setConnectTimeout(mWebService.getConnectionTimeout());
            postRequest.setReadTimeout(mWebService.getReadTimeout());

            Logger.d(TAG, "http url(" + mWebService.getServiceName() + "):" + postRequest.getUrl());
            Logger.d(TAG, "http request(" + mWebService.getServiceName() + "):" + postRequest.getBody());

            if ("GET".equals(postRequest.getMethod())) {

                postRequest.setCookie(mWebService.getCacheControl());

            } else if ("POST".equals(postRequest.getMethod())) {

                resultJson = handleHttpPost(httpClient, postRequest, httpPostCache);

            }

            if (mIsCachedResponse) {
                Logger.d(TAG, "cached response(" + mWebService.getServiceName() + "):" + resultJson);
            } else {
                Logger.d(TAG, "http response(" + mWebService.getServiceName() + "):" + resultJson);
            }

            // handleHttpPost returns null when the cache-control value matches neither of its
            // prefixes, or when a stored entry lacks a timestamp or response; that is reported as
            // JSON_ERROR.
            if (resultJson == null) {
                publishError(new ErrorContent(ErrorType.JSON_ERROR, "", null));
                return null;
            }
            JSONObject jsonObject = new JSONObject(resultJson);
            // A reply without a top-level header object is treated as malformed JSON.
            JSONObject headerJsonObj = jsonObject.optJSONObject(KEY_HEADER);
            if (headerJsonObj == null) {
                publishError(new ErrorContent(ErrorType.JSON_ERROR, "", null));
                return null;
            }
            // Only rspCode "0000" counts as success; the SuccessContent keeps the body that was
            // sent and the raw response text.
            if (RSP_CODE_SUCCESS.equals(headerJsonObj.optString(KEY_RSP_CODE))) {
                return new SuccessContent(postRequest.getBody(), resultJson);
            } else {
                // Any other code is a LOGIC_ERROR that carries the parsed Header, whose rspDesc
                // the toast shows, plus the raw response.
                Header header = JsonUtils.fromJson(headerJsonObj.toString(), Header.class);
                ErrorContent errorContent = new ErrorContent(ErrorType.LOGIC_ERROR, "", header);
                errorContent.setOriginalResponse(resultJson);
                publishError(errorContent);
            }
        } catch (IOException e) {
            if (e != null) {
                Logger.e(TAG, e.getMessage());
            }
            // Connection and read failures become NETWORK_ERROR, which toasts the
            // network-unavailable string.
            publishError(new ErrorContent(ErrorType.NETWORK_ERROR, "", null));
        } catch (UnsupportedOperationException e) {
            // ignored, the task ends without a result
        } catch (JSONException e) {
            if (e != null) {
                Logger.e(TAG, e.getMessage());
            }
            publishError(new ErrorContent(ErrorType.JSON_ERROR, "", null));
        } finally {

            // Runs on every exit path, including the early returns after an error was published.
            IoUtils.closeQuietly(mInputStream);
        }

        // Reached after a LOGIC_ERROR or a caught exception; the error was already published, or,
        // for UnsupportedOperationException, dropped.
        return null;
    }

    /**
     * Toasts by error type and closes the loading dialog; subclasses can call the two-argument
     * overload to skip the toast.
     */
    @Override
    protected void onError(ErrorContent errorContent) {
        toastErrorDesc(mContext, errorContent);
        dismissLoadingDialog();
    }

    /**
     * @param showErrorToast 是否显示errorToast
     */
    protected void onError(ErrorContent errorContent, boolean showErrorToast) {
        if (showErrorToast) {
            toastErrorDesc(mContext, errorContent);
        }
        dismissLoadingDialog();
    }

    @Override
    protected void onPreExecute() {
        if (mLoadingDialog != null) {
            mLoadingDialog.showDialog(mFragmentManager);
        }
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        dismissLoadingDialog();
    }

    /**
     * Picks where the reply comes from using the WebService cache-control string. "no-cache"
     * always contacts the server and drops any stored entry. "only-if-cached, max-stale=N" reuses
     * an entry younger than N seconds and otherwise fetches a new reply and stores it.
     */
    private String handleHttpPost(HttpClient httpClient, BaseRequest postRequest, HttpPostCache httpPostCache)
            throws IOException {
        String cacheControl = mWebService.getCacheControl();
        // Each request body of a service has its own cache entry.
        String cacheKey = mWebService.getServiceName() + JsonUtils.toJson(mReqBody);
        String resultJson = null;
        if (cacheControl.startsWith("no-cache")) {

            // 如果cache-control是no-cache ，那肯定是不要cache了
            mConnection = httpClient.openConnection(postRequest);
            mInputStream = httpClient.getResponseStream(postRequest, mConnection);
            resultJson = IoUtils.readToString(mInputStream);

            if (httpPostCache != null) {
                // 清除旧的缓存
                httpPostCache.remove(cacheKey);
            }

        } else if (cacheControl.startsWith("only-if-cached, max-stale=")) {

            // Example: "only-if-cached, max-stale=300" leaves "300", so entries stay valid for 300
            // seconds.
            int maxAge = Integer.valueOf(cacheControl.replace("only-if-cached, max-stale=", ""));

            if (httpPostCache == null) {
                // 没有缓存，所以调用接口
                mConnection = httpClient.openConnection(postRequest);
                mInputStream = httpClient.getResponseStream(postRequest, mConnection);
                return IoUtils.readToString(mInputStream);
            }

            // 读取本地缓存
            String cachedJson = httpPostCache.get(cacheKey);
            // No stored entry: fetch the reply, then store it with the current time as its
            // timestamp.
            if (TextUtils.isEmpty(cachedJson) == true) {
                mConnection = httpClient.openConnection(postRequest);
                mInputStream = httpClient.getResponseStream(postRequest, mConnection);
                resultJson = IoUtils.readToString(mInputStream);
                PostCacheContent cacheContent = new PostCacheContent(resultJson, System.currentTimeMillis());
                httpPostCache.put(cacheKey, JsonUtils.toJson(cacheContent));
                return resultJson;
            } else {
                PostCacheContent cacheResult = JsonUtils.fromJson(cachedJson, PostCacheContent.class);
                // An entry is used only if it parses, has a nonzero timestamp and a non-empty
                // response; otherwise resultJson stays null.
                if (cacheResult != null && cacheResult.getLastModifyDT() != 0
                        && TextUtils.isEmpty(cacheResult.getHttpResponse()) == false) {
                    if (isCacheExpired(cacheResult.getLastModifyDT(), maxAge) == true) {
                        // 本地缓存过期，则从网络获取新的数据，更新缓存
                        httpPostCache.remove(cacheKey);
                        mConnection = httpClient.openConnection(postRequest);
                        mInputStream = httpClient.getResponseStream(postRequest, mConnection);
                        resultJson = IoUtils.readToString(mInputStream);
                        PostCacheContent cacheContent = new PostCacheContent(resultJson, System.currentTimeMillis());
                        httpPostCache.put(cacheKey, JsonUtils.toJson(cacheContent));
                        return resultJson;
                    } else {
                        // 缓存未过期,则使用本地的数据
                        resultJson = cacheResult.getHttpResponse();

                        // 重置一下本地的缓存，以便让缓存保持最新
                        httpPostCache.remove(cacheKey);
                        // Rewriting the timestamp makes expiry sliding: an entry that is read at
                        // least once every maxAge seconds is never fetched again.
                        PostCacheContent cacheContent = new PostCacheContent(cacheResult.getHttpResponse(),
                                System.currentTimeMillis());
                        httpPostCache.put(cacheKey, JsonUtils.toJson(cacheContent));

                        // The only place this flag is set.
                        mIsCachedResponse = true;
                    }
                }
            }

        }
        return resultJson;
    }

    /**
     * whether a cache entry written at lastModifyDT is older than maxAge seconds
     */
    private boolean isCacheExpired(long lastModifyDT, int maxAge) {

        // Example: an entry written at 1000 ms with maxAge 60 gives 61000 ms; it is expired once
        // the current time passes 61000, and at exactly 61000 it is still valid.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lastModifyDT);
        calendar.add(Calendar.SECOND, maxAge);

        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            return true;
        } else {
            return false;
        }
    }

    private static final String KEY_HEADER = "header";
    private static final String KEY_RSP_CODE = "rspCode";
    /**
     * Compared as a string with the rspCode inside the header object.
     */
    private static final String RSP_CODE_SUCCESS = "0000";

    private void toastErrorDesc(Context context, ErrorContent errorContent) {
        // Any ErrorType other than these three shows no toast.
        if (errorContent.getErrorType() == ErrorType.NETWORK_ERROR) {
            ToastUtils.show(context, StringIds.web_service_network_is_not_available);
        } else if (errorContent.getErrorType() == ErrorType.LOGIC_ERROR) {
            // Uses the server's rspDesc; in doInBackground only LOGIC_ERROR contents are given a
            // header.
            ToastUtils.show(context, errorContent.getHeader().getRspDesc());
        } else if (errorContent.getErrorType() == ErrorType.JSON_ERROR) {
            ToastUtils.show(context, StringIds.web_service_json_decode_error);
        }
    }

    public void startRequest() {
        // Delegates to TrackedTask.executeParallel; the overload below forwards refreshData.
        this.executeParallel();
    }

    public void startRequest(boolean refreshData) {
        this.executeParallel(refreshData);
    }

    /**
     * 使用默认的提示信息
     */
    public HttpTask withLoadingDialog() {
        return withLoadingDialog(null, true);
    }

    /**
     * 自定义loadingDialog提示语
     */
    public HttpTask withLoadingDialog(String text) {
        return withLoadingDialog(text, true);
    }

    /**
     * 自定义loadingDialog提示语
     * @param cancelable loadingDialog是否可以cancel
     */
    public HttpTask withLoadingDialog(String text, boolean cancelable) {

        // Only the activity and fragment constructors set a FragmentManager, which onPreExecute
        // needs to show the dialog.
        if (mFragmentManager == null) {
            throw new RuntimeException("for request with loading dialog case, "
                    + "you should use construct method with activity");
        }

        mLoadingDialog = new LoadingDialog();
        // Null or empty text keeps LoadingDialog's default message.
        if (TextUtils.isEmpty(text) == false) {
            mLoadingDialog.setMessage(text);
        }
        mLoadingDialog.setCancelable(cancelable);
        // Cancelling the dialog cancels the task, which also disconnects any open connection.
        mLoadingDialog.setCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                cancel(true);
            }
        });
        return this;
    }

    /**
     * 使用默认提示
     * @param cancelable loadingDialog是否可以cancel
     */
    public HttpTask withLoadingDialog(boolean cancelable) {
        return withLoadingDialog(null, cancelable);
    }

    /**
     * NONE and PULL_DOWN_TO_REFRESH restart at page 1 in both the caller's counter and a
     * PageReqBody; PULL_UP_TO_LOAD_MORE leaves both as the caller set them.
     */
    public HttpTask withPullType(PullType pullType, AtomicInteger pageIndex) {
        mPullType = pullType;
        if (mPullType == PullType.NONE || mPullType == PullType.PULL_DOWN_TO_REFRESH) {
            if (pageIndex != null) {
                pageIndex.set(1);
            }
            if (mReqBody instanceof PageReqBody) {
                ((PageReqBody) mReqBody).pageIndex = 1;
            }
        }
        return this;
    }
}

package com.gartetec.projectcommon.webservice.threadtask;

import android.content.Context;

import com.gartetec.androidcommon.ui.BaseListAdapter;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.BaseFragment;
import com.gartetec.projectcommon.pullableview.PullState;
import com.gartetec.projectcommon.pullableview.PullToRefreshLayout;
import com.gartetec.projectcommon.pullableview.PullType;
import com.gartetec.projectcommon.statefullayout.layout.StatefulLinearLayout;
import com.gartetec.projectcommon.webservice.ErrorType;
import com.gartetec.projectcommon.webservice.request.PageReqBody;

import java.util.List;

/**
 * for web service with page request body and response with pull to refresh layout and stateful layout and data adapter
 */
public abstract class ListHttpTask<TaskHolder, ReqBody extends PageReqBody> extends HttpTask {

    /**
     * Each constructor asks the body for its WebService before wrapContent is validated, so the
     * body must already be usable.
     */
    public ListHttpTask(Context context, ReqBody reqBody, WrapContent wrapContent) {
        super(context, reqBody.getWebService(context), reqBody);
        mWrapContent = wrapContent;
        doValidate(reqBody, mWrapContent);
    }

    public <T extends BaseActivity> ListHttpTask(T activity, ReqBody body, WrapContent wrapContent) {
        super(activity, body.getWebService(activity), body);
        mWrapContent = wrapContent;
        doValidate(body, mWrapContent);
    }

    public <T extends BaseFragment> ListHttpTask(T fragment, ReqBody body, WrapContent wrapContent) {
        super(fragment, body.getWebService(fragment.getBaseActivity()), body);
        mWrapContent = wrapContent;
        doValidate(body, mWrapContent);
    }

    /**
     * fill the page index of the request body and validate the wrapContent
     */
    private void doValidate(ReqBody reqBody, WrapContent wrapContent) {
        // Checked first because mPageIndex is read just below.
        if (wrapContent == null) {
            throw new RuntimeException("the parameter for constructors can not be null");
        }

        // fill request body
        mReqBody = reqBody;
        // Overwrites any pageIndex already on the body with the WrapContent value: a fresh load
        // or a pull-down asks for page 1, a load-more for the page after the last one loaded.
        if (wrapContent.mPullType != PullType.PULL_UP_TO_LOAD_MORE) {
            wrapContent.mPageIndex = 1;
        }
        mReqBody.pageIndex = wrapContent.mPageIndex;

        // validate params
        if (wrapContent.mPullToRefreshLayout == null) {
            throw new RuntimeException("the parameter mPullToRefreshLayout can not be null");
        }
        if (wrapContent.mStatefulLayout == null) {
            throw new RuntimeException("the parameter mStatefulLayout can not be null");
        }
        if (wrapContent.mAdapter == null) {
            throw new RuntimeException("the parameter mAdapter can not be null");
        }
        if (wrapContent.mPullType == null) {
            throw new RuntimeException("the parameter mPullType can not be null");
        }

    }

    /**
     * get list data for adapter
     * @param successContent success content
     * @return list
     */
    protected abstract List<TaskHolder> getResponseListData(SuccessContent successContent);

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);

        List<TaskHolder> resData = getResponseListData(successContent);
        // A null list leaves the adapter, the pull state and the layout untouched.
        if (resData != null) {
            // the next load-more asks for the page after this one
            if (resData.size() > 0) {
                mWrapContent.mPageIndex = mReqBody.pageIndex + 1;
            }
            if (mWrapContent.mPullType == PullType.PULL_UP_TO_LOAD_MORE) {
                mWrapContent.mAdapter.addData(resData, true);
                // With pageSize 20, a page of 20 keeps load-more enabled. A page of 7 ends paging
                // with SUCCESS. A page of 0 finishes with NO_MORE and calls loadMoreFailed.
                if (!mWrapContent.isLastPage(resData.size(), mReqBody.pageSize)) {
                    mWrapContent.mPullToRefreshLayout.setLoadMoreEnabled(true);
                    mWrapContent.mPullToRefreshLayout.finishPull(mWrapContent.mPullType, PullState.SUCCESS);
                } else {
                    if (resData.size() == 0) {
                        mWrapContent.mPullToRefreshLayout.finishLoadMore(PullState.NO_MORE);
                        mWrapContent.loadMoreFailed();
                    } else {
                        mWrapContent.mPullToRefreshLayout.finishPull(mWrapContent.mPullType, PullState.SUCCESS);
                    }
                }
            } else {
                // Any pull type other than load-more replaces the adapter data.
                mWrapContent.mAdapter.setData(resData, true);
                // A full first page opens load-more for the pages after it.
                if (!mWrapContent.isLastPage(resData.size(), mReqBody.pageSize)) {
                    mWrapContent.mPullToRefreshLayout.setLoadMoreEnabled(true);
                }
                mWrapContent.mPullToRefreshLayout.finishPull(mWrapContent.mPullType, PullState.SUCCESS);
            }

            // An empty adapter after the update shows the empty view over the content.
            if (mWrapContent.mAdapter.getCount() == 0) {
                mWrapContent.mStatefulLayout.showContent();
                mWrapContent.mStatefulLayout.showEmpty(false);
            } else {
                mWrapContent.mStatefulLayout.resetState();
                mWrapContent.mStatefulLayout.showContent();
            }
        }

    }

    @Override
    protected void onError(ErrorContent errorContent) {
        // Passes false so list errors show no toast, only the layout states below.
        super.onError(errorContent, false);
        // A failed load-more keeps the data already shown and ends with NO_MORE.
        if (mWrapContent.mPullType == PullType.PULL_UP_TO_LOAD_MORE) {
            mWrapContent.mPullToRefreshLayout.finishLoadMore(PullState.NO_MORE);
            mWrapContent.loadMoreFailed();
        } else {
            // Network errors show the network error view; any other error shows the empty view.
            if (errorContent.getErrorType() == ErrorType.NETWORK_ERROR) {
                mWrapContent.mStatefulLayout.showContent();
                mWrapContent.mStatefulLayout.showNetworkError(false);
            } else {
                mWrapContent.mStatefulLayout.resetState();
                mWrapContent.mStatefulLayout.showEmpty(false);

            }
            mWrapContent.mPullToRefreshLayout.finishPull(mWrapContent.mPullType, PullState.FAILED);
        }
    }

    private WrapContent mWrapContent;
    /**
     * The same object handed to HttpTask, kept with its own type so pageIndex and pageSize can be
     * read without a cast.
     */
    private ReqBody mReqBody;

//<editor-fold desc="WrapContent">

    public static class WrapContent<T> {

        /**
         * page index filled into the request body, 1 by default
         */
        private int mPageIndex = 1;
        /**
         * the pull type of the request, PullType.NONE by default
         */
        private PullType mPullType = PullType.NONE;
        private PullToRefreshLayout mPullToRefreshLayout;
        private StatefulLinearLayout mStatefulLayout;
        private BaseListAdapter<T> mAdapter;

        // <editor-fold desc="setter and getter">

        public WrapContent setPageIndex(int pageIndex) {
            mPageIndex = pageIndex;
            return this;
        }

        public WrapContent setPullToRefreshLayout(PullToRefreshLayout pullToRefreshLayout) {
            mPullToRefreshLayout = pullToRefreshLayout;
            return this;
        }

        public WrapContent setStatefulLayout(StatefulLinearLayout statefulLayout) {
            mStatefulLayout = statefulLayout;
            return this;
        }

        public WrapContent setAdapter(BaseListAdapter<T> adapter) {
            mAdapter = adapter;
            return this;
        }

        public WrapContent setPullType(PullType pullType) {
            // A null pull type is rejected by the ListHttpTask constructors.
            mPullType = pullType;
            return this;
        }

        // </editor-fold>

        /**
         * if is last page
         * @param resDataSize resData size
         * @param pageSize pageSize
         * @return true means resData size < pageSize
         */
        public boolean isLastPage(int resDataSize, int pageSize) {
            return resDataSize < pageSize;
        }

        /**
         * called if loadMore is failed. override it to add custom logic
         */
        public void loadMoreFailed() {
        }

    }
//</editor-fold>
}

package com.gartetec.androidcommon.task;

import android.os.AsyncTask;

/**
 * AsyncTask 适配器
 * 
 */
class AsyncTaskAdapter<Params, Progress, Error, Result> extends AsyncTask<Params, Progress, Result> {
    private final TrackedTask<Params, Progress, Error, Result>    task;

    public AsyncTaskAdapter(TrackedTask<Params, Progress, Error, Result> task) {
        this.task = task;
    }

    /**
     * {@inheritDoc}
     * 
     * @param params
     *            The parameters of the task.
     * 
     * @return A result, defined by the subclass of this task.
     * 
     * @see #onPreExecute()
     * @see #onPostExecute
     * @see #publishProgress
     */
    @Override
    protected Result doInBackground(Params... params) {
        return task.doInBackground(params);
    }

    /**
     * {@inheritDoc}
     * 
     * @see #onCancelled(java.lang.Object)
     */
    @Override
    protected void onCancelled() {
        // Unregisters first, and skips onCancelled when an error was already flagged, so the task
        // does not get both an error and a cancel callback.
        task.unregisterSelf();
        if (!task.mErrorOccurred) {
            task.onCancelled();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see #onPreExecute
     * @see #doInBackground
     * @see #onCancelled(Object)
     */
    @Override
    public void onPostExecute(Result result) {
        // A task flagged cancelled gets onCancelled instead of onSuccess; after an error neither
        // is called.
        if (task.mCancelled) {
            task.onCancelled();
        } else if (!task.mErrorOccurred) {
            task.onSuccess(result);
        }
        // Unregisters after the callback here, the reverse of onCancelled().
        task.unregisterSelf();
    }

    /**
     * {@inheritDoc}
     * 
     * @see #onPostExecute
     * @see #doInBackground
     */
    @Override
    protected void onPreExecute() {
        task.onPreExecute();
    }

    /**
     * {@inheritDoc}
     * 
     * @see #publishProgress
     * @see #doInBackground
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onProgressUpdate(Progress... values) {
        // Only the first value is forwarded; publishing with no values throws
        // ArrayIndexOutOfBoundsException here.
        task.onProgressUpdate(values[0]);
    }

}

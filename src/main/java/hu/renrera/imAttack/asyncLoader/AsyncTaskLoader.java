package hu.renrera.imAttack.asyncLoader;

import android.os.AsyncTask;

/**
 * Runs each callback's workToDo in the background, then its onComplete on the UI thread.
 */
public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Void, IAsyncCallback[]> {

	@Override
	protected IAsyncCallback[] doInBackground(IAsyncCallback... callbacks) {
		// Callbacks run in order on one worker thread, and every workToDo ends before any
		// onComplete starts.
		for (IAsyncCallback callback : callbacks) {
			callback.workToDo();
		}
		return callbacks;
	}

	@Override
	protected void onPostExecute(IAsyncCallback[] callbacks) {
		for (IAsyncCallback callback : callbacks) {
			callback.onComplete();
		}
	}
}

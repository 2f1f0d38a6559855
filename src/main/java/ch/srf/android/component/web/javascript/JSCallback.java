// A JavaScript interface added to the web view under its alias; what the page sends is mapped and
// handed to the callback on the main thread with its entry id.
package ch.srf.android.component.web.javascript;

import android.os.Handler;
import android.os.Looper;

import ch.srf.android.core.intf.callback.Callback;

public abstract class JSCallback<T> {

	private final String alias;
	private final Callback<Result<T>> callback;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public JSCallback(String alias, Callback<Result<T>> callback) {
		this.alias = alias;
		this.callback = callback;
	}

	public String getAlias() {
		return alias;
	}

	protected abstract T onMapResult(String s);

	protected void onReceiveValue(final int id, final String value) {
		if (callback == null || callback.isObsolete()) {
			return;
		}
		handler.post(() -> {
			try {
				callback.onSuccess(new Result<>(id, onMapResult(value)));
			} catch (RuntimeException e) {
				callback.onError(e);
			}
		});
	}

	public static class Result<T> {
		private final int id;
		private final T data;

		public Result(int id, T data) {
			this.id = id;
			this.data = data;
		}

		public int getId() {
			return id;
		}

		public T getData() {
			return data;
		}
	}
}

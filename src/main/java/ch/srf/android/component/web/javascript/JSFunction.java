/*
 * Builds a guarded javascript: URL that calls a page function, which may be namespaced, and
 * evaluates it in a WebView, then maps the returned string to a typed callback result. Subclasses
 * fix the name and the default arguments. execute calls prepare and hands the script to
 * Compat.evaluateJavascript with this object as the ValueCallback. onReceiveValue then passes the
 * reply through onMapResult.
 */
package ch.srf.android.component.web.javascript;

import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import ch.srf.android.core.intf.callback.Callback;
import ch.srf.android.core.util.Compat;

import java.text.MessageFormat;

public abstract class JSFunction<T> implements ValueCallback<String> {

	/**
	 * Doubled quotes are MessageFormat escapes for a single quote; {0} is the existence test, {1}
	 * the function name and {2} the comma-joined argument list.
	 */
	private static final String JS_EXEC_PATTERN = "javascript:{0} && typeof {1} === ''function'' ? ((typeof console === ''object'' && console.log(''Call function: {1}({2})'')), {1}({2})) : typeof console === ''object'' && console.warn(''Try to call an undefined function: {1}({2})'');";

	private String functionName;
	private Object[] args;
	private Callback<T> callback;

	public JSFunction(String functionName) {
		this(functionName, null);
	}

	public JSFunction(final String functionName, final Callback<T> callback, final Object... defaultArgs) {
		this.functionName = functionName;
		this.args = defaultArgs;
		this.callback = callback;
	}

	public String getFunctionName() {
		return functionName;
	}

	public String prepare(final Object... args) {
		String test = "true";

		// For a.b.c the loop builds the test a && a.b && a.b.c, so each namespace level is checked
		// before it is dereferenced; a plain name keeps the test true.
		final String[] split = functionName.split("\\.");
		if (split.length > 1) {
			test = "";
			String subFunc = "";
			for (String nsPart : split) {
				if (!TextUtils.isEmpty(test)) {
					test += " && ";
				}
				if (!TextUtils.isEmpty(subFunc)) {
					subFunc += ".";
				}
				subFunc += nsPart;
				test += subFunc;
			}
		}

		return MessageFormat.format(JS_EXEC_PATTERN, test, functionName, TextUtils.join(",", args));
	}

	public void execute(final WebView view, final Object... args) {
		// Passing fewer arguments than the defaults selects the defaults, so execute(view) on
		// ScrollBy(10, true) runs scrollBy(10,true).
		final String js = prepare((args.length < this.args.length) ? this.args : args);
		if (js != null) {
			Compat.evaluateJavascript(view, js, this);
		}
	}

	@Override
	public void onReceiveValue(String value) {
		if (callback != null) {
			// Empty text, null, or the JavaScript text null all count as no result.
			if (value == null || value.length() <= 0 || "null".equals(value)) {
				callback.onSuccess(null);
			} else {
				callback.onSuccess(onMapResult(value));
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected T onMapResult(final String s) {
		return (T) s;
	}

}

// Missing from the first commit; written from its caller (WebViewFragment.onCreateLibsFragment):
// one library to list on the libraries screen, its name and the string-resource field that
// describes it.
package ch.srf.android.component.fragment.webview.model;

import java.lang.reflect.Field;

public class AboutLib {
	private final String libraryName;
	private final Field resourceField;

	public AboutLib(String libraryName, Field resourceField) {
		this.libraryName = libraryName;
		this.resourceField = resourceField;
	}

	public String getLibraryName() {
		return libraryName;
	}

	public Field getResourceField() {
		return resourceField;
	}
}

// The image gallery a page reports when an image is clicked or its index changes, parsed from the
// page's JSON.
package ch.srf.android.component.entity;

import java.io.Serializable;
import java.util.UUID;

public class Gallery implements Serializable {
	private UUID uuid;
	private String id;
	private int currentIndex;

	public UUID getUuid() {
		return uuid;
	}

	public String getId() {
		return id;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}
}

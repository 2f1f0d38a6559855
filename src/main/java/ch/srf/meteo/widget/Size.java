/*
 * Mutable pair of integer width and height, visible only inside this package.
 */
package ch.srf.meteo.widget;

class Size {
	private int width;
	private int height;

	Size(int width, int height) {
		this.width = width;
		this.height = height;
	}
	int getWidth() {
		return width;
	}
	int getHeight() {
		return height;
	}
	void setWidth(int width) {
		this.width = width;
	}
	void setHeight(int height) {
		this.height = height;
	}
}

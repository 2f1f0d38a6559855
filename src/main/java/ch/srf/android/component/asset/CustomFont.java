/*
 * Loads a Typeface from an asset path or a raw resource and caches it in a static map keyed only
 * by font name, shared by all instances. Asset fonts are built directly. Raw-resource fonts are
 * first copied into a fonts folder under the app cache directory, named after the font, and built
 * from that file. From API 26 a Variant, when set, becomes font variation settings; older
 * platforms build without it. Because name is the only key, two fonts with the same name but a
 * different path, resource or variant get whichever typeface was loaded first.
 */
package ch.srf.android.component.asset;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.ArrayUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A class to handle custom fonts.
 *
 */
public class CustomFont {

	/**
	 * Process-wide, keyed by name alone; entries are never removed.
	 */
	private static final Map<String, Typeface> typefaces = new HashMap<>();

	private String name;
	private String path;
	private Variant variant;
	/**
	 * 0 means no resource; it is used only when path is null.
	 */
	private int resId;

	public CustomFont() {
	}

	public CustomFont(String name, String path) {
		this.name = name;
		this.path = path;
	}

	public CustomFont(String name, int resId) {
		this.name = name;
		this.resId = resId;
	}

	public void setVariant(Variant variant) {
		this.variant = variant;
	}

	public Variant getVariant() {
		return this.variant;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public int getResId() {
		return resId;
	}

	public Typeface getTypeface(Context context) {
		// Path wins over resource id. With neither set nothing is stored and null is returned. A
		// failed raw load is not cached, so a later call tries again.
		if (typefaces.get(getName()) == null) {
			if (getPath() != null) {
				typefaces.put(getName(), createTypeface(context, null));
			} else if (getResId() != 0) {
				final Typeface typeface = loadTypefaceFromRaw(context);
				if (typeface != null) {
					typefaces.put(getName(), typeface);
				}
			}
		}
		return typefaces.get(getName());
	}

	@Override
	public String toString() {
		// e.g. "body:fonts/body.ttf" for an asset font, or the name and resource id otherwise.
		return this.name + ":" + (this.path == null ? this.resId : this.path);
	}

	/**
	 * False when no file exists or deletion fails. The cached Typeface in the map is kept either
	 * way.
	 */
	public boolean deleteCacheFontFile(Context context) {
		boolean result = false;

		final String cacheFile = getCacheFile(context);
		final File file = new File(cacheFile);
		if (file.exists()) {
			result = file.delete();
			if (!result && LogHelper.isEnabled(LogHelper.WARN)) {
				LogHelper.log(this, LogHelper.WARN, "failed to delete cached font file: {0}", cacheFile);
			}
		}

		return result;
	}

	/**
	 * An existing file is reused without checking its contents. Returns null when the folder
	 * cannot be created or the copy fails. Copy errors are logged, and the partial file is removed.
	 */
	public File createTempFontFile(Context context) {
		final String cacheFolder = getCacheFolder(context);
		final String cacheFile = getCacheFile(context);
		File file = new File(cacheFile);

		if (!file.exists()) {

			InputStream inputStream = null;
			BufferedOutputStream outputStream = null;

			try {
				File cacheFolderFile = new File(cacheFolder);
				if (!cacheFolderFile.exists()) {
					if (!cacheFolderFile.mkdirs()) {
						return null;
					}
				}

				inputStream = context.getResources().openRawResource(this.getResId());
				outputStream = new BufferedOutputStream(new FileOutputStream(cacheFile));

				int bytesRead;
				// The buffer is sized from available(), and the loop keeps copying until read
				// returns no more bytes.
				byte[] bytes = new byte[inputStream.available()];
				while ((bytesRead = inputStream.read(bytes)) > 0) {
					outputStream.write(bytes, 0, bytesRead);
				}
				// Closing inside the try flushes the buffer, so a write error reaches the catch
				// and the partial file is removed; the close in finally then repeats it.
				outputStream.close();

			} catch (Exception e) {
				LogHelper.log(this, LogHelper.ERROR, "load font from raw", e);
				file.delete();
				return null;

			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (Exception e) {
						LogHelper.log(this, LogHelper.ERROR, "close input stream", e);
					}
				}
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (Exception e) {
						LogHelper.log(this, LogHelper.ERROR, "close output stream", e);
					}
				}
			}
		}

		return file;
	}

	private String getCacheFile(Context context) {
		// e.g. name "body" gives <cacheDir>/fonts/body, so fonts sharing a name share one file.
		return getCacheFolder(context) + "/" + getName();
	}

	private String getCacheFolder(Context context) {
		return context.getCacheDir() + "/fonts";
	}

	private Typeface loadTypefaceFromRaw(Context context) {
		final File file = createTempFontFile(context);
		if (file == null && LogHelper.isEnabled(LogHelper.WARN)) {
			LogHelper.log(this, LogHelper.WARN, "failed to create font temp file for custom font: {0}", this);
		}
		// A null file means the copy failed, so there is nothing to build from.
		if (file == null) {
			return null;
		}
		return createTypeface(context, file);
	}

	private Typeface createTypeface(Context context, File tempFile) {
		Typeface typeface;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

			Typeface.Builder builder;
			// A temp file means a raw resource, and no file means the asset path.
			if (tempFile != null) {
				builder = new Typeface.Builder(tempFile);
			} else {
				builder = new Typeface.Builder(context.getAssets(), getPath());
			}

			if (this.variant != null) {
				// Variation settings string, e.g. "'wght' 300" for WEIGHT_300.
				builder.setFontVariationSettings(this.variant.toString());
			}

			typeface = builder.build();

		} else {
			// Below API 26 the variant is not applied.
			typeface = tempFile != null ?
					Typeface.createFromFile(tempFile)
					: Typeface.createFromAsset(context.getAssets(), getPath());
		}
		return typeface;
	}

	public static class Variant {

		/**
		 * Preset weights, each set in the static block that follows it. They are public mutable
		 * instances, so calling a setter on one changes it for every user.
		 */
		public static final Variant WEIGHT_300 = new Variant();

		static {
			WEIGHT_300.setWeight(300);
		}

		public static final Variant WEIGHT_400 = new Variant();

		static {
			WEIGHT_400.setWeight(400);
		}

		public static final Variant WEIGHT_500 = new Variant();

		static {
			WEIGHT_500.setWeight(500);
		}

		public static final Variant WEIGHT_700 = new Variant();

		static {
			WEIGHT_700.setWeight(700);
		}

		public static final Variant WEIGHT_900 = new Variant();

		static {
			WEIGHT_900.setWeight(900);
		}

		/**
		 * Zero means unset, and toString leaves zero axes out.
		 */
		int weight;

		int width;

		int slant;

		int opticalSize;

		boolean italics;

		public int getWeight() {
			return weight;
		}

		public void setWeight(int weight) {
			this.weight = weight;
		}

		public int getWidth() {
			return width;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public int getSlant() {
			return slant;
		}

		public void setSlant(int slant) {
			this.slant = slant;
		}

		public int getOpticalSize() {
			return opticalSize;
		}

		public void setOpticalSize(int opticalSize) {
			this.opticalSize = opticalSize;
		}

		public boolean isItalics() {
			return italics;
		}

		public void setItalics(boolean italics) {
			this.italics = italics;
		}

		@Override
		public String toString() {
			// Axes are added in the order wght, wdth, slnt, opsz and joined by ", ", e.g. weight
			// 700 and width 100 give "'wght' 700, 'wdth' 100"; with every axis zero the string is
			// empty.
			String[] values = new String[]{};

			if (this.weight != 0) {
				values = ArrayUtils.merge(values, "'wght' " + this.weight);
			}

			if (this.width != 0) {
				values = ArrayUtils.merge(values, "'wdth' " + this.width);
			}

			if (this.slant != 0) {
				values = ArrayUtils.merge(values, "'slnt' " + this.slant);
			}

			if (this.opticalSize != 0) {
				values = ArrayUtils.merge(values, "'opsz' " + this.opticalSize);
			}

			return ArrayUtils.join(", ", values);
		}
	}

}

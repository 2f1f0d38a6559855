package de.obvovan.lib.backend;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Class for flushing input stream.<br/>
 * <br><b>important</b>: inputstream can be cached (compressed) on webserver with gzip. Thus the
 * skip method from inputstream probably presumes that the inputstream returned is not compressed.<br/>
 */
public class FlushedInputStream extends FilterInputStream {
	/**
	 * Inherited Constructor
	 * @param inputStream
	 */
	public FlushedInputStream(InputStream inputStream) {
		super(inputStream);
	}

	/**
	 * @inheritDoc see comment above
	 *
	 */
	@Override
	public long skip(long n) throws IOException {
		long totalBytesSkipped = 0L;
		while (totalBytesSkipped < n) {
			// InputStream.skip may return 0 before the end of the stream. Reading one byte tells a
			// stall apart from the real end and keeps the loop moving.
			long bytesSkipped = in.skip(n - totalBytesSkipped);
			if (bytesSkipped == 0L) {
				int b = read();
				if (b < 0) {
					break;
				} else {
					bytesSkipped = 1;
				}
			}
			totalBytesSkipped += bytesSkipped;
		}
		// Less than n only when the stream ended first.
		return totalBytesSkipped;
	}
}

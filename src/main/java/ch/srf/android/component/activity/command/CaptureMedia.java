/*
 * Builds a camera intent for an image or a video and pairs it with a MediaCapture, which the
 * intent is attached to. canLaunch creates the MediaCapture for the current media type, and
 * buildIntent reads that field, so the two run in that order. The public capture methods set the
 * type, launch for a result and return the MediaCapture that the caller later reads the result
 * from. buildIntentAndMediaCapture runs the same two steps without launching.
 */
package ch.srf.android.component.activity.command;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import ch.srf.android.component.util.MediaCapture;
import ch.srf.android.component.util.MediaCapture.MediaType;
import ch.srf.android.core.activity.command.ActivityCommand;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.ContextUtil;

public class CaptureMedia extends ActivityCommand {

	private MediaType mediaType;
	private MediaCapture mediaCapture;

	/*package*/ CaptureMedia(MediaType mediaType) {
		this.mediaType = mediaType;
	}

	public CaptureMedia() {}

	/*package*/ Pair<Intent, MediaCapture> buildIntentAndMediaCapture(Context context) {
		// Stays null when the MediaCapture cannot be created, so the caller can leave that option
		// out.
		Pair<Intent, MediaCapture> result = null;
		
		if (canLaunch(context)) {
			result = new Pair<>(buildIntent(context), mediaCapture);
		}
		
		return result;
	}
	
	@Override
	protected boolean canLaunch(Context context) {
		boolean result = true;
		try {
			// Any exception, including one from requireActivity, is logged and turns into false
			// instead of propagating.
			mediaCapture = new MediaCapture(ContextUtil.requireActivity(context), mediaType);
		} catch (Exception e) {
			LogHelper.log(this, LogHelper.ERROR, "create media capture", e);
			result = false;
		}
		return result;
	}

	@Override
	protected Intent buildIntent(Context context) {
		Intent intent;
		// Any type other than VIDEO, null included, yields an image capture intent.
		if (MediaType.VIDEO.equals(mediaType)) {
			intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		} else {
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// older platforms need the output uri granted explicitly via clip data
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
				intent.setClipData(ClipData.newRawUri("", mediaCapture.getFileProviderUri()));
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
		}
		
		// attach links the intent to the capture, and the intent it returns is the one launched.
		return mediaCapture.attach(intent);
	}
	
	public MediaCapture captureImage(Fragment fragment, int requestCode) {
		mediaType = MediaType.IMAGE;
		// The type must be set before launch, because canLaunch reads it; null means launch
		// reported failure.
		return forResult(requestCode).launch(fragment) ? mediaCapture : null;
	}

	public MediaCapture captureImage(Context context, int requestCode) {
		mediaType = MediaType.IMAGE;
		return forResult(requestCode).launch(context) ? mediaCapture : null;
	}

	public MediaCapture captureVideo(Fragment fragment, int requestCode) {
		mediaType = MediaType.VIDEO;
		return forResult(requestCode).launch(fragment) ? mediaCapture : null;
	}

	public MediaCapture captureVideo(Context context, int requestCode) {
		mediaType = MediaType.VIDEO;
		return forResult(requestCode).launch(context) ? mediaCapture : null;
	}

}

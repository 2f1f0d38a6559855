/*
 * Opens a system chooser where the user picks any openable file or takes a photo or video, and
 * hands the URI to a ResultReceiver. launch first checks the camera and storage permissions. If
 * they are missing, it stores itself as a callback in ResultDelegate, which listens on the event
 * bus and runs launch again when permission is granted or reports an empty result when it is
 * denied. buildIntent adds the camera intents as extra chooser entries and records their
 * MediaCapture objects. The delegate reads those captures when the chooser returns no data URI.
 * Every round ends with a zero- or one-element array, after which the delegate is stopped and its
 * state cleared.
 */
package ch.srf.android.component.activity.command;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import ch.srf.android.R;
import ch.srf.android.component.util.MediaCapture;
import ch.srf.android.component.util.MediaCapture.MediaType;
import ch.srf.android.core.activity.command.ActivityCommand;
import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.helper.AbstractLifeCycleHelper;
import ch.srf.android.core.helper.PermissionHelper;
import ch.srf.android.core.util.ArrayUtils;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.StringResource;
import ch.srf.android.core.util.Toaster;

public class ChooseOrCaptureFile extends ActivityCommand {

	/**
	 * Matched against the request code extra of the returned result.
	 */
	private static final int CHOOSE_OR_CAPTURE_REQUEST_CODE = 1;
	/**
	 * Matched against the id of permission events on the bus.
	 */
	private static final int CHOOSE_OR_CAPTURE_PERMISSION_REQUEST = 2;

	private final ResultDelegate resultDelegate;

	private CaptureMedia takePhoto = new CaptureMedia(MediaType.IMAGE);
	private CaptureMedia takeVideo = new CaptureMedia(MediaType.VIDEO);

	private PermissionHelper allPermissions = new PermissionHelper(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

	public ChooseOrCaptureFile(ResultReceiver resultReceiver) {
		this.resultDelegate = new ResultDelegate(resultReceiver);
	}

	@Override
	public boolean launch(Context context) {
		// Only the first call of a round starts the delegate. A retry from the permission callback
		// finds the callback still set, so it does not attach the bus a second time.
		if (!this.resultDelegate.isWaiting()) {
			this.resultDelegate.start(context);
			this.allPermissions.setContext(context);
		}
		if (this.allPermissions.check(CHOOSE_OR_CAPTURE_PERMISSION_REQUEST)) {
			forResult(CHOOSE_OR_CAPTURE_REQUEST_CODE);
			return super.launch(context);
		} else {
			// Returns true because the request is pending, not failed; the permission events
			// decide how it goes on.
			this.resultDelegate.wait(() -> launch(context));
			return true;
		}
	}

	@Override
	protected Intent buildIntent(Context context) {
		Pair<Intent, MediaCapture> photoPair = takePhoto.buildIntentAndMediaCapture(context);
		Pair<Intent, MediaCapture> videoPair = takeVideo.buildIntentAndMediaCapture(context);

		// Starts empty, so a capture that cannot be set up just drops that choice from the
		// chooser.
		Intent[] extraIntents = new Intent[]{};
		if (photoPair != null) {
			extraIntents = ArrayUtils.add(extraIntents, photoPair.first);
			this.resultDelegate.setImageCapture(photoPair.second);
		}
		if (videoPair != null) {
			extraIntents = ArrayUtils.add(extraIntents, videoPair.first);
			this.resultDelegate.setVideoCapture(videoPair.second);
		}

		Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
		contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
		// Any MIME type is offered.
		contentIntent.setType("*/*");

		Intent intent = new Intent(Intent.ACTION_CHOOSER);
		intent.putExtra(Intent.EXTRA_INTENT, contentIntent);
		intent.putExtra(Intent.EXTRA_TITLE, new StringResource(R.string.file_chooser_title).compile(context));
		// Initial intents are listed as extra choices beside the file picker.
		intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);

		return intent;
	}

	public interface ResultReceiver {
		void onReceiveResult(Uri[] result);
	}

	static class ResultDelegate extends AbstractLifeCycleHelper implements EventBus.Consumer {

		private ResultReceiver resultReceiver;
		private EventBus eventBus;
		private MediaCapture imageCapture;
		private MediaCapture videoCapture;
		private Runnable callback;

		ResultDelegate(ResultReceiver resultReceiver) {
			this.resultReceiver = resultReceiver;
			this.eventBus = new EventBus(this);
		}

		public void setImageCapture(MediaCapture imageCapture) {
			this.imageCapture = imageCapture;
		}

		public void setVideoCapture(MediaCapture videoCapture) {
			this.videoCapture = videoCapture;
		}

		/*package*/ void start(Context context) {
			// The context must resolve to an activity, which the delegate observes for results.
			setContext(ContextUtil.requireActivity(context));
			this.eventBus.attach();
		}

		/*package*/ void stop() {
			setContext(null);
			this.eventBus.detach();
			this.callback = null;
			this.imageCapture = null;
			this.videoCapture = null;
		}

		public void wait(Runnable callback) {
			this.callback = callback;
		}

		public boolean isWaiting() {
			return this.callback != null;
		}

		@Override
		protected void onActivityResult(Intent data) {
			// A missing extra gives -1, which never matches, so foreign results only reach the
			// superclass.
			int requestCode = data.getIntExtra("param.core.requestCode", -1);
			if (CHOOSE_OR_CAPTURE_REQUEST_CODE == requestCode) {

				Uri result = data.getData();
				// A picked file arrives as the data URI, and a camera capture does not. With no
				// URI, the video capture is asked first, and the image capture only if video also
				// gives no URI.
				boolean checkImageCaptureResult = result == null;

				if (checkImageCaptureResult & videoCapture != null) {
					result = this.videoCapture.getResult(data).getUri();
				}

				if (result == null && this.imageCapture != null) {
					result = imageCapture.getResult(data).getUri();
				}

				onFinish(result);
			}
			super.onActivityResult(data);
		}

		@Override
		public void onEventBusEvent(EventBus.Event event) {
			switch (event.getName()) {
				case "event.core.activity.permissionGranted":
					// A null callback means no launch is waiting, so the grant is ignored.
					if (CHOOSE_OR_CAPTURE_PERMISSION_REQUEST == event.getId() && callback != null) {
						callback.run();
					}
					break;
				case "event.core.activity.permissionDenied":
					if (CHOOSE_OR_CAPTURE_PERMISSION_REQUEST == event.getId()) {
						new Toaster(getContext()).show(R.string.file_chooser_permission_denied);
						// Denial ends the round with an empty array, as a cancelled chooser does.
						onFinish(null);
					}
					break;
			}
		}

		/*package*/ void onFinish(Uri result) {
			// A null result becomes an empty array, never null. stop then detaches the bus and
			// clears the captures and the callback, so the next launch starts a new round.
			Functions.uncheckedException(() -> this.resultReceiver.onReceiveResult(result != null ? new Uri[]{result} : new Uri[]{}));
			stop();
		}
	}

}

package ch.srf.android.core.activity.command;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import ch.srf.android.analytics.receiver.ShareReceiver;
import ch.srf.android.core.util.IntentUtil;
import ch.srf.android.core.util.StringResource;

/**
 * Command that builds a platform share chooser for text. The configured event name is delivered to the
 * {@link ShareReceiver} when sharing.
 */
public class TextShare extends ActivityCommand {

	/**
	 * MIME type used when ofType is never called.
	 */
	public static final String TYPE_TEXT_PLAIN = "text/plain";

	public static final String TYPE_TEXT_HTML = "text/html";

	public static final String TYPE_TEXT_RICHTEXT = "text/richtext";

	public static final String INTENT_EXTRA_EVENT_NAME = "eventName";

	public static final String EVENT_NAME_DEFAULT = "Share";

	public static final String EVENT_NAME_ARTICLE = "Share Artikel";

	public static final String EVENT_NAME_SHOW = "Share Sendung";

	private String type = TYPE_TEXT_PLAIN;

	private String eventName = EVENT_NAME_DEFAULT;

	private StringResource title;

	private StringResource text;

	private StringResource subject;

	/**
	 * The event name is put into the ShareReceiver intent under INTENT_EXTRA_EVENT_NAME.
	 */
	public TextShare asEvent(String eventName) {
		this.eventName = eventName;
		return this;
	}

	/**
	 * Sets the MIME type of the shared content.
	 */
	public TextShare ofType(String type) {
		this.type = type;
		return this;
	}

	/**
	 * Sets the chooser title from a string resource.
	 */
	public TextShare withTitle(int resourceId, Object... resourceArguments) {
		title = new StringResource(resourceId, resourceArguments);
		return this;
	}

	/**
	 * Sets the chooser title from a string.
	 */
	public TextShare withTitle(String title, Object... resourceArguments) {
		this.title = new StringResource(title, resourceArguments);
		return this;
	}

	/**
	 * Sets the text to share from a string resource.
	 */
	public TextShare withText(int resourceId, Object... resourceArguments) {
		this.text = new StringResource(resourceId, resourceArguments);
		return this;
	}

	/**
	 * Sets the text to share from a string.
	 */
	public TextShare withText(String text, Object... resourceArguments) {
		this.text = new StringResource(text, resourceArguments);
		return this;
	}

	/**
	 * Sets the subject to share from a string resource.
	 */
	public TextShare withSubject(int resourceId, Object... resourceArguments) {
		this.subject = new StringResource(resourceId, resourceArguments);
		return this;
	}

	/**
	 * Sets the subject to share from a string.
	 */
	public TextShare withSubject(String subject, Object... resourceArguments) {
		this.subject = new StringResource(subject, resourceArguments);
		return this;
	}

	@Override
	protected Intent buildIntent(Context context) {
		// Text and title must be set before the intent is built, because both are compiled without
		// a null check.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType(type);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, text.compile(context));

		// The subject is optional, and EXTRA_SUBJECT is added only when one was set.
		if (subject != null) {
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject.compile(context));
		}

		// On this branch the receiver is called directly while the chooser is built. The event is
		// recorded whether or not a target is picked.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
			// chooser callbacks are not available below API 22, so notify the receiver directly
			Intent callbackIntent = new Intent();
			callbackIntent.putExtra(INTENT_EXTRA_EVENT_NAME, eventName);

			ShareReceiver shareReceiver = new ShareReceiver();
			shareReceiver.onReceive(context, callbackIntent);

			return Intent.createChooser(sharingIntent, title.compile(context));
		} else {
			// The explicit component targets ShareReceiver. The fixed action gives every share
			// from this class the same PendingIntent identity.
			Intent callbackIntent = new Intent(context, ShareReceiver.class);
			callbackIntent.setAction(TextShare.class.getSimpleName());
			callbackIntent.putExtra(INTENT_EXTRA_EVENT_NAME, eventName);

			// Request code 0 plus FLAG_UPDATE_CURRENT reuse one PendingIntent and replace its
			// extras. The event name of the latest share is the one delivered.
			PendingIntent operation = PendingIntent.getBroadcast(context, 0, callbackIntent, IntentUtil.combineWithImmutable(PendingIntent.FLAG_UPDATE_CURRENT));

			// The chooser reports the chosen target to ShareReceiver through this IntentSender.
			return Intent.createChooser(sharingIntent, title.compile(context), operation.getIntentSender());
		}
	}

}

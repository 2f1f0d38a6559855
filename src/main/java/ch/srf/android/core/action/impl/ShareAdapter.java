/*
 * Builds a TextShare from the bound Shareable model and launches it with the stored context. The
 * title, subject and template resource ids come from the chained setters and are read only when
 * the model changes, so set them before binding a model.
 */
package ch.srf.android.core.action.impl;

import android.content.Context;

import ch.srf.android.core.action.AbstractActionAdapter;
import ch.srf.android.core.activity.command.TextShare;

public class ShareAdapter 
		extends AbstractActionAdapter<ShareAdapter.Shareable, Object> {
	
	private Context context;
	private TextShare textShare;
	private int title;
	private int subject;
	private int template;
	
	public ShareAdapter title(int title) {
		this.title = title;
		return this;
	}
	
	public ShareAdapter subject(int subject) {
		this.subject = subject;
		return this;
	}
	
	public ShareAdapter template(int template) {
		this.template = template;
		return this;
	}
	
	public ShareAdapter(Context context) {
		super();
		this.context = context;
	}
	
	public Context getContext() {
		return this.context;
	}
	
	
	@Override 
	public boolean isEnabled() {
		// Enabled only while a non-null model is bound; a null model clears the share request.
		return this.textShare != null;
	}
	
	@Override 
	public void run() {
		// Callers should check isEnabled first, since textShare stays null until a non-null model
		// is bound.
		this.textShare
				.toFront()
				.defaultAnim()
				.launch(this.getContext());
	}
	
	@Override
	protected void onModelChanged(Shareable model, Shareable previousModel) {
		
		if(model == null) {
			this.textShare = null;
		}
		else {
			this.textShare = new TextShare()
					.asEvent(model.getEventName())
					.withTitle(this.title)
					.withText(this.template, model.getTemplateArgs());
			
			
			// A subject id of 0 means none was set, so the model's title alone becomes the
			// subject.
			if(this.subject != 0) {
				this.textShare.withSubject(this.subject, model.getTitle());
			}
			else {
				this.textShare.withSubject(model.getTitle());
			}
		}
	}

	public interface Shareable {
		String getEventName();
		String getTitle();
		Object[] getTemplateArgs();
		String getWebUrl();
	}

}

/*
 * Shows a message panel with an optional title, icon, description and settings button, filled from
 * a Bundle whose keys are the public KEY_ constants. The two static factories build ready-made
 * Bundles for the search no-results and search error cases, and setArguments reads them back. The
 * first call inflates the layout into the widget and fades it in once. Every call shows or hides
 * each part depending on whether its value is present. When both the title and the button end up
 * gone, the content container is centred vertically.
 */
package ch.srf.meteo.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.srf.meteo.R;

public final class InfoboxWidget extends LinearLayout 
{
	/**
	 * Fills all three keys, so passing this Bundle to setArguments shows the title, the info icon
	 * and the description.
	 */
	public static Bundle getNoResultsBundle(Context _context)
	{
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TITLE_TEXT, _context.getString(R.string.search_no_search_results));
		bundle.putInt(KEY_ALERT_ICON, R.drawable.ic_info);
		bundle.putString(KEY_ALERT_MSG, _context.getString(R.string.search_no_search_results_desc));
		return bundle;
	}
	
	public static Bundle getErrorBundle(Context _context)
	{
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TITLE_TEXT, _context.getString(R.string.search_error_title));
		bundle.putInt(KEY_ALERT_ICON, R.drawable.ic_alert_fehler);
		bundle.putString(KEY_ALERT_MSG, _context.getString(R.string.search_error_desc));
		return bundle;
	}
	
	/**
	 * Keys shared by the factory Bundles and setArguments; a caller building its own Bundle may
	 * leave any of them out to hide that part.
	 */
	public static String KEY_TITLE_TEXT = "key_title_text";
	public static String KEY_ALERT_ICON = "key_alert_icon";
	public static String KEY_ALERT_MSG = "key_alert_msg";
	
	private ViewGroup mRoot;
	private boolean mAnimated;
	
	private final static int LAYOUT = R.layout.widget_infobox;
	
	public InfoboxWidget(Context context) 
	{
		super(context);
	}
	
	public InfoboxWidget(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	public InfoboxWidget(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}
	
	/**
	 * Calls setArguments(args, null)
	 * @param args
	 */
	public void setArguments(Bundle args)
	{
		setArguments(args, null);
	}
	
	/**
	 * Creates and sets up the View with the content of _args
	 * @param _args
	 * @param _systemSettingsListener an OnClickListener for an additional 'To the System Settings' button - may be null
	 */
	public void setArguments(Bundle _args, OnClickListener _systemSettingsListener) 
	{
    	if (mRoot == null)
    	{
    		LayoutInflater li = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		// With attachToRoot true, inflate returns the root passed in, so mRoot is this widget
    		// itself; the null check keeps later calls from inflating the layout a second time.
    		mRoot = (ViewGroup) li.inflate(LAYOUT, this, true);
    	}
    	
    	// The fade-in runs on the first call only, so later calls update the content without the
    	// panel fading in again.
    	if (!mAnimated)
    	{
    		ObjectAnimator va = ObjectAnimator.ofFloat(mRoot, "alpha", 0f, 1f);
    		va.start();
    		mAnimated = true;
    	}
    	
    	String title = _args.getString(KEY_TITLE_TEXT, null);
    	TextView titleTv = (TextView) mRoot.findViewById(R.id.infobox_title_tv);
    	if (!TextUtils.isEmpty(title))
    	{
    		titleTv.setText(title);
    		titleTv.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		// A missing title hides the view; a later call with a title shows it again.
    		titleTv.setVisibility(View.GONE);
    	}
    	
    	ImageView alertIv = (ImageView) findViewById(R.id.infobox_alert_iv);
    	// -1 marks a missing icon, since getInt returns the given default when the key is absent.
    	int iconId = _args.getInt(KEY_ALERT_ICON, -1);
    	if (iconId != -1)
    	{
    		alertIv.setImageResource(iconId);
    		alertIv.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		alertIv.setVisibility(View.GONE);
    	}
    	
    	String alertMsg = _args.getString(KEY_ALERT_MSG, null);
    	TextView alertTv = (TextView) mRoot.findViewById(R.id.infobox_description_tv);
    	if (!TextUtils.isEmpty(alertMsg))
    	{
    		alertTv.setText(alertMsg);
    		alertTv.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		alertTv.setVisibility(View.GONE);
    	}
    	
    	// setup system settings button
    	Button systemSettingsBtn = (Button) mRoot.findViewById(R.id.infobox_system_settings_btn);
    		
    	// A null listener leaves the button's visibility as it already is, so the centring check
    	// below depends on that earlier state.
    	if (_systemSettingsListener != null)
    	{
    		systemSettingsBtn.setOnClickListener(_systemSettingsListener);
    		systemSettingsBtn.setVisibility(View.VISIBLE);
    		systemSettingsBtn.setGravity(Gravity.CENTER);
    	}
    	
    	// adjust layout if title and systemsettings are not used
    	if (titleTv.getVisibility() == View.GONE &&
			systemSettingsBtn.getVisibility() == View.GONE)
	    {
    		 View container = findViewById(R.id.infobox_container);
    		 // The cast requires the container's parent in the inflated layout to be a
    		 // RelativeLayout.
    		 RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
    		 lp.addRule(RelativeLayout.CENTER_VERTICAL);
    		 container.setLayoutParams(lp);
	     }
    }
}

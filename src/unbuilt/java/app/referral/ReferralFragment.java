/*
 * Fragment that opens a custom tab for the "share_referral" action and hands the outcome back to
 * its host activity. onCreate creates the shared ReferralState and points it at this fragment.
 * onResume stores a random challenge in that state and starts the tab with request code 1.
 * onActivityResult checks that the returned "state" matches the challenge before passing the
 * response on, then finishes the activity. Every path that reaches the result or error step ends
 * by finishing the host activity if it is still there.
 */
package app.referral;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.H_2;

import app.adapters.ReferralState;
import app.login.bridge.MediaServiceConnector;

import com.facebook.CustomTabMainActivity;
import com.facebook.i;
import com.facebook.internal.I_2;
import com.facebook.internal.j_2;
import com.facebook.internal.z_2;

import java.math.BigInteger;
import java.security.SecureRandom;

public class ReferralFragment extends H_2
{
	public ReferralState stateHolder;
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// stateHolder is set in onCreate, which must run before this callback.
		ReferralState holder = this.stateHolder;
		
		// Only the custom tab started in onResume (request code 1) is handled
		if (requestCode != 1) return;
		// Defaults to accepted, so a response arriving when no challenge is pending is passed
		// through unchecked.
		boolean isOpenGraphLikeResponse = true;
		
		if ( data != null )
		{
			String url = data.getStringExtra("CustomTabMainActivity.extra_url");
			if ( url != null )
			{
				z_2.g();
				String appBaseUrl = j_2.c("fb" + i.c + "://authorize");
				// Only URLs starting with the expected redirect base are parsed; any other
				// returned URL is forwarded unchanged.
				if ( url.startsWith(appBaseUrl) )
				{
					Uri uri = Uri.parse(url);
					Bundle urlResponse = I_2.w(uri.getQuery());
					
					if ( (String) holder.expectedChallenge != null )
					{
						String openGraphLikeResponseID = urlResponse.getString("state");
						isOpenGraphLikeResponse = ((String) holder.expectedChallenge).equals(openGraphLikeResponseID);
						// The challenge is cleared once compared, so it can validate at most one
						// response.
						holder.expectedChallenge = null; 
					}
					
					if ( isOpenGraphLikeResponse )
						data.putExtras(urlResponse);
					else
					{
						// A challenge mismatch turns the result into a cancellation with an error
						// message instead of passing on the response parameters.
						resultCode = Activity.RESULT_CANCELED;
						data.putExtra("error_message", "The referral response was missing a valid challenge string.");
					}
				}
			}		
		}
		
		// The result is forwarded even when data is null or the URL did not match, and only while
		// the fragment is attached to a live activity.
		ReferralFragment fragment = (ReferralFragment) holder.fragment;
		if ( fragment.isAdded() )
		{
			Activity activity = fragment.getActivity();
			if ( activity != null )
			{
				activity.setResult(resultCode, data);
				activity.finish();
			}
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Both lifecycle callbacks read the fragment back through this holder, so it must be set
		// before onResume.
		stateHolder = new ReferralState(6);
		stateHolder.fragment = this;
	}
	
	@Override
	public final void onResume()
	{
		super.onResume();
		ReferralState holder = this.stateHolder;

		// The tab is launched only when there is an activity and it holds the INTERNET permission;
		// otherwise control falls through to the error path.
		if ( ((ReferralFragment) holder.fragment).getActivity() != null
				&& ((ReferralFragment) holder.fragment).getActivity().checkCallingOrSelfPermission(android.Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED )
		{
			// Grab the preferred CCT to use if available.
			if ( (String) holder.chromePackage == null ) holder.chromePackage = j_2.a();
			
			if ( (String) holder.chromePackage != null)
			{
				Bundle parameters = new Bundle();
				SecureRandom rand = new SecureRandom();
				// 100 random bits written in base 32 give at most 20 digits, since 2^100 equals
				// 32^20.
				holder.expectedChallenge = new BigInteger(100, rand).toString(32);
								
				z_2.g();
				String appBaseUrl = j_2.c("fb" + i.c + "://authorize");
				parameters.putString("redirect_uri", appBaseUrl);
				z_2.g();
				parameters.putString("app_id", i.c);
				parameters.putString("state", (String) holder.expectedChallenge);
				
				if ( i.l )
					MediaServiceConnector.playUri(com.facebook.internal.i.u("share_referral", parameters));
				
				Intent intent = new Intent(((ReferralFragment) holder.fragment).getActivity(), CustomTabMainActivity.class);
				intent.putExtra("CustomTabMainActivity.extra_action", "share_referral");
				intent.putExtra("CustomTabMainActivity.extra_params", parameters);
				// Pass the chosen browser package along to the custom tab activity
				if ( (String) holder.chromePackage == null ) holder.chromePackage = j_2.a();
				intent.putExtra("CustomTabMainActivity.extra_chromePackage", (String) holder.chromePackage);
				((ReferralFragment) holder.fragment).startActivityForResult(intent, 1);
				// Returning here skips the failure result below, which runs when the activity, the
				// permission or the browser package is missing.
				return;
			}
		}
		Intent intent = new Intent();
		String error = "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed";
		// The host activity receives a cancellation carrying this message.
		intent.putExtra("error_message", error);
		ReferralFragment fragment = (ReferralFragment) holder.fragment;
		if ( fragment.isAdded() )
		{
			Activity activity = fragment.getActivity();
			if ( activity != null )
			{
				activity.setResult(Activity.RESULT_CANCELED, intent);
				activity.finish();
			}
		}
	}
}

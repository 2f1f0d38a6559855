package ch.srf.meteo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ch.srf.meteo.R;

/**
 * Four image buttons, of which at most one is selected. Clicks are reported as index 0 to 3 plus
 * the view id.
 */
public class LayerControlView extends LinearLayout implements View.OnClickListener 
{
	/**
	 * Interface defining callback for controller clicks<br>
	 */
	public interface OnLayerControlClickListener 
	{
		/**
		 * called if any controller is selected
		 * @param index index of the selected controller
		 * @param selectedViewId id of the selected view
		 */
		void onLayerClick(int index, int selectedViewId);
	}

	private int mIndex;
	private ImageView mLayer1Iv, mLayer2Iv, mLayer3Iv, mLayer4Iv;
	private View mFocusView;
	private OnLayerControlClickListener mOnLayerControlClickListener;
	// true if clicking the selected view again should deselect it (eg. checkbox), otherwise the clicked view
	// stays selected (eg. radio button)
	private boolean mDeselectingEnabled;
	
	public LayerControlView(Context context) 
	{
		super(context);
		init(context);
	}

	public LayerControlView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}

	public LayerControlView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) 
	{
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.layer_control_view, this, true);
		mLayer1Iv = (ImageView) findViewById(R.id.buttonLayer1);
		mLayer2Iv = (ImageView) findViewById(R.id.buttonLayer2);
		mLayer3Iv = (ImageView) findViewById(R.id.buttonLayer3);
		mLayer4Iv = (ImageView) findViewById(R.id.buttonLayer4);
		mLayer1Iv.setOnClickListener(this);
		mLayer2Iv.setOnClickListener(this);
		mLayer3Iv.setOnClickListener(this);
		mLayer4Iv.setOnClickListener(this);
		// Layer 1 starts selected, which matches mIndex's default of 0.
		mFocusView = mLayer1Iv;
		mFocusView.setSelected(true);
	}
	
	public void showLayer4(boolean show)
	{
		mLayer4Iv.setVisibility(show ? VISIBLE : GONE);
	}
	
	public void setIconImages(int layer1Res, int layer2Res, int layer3Res)
	{
		mLayer1Iv.setImageResource(layer1Res);
		mLayer2Iv.setImageResource(layer2Res);
		mLayer3Iv.setImageResource(layer3Res);
	}
	
	/**
	 * Set contentDescription of the 3 layer buttons
	 * @param layer1Desc
	 * @param layer2Desc
	 * @param layer3Desc
	 */
	public void setContentDescriptions(String layer1Desc, String layer2Desc, String layer3Desc)
	{
		mLayer1Iv.setContentDescription(layer1Desc);
		mLayer2Iv.setContentDescription(layer2Desc);
		mLayer3Iv.setContentDescription(layer3Desc);
	}

	/**
	 * Set one {@link OnLayerControlClickListener} for all controllers
	 */
	public void setOnLayerControlClickListener(OnLayerControlClickListener _onControllerClickListener) 
	{
		mOnLayerControlClickListener = _onControllerClickListener;
	}
	
	public int getSelectedViewId()
	{
		// Returns -1 when the focused view has been deselected. That can only happen while
		// deselection is enabled.
		return mFocusView.isSelected() ? mFocusView.getId() : -1;
	}
	
	public int getSelectedIndex() 
	{
		return mIndex;
	}

	/**
	 * Clicks the view with the given id, or the currently focused view if the id is not positive
	 */
	public void setSelected(int viewId) 
	{
		// A non-positive id clicks the focused view again. With deselection enabled, that toggles
		// it off.
		if (viewId > 0) 
		{
			// The id must belong to a descendant, otherwise findViewById returns null and
			// performClick throws.
			findViewById(viewId).performClick();
		}
		else
		{
			mFocusView.performClick();
		}
	}
	
	/**
	 * Disables deselecting the selected view by clicking it again<br>
	 * i.e. the controller behaves like radio buttons
	 */
	public void disableDeselectionOfViews() 
	{
		mDeselectingEnabled = false;
	}

	/**
	 * Enables deselecting the selected view by clicking it again
	 */
	public void enableDeselectionOfViews() 
	{
		mDeselectingEnabled = true;
	}
	
	@Override
	public void onClick(View v) 
	{
		if(v.getId() == mFocusView.getId())
		{
			// Deselection off: the view stays selected (true). Deselection on: the view toggles.
			mFocusView.setSelected(!mDeselectingEnabled || !mFocusView.isSelected());
		}
		else
		{
			mFocusView.setSelected(false);
			v.setSelected(true);
		}
		
		// Focus moves even when the click deselected the view, so getSelectedIndex still returns
		// the last clicked index.
		mFocusView = v;
		
		switch (v.getId())
		{
		case R.id.buttonLayer1:
		    mIndex = 0;
		    break;
		case R.id.buttonLayer2:
		    mIndex = 1;
		    break;
		case R.id.buttonLayer3:
		    mIndex = 2;
		    break;
		case R.id.buttonLayer4:
		    mIndex = 3;
			break;
		}
		
		// Deselecting clicks also reach the listener, so it should check getSelectedViewId for -1.
		if (mOnLayerControlClickListener != null) 
		{
			mOnLayerControlClickListener.onLayerClick(mIndex, v.getId());
		}
	}
	
	
}

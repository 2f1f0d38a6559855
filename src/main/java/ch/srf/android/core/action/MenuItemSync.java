package ch.srf.android.core.action;

import android.view.Menu;
import android.view.MenuItem;

import ch.srf.android.core.helper.LogHelper;

public class MenuItemSync {

	private ActionManager actionManager;
	private Eval eval;
	
	
	public MenuItemSync(ActionManager actionManager) {
		this(actionManager, null);
	}
	
	public MenuItemSync(ActionManager actionManager, Eval eval) {
		super();
		this.actionManager = actionManager;
		this.eval = eval;
	}
	
	/**
	 * Synchronizes the correct visual state for menu items.
	 * 
	 * * Hide menu items if
	 * 		* there is no action set on the manager
	 * 
	 * @param menu
	 */
	public void sync(Menu menu) {
		// Visits the menu's direct items by index.
		for(int i = 0; i < menu.size(); i++)
		{
			MenuItem item = menu.getItem(i);
			
			// Items without an action are hidden. Items with one are shown only if the action is
			// visible and the optional Eval accepts the item.
			if(actionManager.hasAction(item.getItemId())) {
				item.setVisible(actionManager.getAction(item.getItemId()).isVisible() && eval(item));
			} 
			else {
				item.setVisible(false);
				LogHelper.log(this, LogHelper.INFO, "no action found for menu item: {0}",  item);
			}
		}
		
		
	}

	/**
	 * Executes the given function or assumes true if no function was set
	 * @param item
	 */
	private boolean eval(MenuItem item) {
		// Without an Eval, visibility depends on the action alone.
		return this.eval == null ? true : this.eval.eval(item); 
	}
	
	public interface Eval {
		boolean eval(MenuItem item);
	}
	
}

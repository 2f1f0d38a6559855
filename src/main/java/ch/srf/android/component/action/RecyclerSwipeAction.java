/*
 * Adds swipe-left actions to RecyclerView rows through an ItemTouchHelper that uses this object as
 * its callback. A fluent chain sets it up: in supplies the context for resources and the swipe
 * limit, to attaches the helper, the with methods set the background and icon, and run sets the
 * callback. While a row is dragged, onChildDraw clamps its offset to half the screen width and
 * draws a rounded background with an icon. A swipe past half the item's width passes the adapter
 * position to OnSwiped.
 */
package ch.srf.android.component.action;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import ch.srf.android.R;
import ch.srf.android.core.util.ContextUtil;

@SuppressWarnings("unused")
public class RecyclerSwipeAction extends ItemTouchHelper.Callback {

	private ItemTouchHelper itemTouchHelper;

	private boolean adjustToItemViewPadding = true;

	private OnSwiped onSwiped;

	private int bgColor;

	private int bgColorRes;

	private Drawable icon;

	private int iconRes;

	private Context context;

	/**
	 * Negative limit for leftward dX; stays 0 if in was never given an Activity, so every leftward
	 * dX is clamped to 0.
	 */
	private float maxSwipeDistance;

	public static RecyclerSwipeAction buildDeleteAction() {
		return new RecyclerSwipeAction().withBgColor(Color.RED).withIconRes(R.drawable.delete_icon_white);
	}

	@SuppressWarnings("WeakerAccess")
	public RecyclerSwipeAction() {
		this.itemTouchHelper = new ItemTouchHelper(this);
	}

	public RecyclerSwipeAction in(Context context) {
		this.context = context;

		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int widthPixels = metrics.widthPixels;
			// Example: a screen 1080 px wide gives 540, stored as -540.
			int maxSwipeDistance = widthPixels / 2;
			this.maxSwipeDistance = -maxSwipeDistance;
		}

		return this;
	}

	public RecyclerSwipeAction to(RecyclerView recyclerView) {
		this.itemTouchHelper.attachToRecyclerView(recyclerView);
		return this;
	}

	public RecyclerSwipeAction withBgColorRes(int bgColorRes) {
		this.bgColorRes = bgColorRes;
		// Clearing the colour makes drawActive resolve the resource on the next draw and cache it
		// in bgColor.
		this.bgColor = 0;
		return this;
	}

	public RecyclerSwipeAction withBgColor(int bgColor) {
		// A non-zero colour wins over any resource id; 0 counts as unset, so a fully transparent
		// colour falls back to red.
		this.bgColor = bgColor;
		return this;
	}

	public RecyclerSwipeAction withIconRes(int iconRes) {
		this.iconRes = iconRes;
		// Clearing the drawable makes drawActive load the resource lazily; resource ids need the
		// context given by in.
		this.icon = null;
		return this;
	}

	public RecyclerSwipeAction withIcon(Drawable icon) {
		this.icon = icon;
		return this;
	}

	public RecyclerSwipeAction adjustToItemViewPadding(boolean adjustToItemViewPadding) {
		this.adjustToItemViewPadding = adjustToItemViewPadding;
		return this;
	}

	public RecyclerSwipeAction run(OnSwiped action) {
		this.onSwiped = action;
		return this;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
		// No drag directions, and swiping only to the left.
		return makeMovementFlags(0, ItemTouchHelper.LEFT);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
		return false;
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return false;
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		return true;
	}

	@Override
	public void onSwiped(ViewHolder viewHolder, int direction) {
		if (RecyclerSwipeAction.this.onSwiped != null) {
			RecyclerSwipeAction.this.onSwiped.onSwiped(viewHolder.getAdapterPosition());
		}
	}

	@Override
	public float getSwipeThreshold(ViewHolder viewHolder) {
		// A row counts as swiped once it has moved half its own width; this is separate from the
		// screen-based drawing clamp.
		return 1 / 2f;
	}

	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView, ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		// dX is negative for leftward swipes. With a limit of -540, a dX of -700 is drawn at -540
		// with widthDifference 270, while a dX of -300 is drawn as is with widthDifference 150.
		if (dX < maxSwipeDistance) {
			super.onChildDraw(c, recyclerView, viewHolder, maxSwipeDistance, dY, actionState, isCurrentlyActive);
			if (isCurrentlyActive) {
				drawActive(c, viewHolder, Math.abs((int) maxSwipeDistance) / 2);
			}
		} else {
			super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
			if (isCurrentlyActive) {
				drawActive(c, viewHolder, Math.abs((int) dX) / 2);
			}
		}
	}

	private void drawActive(Canvas canvas, ViewHolder viewHolder, int widthDifference) {
		View itemView = viewHolder.itemView;

		Paint paint = new Paint();

		Rect background = new Rect();

		// With padding adjustment on, the background covers the item's bounds inset by its
		// padding; otherwise it covers the full bounds.
		background.left = adjustToItemViewPadding ? itemView.getLeft() + itemView.getPaddingLeft() : itemView.getLeft();
		background.right = adjustToItemViewPadding ? itemView.getRight() - itemView.getPaddingRight() : itemView.getRight();
		background.top = adjustToItemViewPadding ? itemView.getTop() + itemView.getPaddingTop() : itemView.getTop();
		background.bottom = adjustToItemViewPadding ? itemView.getBottom() - itemView.getPaddingBottom() : itemView.getBottom();

		if (bgColor == 0 && bgColorRes != 0) {
			this.bgColor = ContextUtil.getResourceHelper(this.context).getColor(bgColorRes);
		}

		if (bgColor != 0) {
			paint.setColor(bgColor);
		} else {
			paint.setColor(Color.RED);
		}

		canvas.drawRoundRect(new RectF(background), 4f, 4f, paint);

		if (icon == null && iconRes != 0) {
			this.icon = ContextUtil.getResourceHelper(this.context).getDrawable(iconRes);
		}

		if (icon != null) {
			int iconHeight = icon.getIntrinsicHeight();
			int iconWidth = icon.getIntrinsicWidth();

			int top = background.height() / 2;
			// Centre of the icon, measured from the right edge, is half the swipe distance but at
			// least two icon widths. For example, with a 48 px icon, a widthDifference of 150 puts
			// it 150 px in, and a widthDifference of 30 puts it 96 px in.
			int left = widthDifference < 2 * iconWidth ? 2 * iconWidth : widthDifference;

			Rect iconBounds = new Rect();
			iconBounds.left = background.right - left - iconWidth / 2;
			// Centres the icon vertically within the background.
			iconBounds.top = background.top + top - iconHeight / 2;
			iconBounds.right = iconBounds.left + iconWidth;
			iconBounds.bottom = iconBounds.top + iconHeight;

			icon.setBounds(iconBounds);
			icon.draw(canvas);
		}
	}

	public interface OnSwiped {

		void onSwiped(int itemPosition);

	}

}

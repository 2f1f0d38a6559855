// Stand-in for the DynamicGrid library (org.askerov.dynamicgid, not served): a grid view whose
// items, in edit mode, are moved by dragging one onto the place of another.
package org.askerov.dynamicgid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.GridView;

public class DynamicGridView extends GridView {
    private boolean editMode;
    private boolean wobbleInEditMode = true;
    private int dragPosition = AdapterView.INVALID_POSITION;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void startEditMode() {
        editMode = true;
    }

    public void stopEditMode() {
        editMode = false;
        dragPosition = AdapterView.INVALID_POSITION;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setWobbleInEditMode(boolean wobbleInEditMode) {
        // This stub only stores the flag; the library wobbles the cells in edit mode when it is
        // set.
        this.wobbleInEditMode = wobbleInEditMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editMode && getAdapter() instanceof BaseDynamicGridAdapter) {
            BaseDynamicGridAdapter adapter = (BaseDynamicGridAdapter) getAdapter();
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragPosition = position != AdapterView.INVALID_POSITION && adapter.canReorder(position)
                            ? position : AdapterView.INVALID_POSITION;
                    break;
                case MotionEvent.ACTION_UP:
                    if (dragPosition != AdapterView.INVALID_POSITION && position != AdapterView.INVALID_POSITION
                            && position != dragPosition) {
                        // Reorders once, on release; the library reorders while the dragged cell
                        // passes over others.
                        adapter.reorderItems(dragPosition, position);
                        dragPosition = AdapterView.INVALID_POSITION;
                        return true;
                    }
                    dragPosition = AdapterView.INVALID_POSITION;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    dragPosition = AdapterView.INVALID_POSITION;
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}

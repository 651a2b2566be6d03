// Stand-in for com.infideap.drawerbehavior's AdvanceDrawerLayout (served by no registry here): the
// first child is the content, the others are the drawer, shown while it is open.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdvanceDrawerLayout extends FrameLayout {
    private boolean open;

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showDrawer(false);
    }

    /**
     * Ignores gravity and shows all drawer children at once, with no animation; the real layout
     * opens only that side.
     */
    public void openDrawer(int gravity) {
        showDrawer(true);
    }

    public boolean isDrawerOpen(int gravity) {
        return open;
    }

    public void closeDrawers() {
        showDrawer(false);
    }

    private void showDrawer(boolean show) {
        open = show;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(show ? VISIBLE : GONE);
        }
    }
}

// Stand-in for Material Components' NavigationView (an AAR Maven cannot put on the class path):
// a FrameLayout that holds the drawer's items.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NavigationView extends FrameLayout {
    /**
     * Ignores app:menu and app:headerLayout, which the real view inflates.
     */
    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the widget library class com.hao8.widget.circleindicator.CircleIndicator3, which no
// registry serves. Written from its callers (ComponentActionsBinding, TouchControlsActivity): the
// served me.relex.circleindicator.CircleIndicator3 does the work (setViewPager, tintIndicator,
// getAdapterDataObserver).
package com.hao8.widget.circleindicator;

import android.content.Context;
import android.util.AttributeSet;

public class CircleIndicator3 extends me.relex.circleindicator.CircleIndicator3 {

    public CircleIndicator3(Context context) {
        super(context);
    }

    public CircleIndicator3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Robolectric check that the three-item bottom GridView of the main screen switches the visible
 * fragment and marks only the chosen item as selected. Each tap is followed by idling the main
 * looper, so the fragment change and the selection update have run before the checks.
 */
package com.mimerix.junyu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.mimerix.junyu.discover.NewsFragment;
import com.mimerix.junyu.home.HomeFragment;
import com.mimerix.junyu.mine.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Installed.onPhone();
    }

    /**
     * Returns the last fragment in the manager's list that is added and not hidden, or null if
     * there is none. The test expects the other tabs to be hidden, so this is taken as the tab on
     * screen.
     */
    private Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                visible = fragment;
            }
        }
        return visible;
    }

    private void choose(MainActivity activity, GridView menu, int position) {
        menu.getChildAt(position).performClick();
        // 100 ms of main-looper time lets the work posted by the click run before the asserts.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void bottomMenuSwitchesTabsAndMarksTheChosenOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView menu = activity.findViewById(R.id.gv_bottom_menu);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(menu.getChildAt(0).isSelected());

        choose(activity, menu, 1);
        assertTrue(shown(activity) instanceof NewsFragment);
        assertTrue(menu.getChildAt(1).isSelected());
        assertFalse(menu.getChildAt(0).isSelected());

        choose(activity, menu, 2);
        assertTrue(shown(activity) instanceof MineFragment);
        assertTrue(menu.getChildAt(2).isSelected());

        // Going back to Home also checks that the Mine item loses its selection.
        choose(activity, menu, 0);
        assertTrue(shown(activity) instanceof HomeFragment);
        assertFalse(menu.getChildAt(2).isSelected());
    }
}

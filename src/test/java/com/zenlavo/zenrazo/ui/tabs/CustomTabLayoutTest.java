/*
 * Builds a CustomTabLayout with four tabs under the app theme, measures it at the full display
 * width, and checks that each tab view gets a minimum width of a quarter of that width.
 */
package com.zenlavo.zenrazo.ui.tabs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlavo.zenrazo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTabLayoutTest {

    @Test
    public void tabsShareTheScreenWidthUnderTheAppTheme() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        CustomTabLayout tabs = new CustomTabLayout(activity, Robolectric.buildAttributeSet().build());
        for (int i = 0; i < 4; i++) {
            tabs.addTab(tabs.newTab().setText("Tab " + i));
        }
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        tabs.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));

        // The first child is the strip that holds one view per tab.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < 4; i++) {
            // Integer division: a 1080-pixel display gives each tab a minimum of 270 pixels, and a
            // 1083-pixel one also gives 270.
            assertEquals(width / 4, strip.getChildAt(i).getMinimumWidth());
        }
    }
}

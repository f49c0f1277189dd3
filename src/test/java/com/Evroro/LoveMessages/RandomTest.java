/*
 * Tests the random screen's pager of all nine messages. The favorite button toggles the message on
 * the current page, and its icon is redrawn for each page shown. Share sends the current page's
 * text through a chooser.
 */
package com.Evroro.LoveMessages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.Evroro.LoveMessages.activity.MainActivity;
import com.Evroro.LoveMessages.data.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomTest {

    private static int icon(MainActivity activity) {
        // Reads which drawable resource the favorite icon was last set from.
        return shadowOf(((ImageView) activity.findViewById(R.id.Fav)).getDrawable()).getCreatedFromResId();
    }

    /** Pages are added in page order from the first. */
    private static String page(ViewPager pager, int child) {
        return ((TextView) pager.getChildAt(child).findViewById(R.id.item)).getText().toString();
    }

    @Test
    public void favTogglesTheCurrentMessageAndFollowsThePage() {
        MainActivity activity = Screens.show(R.id.nav_random);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        DatabaseHelper db = new DatabaseHelper(activity);
        assertEquals(9, pager.getAdapter().getCount());
        assertEquals(R.drawable.ic_fav_outline, icon(activity));

        activity.findViewById(R.id.Fav).performClick();
        // After one tap, the only favorite is the message on page 0.
        assertEquals(page(pager, 0), db.getFavorite().get(0).getItem());
        assertEquals(R.drawable.ic_fav_solid, icon(activity));
        activity.findViewById(R.id.Fav).performClick();
        assertEquals(0, db.getFavorite().size());
        assertEquals(R.drawable.ic_fav_outline, icon(activity));

        activity.findViewById(R.id.Fav).performClick();
        // Page 1 was never marked, so its icon shows the outline. Returning to page 0 shows solid
        // again because that message is still a favorite.
        pager.setCurrentItem(1, false);
        assertEquals(R.drawable.ic_fav_outline, icon(activity));
        pager.setCurrentItem(0, false);
        assertEquals(R.drawable.ic_fav_solid, icon(activity));
    }

    @Test
    public void shareSendsTheCurrentMessage() {
        MainActivity activity = Screens.show(R.id.nav_random);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Page 1 is chosen so that sharing page 0's text would fail the check.
        pager.setCurrentItem(1, false);
        activity.findViewById(R.id.Share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(page(pager, 1), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}

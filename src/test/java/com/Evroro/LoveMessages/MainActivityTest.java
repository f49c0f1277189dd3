/*
 * Checks the mapping in MainActivity.show: the two arrays pair each navigation item, by index,
 * with the fragment class it must put in R.id.container. This includes nav_category, which show
 * reaches through its final else.
 */
package com.Evroro.LoveMessages;

import static org.junit.Assert.assertEquals;

import com.Evroro.LoveMessages.activity.MainActivity;
import com.Evroro.LoveMessages.fragment.FragmentCategory;
import com.Evroro.LoveMessages.fragment.FragmentFavorites;
import com.Evroro.LoveMessages.fragment.FragmentImagesCat;
import com.Evroro.LoveMessages.fragment.FragmentRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachNavigationItemShowsItsFragment() {
        int[] items = {R.id.nav_category, R.id.nav_images, R.id.nav_random, R.id.nav_favorites};
        Class<?>[] fragments = {FragmentCategory.class, FragmentImagesCat.class, FragmentRandom.class, FragmentFavorites.class};
        for (int i = 0; i < items.length; i++) {
            MainActivity activity = Screens.show(items[i]);
            // findFragmentById reads what the replace transaction left in the container.
            assertEquals(fragments[i], activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        }
    }
}

/*
 * Tests the images screens against a local images API serving src/test/resources/images. One
 * category, Saved, is put in DbHelper before each test, so a store that stayed unchanged can be
 * told apart from one that was rewritten.
 */
package com.Evroro.LoveMessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.Evroro.LoveMessages.activity.ActivityImagesItems;
import com.Evroro.LoveMessages.activity.MainActivity;
import com.Evroro.LoveMessages.data.DbHelper;
import com.Evroro.LoveMessages.model.Category;
import com.Evroro.LoveMessages.service.HttpGetRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import imagesapi.ImagesApi;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ImagesApi api;

    @Before
    public void startApiAndSaveOneCategory() throws Exception {
        api = new ImagesApi(new File("src/test/resources/images"), 0);
        // Setting api.url redirects Constant.apiUrl, which every request reads when it starts.
        System.setProperty("api.url", api.url());
        Category saved = new Category();
        saved.setId("7");
        saved.setName("Saved");
        saved.setImg(api.url() + "none.png");
        DbHelper.getInstance(context).setImagesCategory(List.of(saved));
    }

    @After
    public void stopApi() {
        api.stop();
    }

    private String savedName() {
        List<Category> saved = DbHelper.getInstance(context).getImagesCategory();
        // Count and first name are joined in one string, so "1 Saved" means the store still holds
        // exactly the row from setup.
        return saved.size() + " " + saved.get(0).getName();
    }

    @Test
    public void onlineTheGridShowsTheCategoriesAndATapOpensItsImages() throws Exception {
        MainActivity activity = Screens.show(R.id.nav_images);
        Screens.settle(1000);
        RecyclerView grid = activity.findViewById(R.id.Category);
        // Hearts and ورود come from the server, not from the Saved row, so the grid shows fetched
        // categories.
        assertEquals(List.of("Hearts", "ورود"), Screens.texts(grid, R.id.name));

        grid.getChildAt(0).performClick();
        // The tap's intent is replayed into a new ActivityImagesItems, whose title and grid show
        // that the CategoryName and CategoryID extras reached it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityImagesItems images = Robolectric.buildActivity(ActivityImagesItems.class, intent).setup().get();
        Screens.settle(1000);
        assertEquals("Hearts", images.getTitle().toString());
        assertEquals(List.of("pink", "red"), Screens.texts(Screens.content(images), R.id.name));
    }

    @Test
    public void offlineNoRequestIsMadeAndTheSavedCategoriesShow() throws Exception {
        // A null active network makes Constant.isNetworkAvailable return false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Screens.show(R.id.nav_images);
        Screens.settle(500);
        assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Saved"), Screens.texts(activity.findViewById(R.id.Category), R.id.name));
        // The store is untouched: it still holds only the row from setup.
        assertEquals("1 Saved", savedName());
    }

    @Test
    public void aFailedRequestSavesNothingAndCallsNothing() throws Exception {
        HttpGetRequest request = new HttpGetRequest(context, data -> { throw new AssertionError(data); });
        // get returns doInBackground's result, which is null only after a caught IOException or
        // JSONException. The callback would throw if onPostExecute passed anything on.
        assertNull(request.execute(api.url() + "api/unknown/").get(5, TimeUnit.SECONDS));
        Screens.settle(100);
        assertEquals("1 Saved", savedName());
    }
}

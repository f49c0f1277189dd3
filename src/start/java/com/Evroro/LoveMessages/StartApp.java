/*
 * One test drives the whole app. It points Constant.apiUrl at the local images API through the
 * api.url property before the activity starts, then walks the bottom navigation in menu order,
 * drawing each window into a bitmap saved as a PNG.
 */
package com.Evroro.LoveMessages;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.Evroro.LoveMessages.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import imagesapi.ImagesApi;

/**
 * The start (see README): MainActivity under Robolectric, the images API stand-in serving
 * stubs/images, a picture of each screen in target/screens; a favorite is set on the random screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ImagesApi api = new ImagesApi(new File("stubs/images"), 0);
        // The property is set before setup(), so every request the screens start goes to the local
        // server.
        System.setProperty("api.url", api.url());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // The names follow the menu order, the same order in which MainActivityTest pairs the
        // items.
        String[] names = {"categories", "images", "random", "favorites"};
        new File("target/screens").mkdirs();
        for (int i = 0; i < 4; i++) {
            navigation.setSelectedItemId(navigation.getMenu().getItem(i).getItemId());
            Screens.settle(1000);
            if (i == 2) {
                // Index 2 is the random screen. Tapping its favorite marks the first page's
                // message, so the favorites screen drawn next has an entry.
                activity.findViewById(R.id.Fav).performClick();
                Screens.settle(100);
            }
            View screen = activity.getWindow().getDecorView();
            // At xhdpi one dp is two pixels, so the 360 dp wide window is drawn into a bitmap
            // about 720 pixels wide.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File file = new File("target/screens/" + names[i] + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen " + names[i] + ": " + file.getAbsolutePath());
        }
        api.stop();
    }
}

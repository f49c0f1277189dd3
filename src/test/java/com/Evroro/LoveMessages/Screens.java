/*
 * Lets Robolectric tests open MainActivity on a chosen bottom-navigation tab, wait for its posted
 * work, and read one TextView's text from each row of the list it shows.
 */
package com.Evroro.LoveMessages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Evroro.LoveMessages.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Starts the app on one of its screens, waits for its background work, reads its lists. */
class Screens {

    static MainActivity show(int navigationId) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(navigationId);
        // Runs the tasks that the tab switch posted to the main looper before the activity is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The list that an activity shows as its whole content. */
    static RecyclerView content(Activity activity) {
        return (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void settle(long millis) throws InterruptedException {
        // Drains the main looper every 20 ms until millis have passed, so that callbacks posted
        // from other threads in that time run; a millis of 0 runs none.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Every row must already be laid out, because findViewHolderForAdapterPosition gives null
        // for a row that is not.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        return texts;
    }
}

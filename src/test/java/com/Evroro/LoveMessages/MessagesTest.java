/*
 * Tests the messages side against the database read by DatabaseHelper. It covers the category list
 * and what a tap sends, one category's messages, the favorites screen before and after a favorite,
 * a row's copy and favorite buttons, and the search and notify queries. The expected texts and ids
 * are those of that database.
 */
package com.Evroro.LoveMessages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Evroro.LoveMessages.activity.ActivtyItems;
import com.Evroro.LoveMessages.activity.MainActivity;
import com.Evroro.LoveMessages.data.DatabaseHelper;
import com.Evroro.LoveMessages.model.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Opens ActivtyItems as a tapped category would, with the same two extras. It checks that
     * CategoryName became the title and returns the content view, which is the RecyclerView the
     * activity set.
     */
    private static RecyclerView items(String id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivtyItems.class)
                .putExtra("CategoryID", id).putExtra("CategoryName", name);
        ActivtyItems activity = Robolectric.buildActivity(ActivtyItems.class, intent).setup().get();
        assertEquals(name, activity.getTitle().toString());
        return Screens.content(activity);
    }

    private static List<String> ids(List<Item> items) {
        return items.stream().map(Item::getId).collect(Collectors.toList());
    }

    @Test
    public void categoriesListInIdOrderAndATapOpensTheirMessages() {
        MainActivity activity = Screens.show(R.id.nav_category);
        RecyclerView list = activity.findViewById(R.id.Category);
        assertEquals(List.of("رسائل حب", "رسائل شوق", "رسائل صباح الخير"), Screens.texts(list, R.id.name));

        // Child 1 is the second category, so the extras must carry id 2 and its name.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivtyItems.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("CategoryID"));
        assertEquals("رسائل شوق", intent.getStringExtra("CategoryName"));
    }

    @Test
    public void aCategoryListsExactlyItsMessages() {
        // Category 3 lists exactly these three messages, in this order.
        assertEquals(List.of("صباحك ورد وفرح", "صباح الخير يا أجمل الناس", "صباحك سعادة تشبه قلبك"),
                Screens.texts(items("3", "رسائل صباح الخير"), R.id.item));
    }

    @Test
    public void favoritesShowNoResultUntilAMessageIsAFavorite() {
        MainActivity activity = Screens.show(R.id.nav_favorites);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noResult).getVisibility());
        assertEquals(List.of(), Screens.texts(activity.findViewById(R.id.List), R.id.item));

        // Marks message 5 directly in the database, then reopens the favorites screen so it reads
        // the change.
        new DatabaseHelper(activity).UpdateFav(1, "5");
        activity = Screens.show(R.id.nav_favorites);
        assertEquals(View.GONE, activity.findViewById(R.id.noResult).getVisibility());
        assertEquals(List.of("الشوق إليك لا ينتهي"), Screens.texts(activity.findViewById(R.id.List), R.id.item));
    }

    @Test
    public void aRowCopiesItsTextAndTogglesItsFavorite() {
        // Row 1 of category 1 is message 2, which the favorite check below confirms by its id.
        View row = items("1", "رسائل حب").getChildAt(1);
        row.findViewById(R.id.Copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) row.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("حبك نور يضيء قلبي", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("تم النسخ", ShadowToast.getTextOfLatestToast());

        DatabaseHelper db = new DatabaseHelper(row.getContext());
        ImageView fav = row.findViewById(R.id.Fav);
        // The first tap turns fav from 0 to 1 in both the database and the icon, and the second
        // tap undoes both.
        fav.performClick();
        assertEquals(List.of("2"), ids(db.getFavorite()));
        assertEquals(R.drawable.ic_fav_solid, shadowOf(fav.getDrawable()).getCreatedFromResId());
        fav.performClick();
        assertEquals(List.of(), ids(db.getFavorite()));
        assertEquals(R.drawable.ic_fav_outline, shadowOf(fav.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchMatchesAPrefixInOneCategoryAndNotifyGivesEveryMessage() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.openDataBase();
        // In category 1 the query finds messages 1 and 3. The same query in category 2 finds none,
        // so the search stays within the category given.
        assertEquals(List.of("1", "3"), ids(db.getItemSearch("1", "أنت")));
        assertEquals(List.of(), ids(db.getItemSearch("1", "سر")));
        assertEquals(List.of(), ids(db.getItemSearch("2", "أنت")));
        try (Cursor cursor = db.getItemNotify()) {
            // The notify cursor holds all nine messages, the same count as the random pager.
            assertEquals(9, cursor.getCount());
        }
    }
}

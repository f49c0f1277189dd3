/*
 * Lists the messages of one category in a list built in code, read from DatabaseHelper by the
 * CategoryID extra, and titles the screen with CategoryName.
 */
package com.Evroro.LoveMessages.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Evroro.LoveMessages.R;
import com.Evroro.LoveMessages.adapter.FavAdapter;
import com.Evroro.LoveMessages.data.DatabaseHelper;

/**
 * The messages of the category named by the extras CategoryID and CategoryName.
 */
public class ActivtyItems extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("CategoryName"));
        DatabaseHelper db = new DatabaseHelper(this);
        db.openDataBase();
        RecyclerView List = new RecyclerView(this);
        List.setLayoutManager(new GridLayoutManager(this, 1));
        // A one-column grid lays rows out like a vertical list, and FavAdapter gives each row
        // copy, share and the favorite toggle.
        List.setAdapter(new FavAdapter(this, R.layout.item_fav, db.getItemBy(getIntent().getStringExtra("CategoryID"))));
        setContentView(List);
    }
}

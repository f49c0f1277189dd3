/*
 * Hosts one fragment at a time in R.id.container. Every bottom-navigation tap goes through show(),
 * which maps the item id to a new fragment and replaces the one shown.
 */
package com.Evroro.LoveMessages.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.Evroro.LoveMessages.R;
import com.Evroro.LoveMessages.fragment.FragmentCategory;
import com.Evroro.LoveMessages.fragment.FragmentFavorites;
import com.Evroro.LoveMessages.fragment.FragmentImagesCat;
import com.Evroro.LoveMessages.fragment.FragmentRandom;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The launcher: the four screens, switched by the bottom navigation, the categories first.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        // Returning true from show() lets the navigation mark the tapped item as selected.
        navigation.setOnNavigationItemSelectedListener(item -> show(item.getItemId()));
        // After a recreation the fragment manager restores the last fragment itself, so the
        // categories screen is forced only on a first start.
        if (savedInstanceState == null)
            show(R.id.nav_category);
    }

    private boolean show(int id) {
        Fragment fragment;
        // Any id that is not matched, nav_category included, falls through to the categories
        // screen.
        if (id == R.id.nav_images)
            fragment = new FragmentImagesCat();
        else if (id == R.id.nav_random)
            fragment = new FragmentRandom();
        else if (id == R.id.nav_favorites)
            fragment = new FragmentFavorites();
        else
            fragment = new FragmentCategory();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        return true;
    }
}

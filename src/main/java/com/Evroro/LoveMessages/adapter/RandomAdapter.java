/*
 * Pages a list of Item for a ViewPager. instantiateItem inflates each page from item_random with
 * the message and its category name and adds it to the container, and destroyItem removes it
 * again.
 */
package com.Evroro.LoveMessages.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.Evroro.LoveMessages.R;
import com.Evroro.LoveMessages.model.Item;

import java.util.List;

public class RandomAdapter extends PagerAdapter {

    private final Context context;
    private final List<Item> data;

    public RandomAdapter(Context context, List<Item> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_random, container, false);
        ((TextView) page.findViewById(R.id.item)).setText(data.get(position).getItem());
        ((TextView) page.findViewById(R.id.catName)).setText(data.get(position).getCatName());
        container.addView(page);
        // The page view itself is the key object, which is why isViewFromObject compares identity.
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager passes back the key returned by instantiateItem, which is the page view, so it
        // can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

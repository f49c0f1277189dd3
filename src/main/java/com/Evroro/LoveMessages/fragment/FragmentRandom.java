/*
 * Shows up to 100 random items from the bundled database as swipeable pages, with buttons to copy,
 * share or toggle the favourite flag of the page in view. For every button, the ViewPager's
 * current page index selects the item in data. A page-change listener keeps the favourite icon in
 * step with that item. A page transformer scales and fades the side pages, and the banner ad is
 * hidden when no network is active.
 */
package com.Evroro.LoveMessages.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Evroro.LoveMessages.R;
import com.Evroro.LoveMessages.adapter.RandomAdapter;
import com.Evroro.LoveMessages.data.DatabaseHelper;
import com.Evroro.LoveMessages.model.Item;
import com.Evroro.LoveMessages.utils.sFunction;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class FragmentRandom extends Fragment {

    private DatabaseHelper db;
    private List<Item> data;
    private AdView adView;
    private ViewPager viewPager;
    private FloatingActionButton Fav;
    private ImageView Copy, Share;
    private RandomAdapter mAdapter;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_random, container, false);

        db = new DatabaseHelper(getContext());
        db.openDataBase();
        Fav = view.findViewById(R.id.Fav);
        Copy = view.findViewById(R.id.Copy);
        Share = view.findViewById(R.id.Share);
        viewPager = view.findViewById(R.id.viewPager);
        // Fetches the random set once; swiping moves through this list without querying again.
        data = db.getRandomItems(100);
        mAdapter = new RandomAdapter(getContext(), data);
        viewPager.setAdapter(mAdapter);

        // Sets the icon for page 0 before any swipe. data must hold at least one item here, since
        // get is called on the current index.
        CheckFav();

        EditPgView();

        Fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFav();
            }
        });

        Copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the text of the page in view and confirms with a toast.
                sFunction.Copy(getContext(), data.get(viewPager.getCurrentItem()).getItem());
                Toast.makeText(getActivity(), "تم النسخ", Toast.LENGTH_LONG).show();
            }
        });

        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sFunction.Share(getContext(), data.get(viewPager.getCurrentItem()).getItem());

            }
        });

        //load banner
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // get Ads
        CheckAds();

        return view;
    }

    /**
     * Needs an attached activity. A missing active network counts as offline.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

    }

    private void CheckAds() {
        boolean isOnline = isInternetAvailable(); // returns true if internet available
        if (isOnline) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    private void CheckFav() {
        // matches is a whole-string regex test, so only exactly '0' or '1' changes the icon; any
        // other flag leaves the icon as it was.
        if (data.get(viewPager.getCurrentItem()).getFav().matches("0")) {
            Fav.setImageResource(R.drawable.ic_fav_outline);
        } else if (data.get(viewPager.getCurrentItem()).getFav().matches("1")) {
            Fav.setImageResource(R.drawable.ic_fav_solid);
        }
    }

    /**
     * Flips the flag in the database and then in the in-memory item. CheckFav then shows the new
     * state when the user swipes back to this page, without a reload.
     */
    private void setFav() {
        db = new DatabaseHelper(getContext());

        if (data.get(viewPager.getCurrentItem()).getFav().matches("0")) {
            Fav.setImageResource(R.drawable.ic_fav_solid);
            db.UpdateFav(1, data.get(viewPager.getCurrentItem()).getId());
            data.get(viewPager.getCurrentItem()).setFav("1");
            Toast.makeText(getContext(), "تم اضافتها الى المفضلة", Toast.LENGTH_LONG).show();
        } else if (data.get(viewPager.getCurrentItem()).getFav().matches("1")) {

            Fav.setImageResource(R.drawable.ic_fav_outline);
            db.UpdateFav(0, data.get(viewPager.getCurrentItem()).getId());
            data.get(viewPager.getCurrentItem()).setFav("0");
            Toast.makeText(getContext(), "تم ازالتها من المفضلة", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wires up the page listener and the page transformer; the other two listener callbacks are
     * left empty.
     */
    private void EditPgView() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CheckFav();
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
        // Adds 100 pixels between pages.
        viewPager.setPageMargin(100);


        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {

                // Inner width of the pager, used to turn a page's pixel distance into page units.
                int width = viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
                int pHeight = viewPager.getHeight();
                int paddingLeft = viewPager.getPaddingLeft();

                // distance of the page from the current scroll position, in px
                float distance = (page.getLeft() - (viewPager.getScrollX() + paddingLeft));
                // pageOffset is 0 for the centred page and -1 or 1 for a neighbour one full width
                // away. Alpha is therefore set to 1.8 at 0, 1.3 at 0.5 and 0.8 at ±1.
                float pageOffset = distance / width;
                page.setAlpha(0.8f + Math.abs(Math.abs(pageOffset) - 1));

                // Integer division: a pager 1000 pixels tall gives -10, so the centred page sits
                // 10 pixels higher, falling linearly to 0 at offset ±1.
                int maxRise = -pHeight / 100;
                // Pages more than one width away are shrunk to 70% height with no lift.
                if (pageOffset < -1) {
                    page.setScaleY(0.7f);
                    page.setTranslationY(0);
                } else if (pageOffset <= 1) {

                    page.setScaleY(1);
                    page.setTranslationY(maxRise * (1 - Math.abs(pageOffset)));
                } else {
                    page.setTranslationY(0);
                    page.setScaleY(0.7f);
                }
            }
        });
    }

}

/*
 * Binds a list of Category to rows inflated from the layout given to the constructor, and each
 * holder forwards taps with the row's adapter position to an optional ItemClickListener. For type
 * "web", each bind also starts its own background download of the category's image. The view's tag
 * decides whether the finished bitmap is still wanted.
 */
package com.Evroro.LoveMessages.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Evroro.LoveMessages.R;
import com.Evroro.LoveMessages.model.Category;
import com.Evroro.LoveMessages.utils.ItemClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * A row a category in the given layout: its name, and for type "web" also its image, loaded from
 * its URL.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private final String type;
    private final int layout;
    private final List<Category> data;
    private ItemClickListener clickListener;

    public CategoryAdapter(String type, int layout, List<Category> data) {
        this.type = type;
        this.layout = layout;
        this.data = data;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Category category = data.get(position);
        holder.name.setText(category.getName());
        // Any other type only sets the name, so the layout's image view is left as inflated.
        if (type.equals("web")) {
            // The tag tells a finished load whether the recycled view still shows this URL.
            final ImageView img = holder.img;
            final String url = category.getImg();
            // If a recycled view is bound to URL a and then to URL b, the load of a finishes,
            // finds tag b and drops its bitmap, so only b's load paints.
            img.setTag(url);
            // Clearing first keeps the previous row's picture from showing while this one loads.
            img.setImageDrawable(null);
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... voids) {
                    try (InputStream in = new URL(url).openStream()) {
                        return BitmapFactory.decodeStream(in);
                    } catch (IOException e) {
                        // A failed download yields null, as decodeStream also does for bytes it
                        // cannot decode, and onPostExecute then sets null, leaving the cell blank.
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    if (url.equals(img.getTag()))
                        img.setImageBitmap(bitmap);
                }
            }.execute();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name;
        final ImageView img;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            img = itemView.findViewById(R.id.img);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps made before a listener is set are ignored.
            if (clickListener != null)
                clickListener.onClick(view, getAdapterPosition());
        }
    }
}

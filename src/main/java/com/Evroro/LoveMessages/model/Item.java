/*
 * A plain holder of one message's strings. FavAdapter compares fav with matches, so only the exact
 * texts 0 and 1 count as states, and setFav changes only this object, not the database row.
 */
package com.Evroro.LoveMessages.model;

/**
 * A message: a row of data.db's Itemes table. fav is the text '0' or '1'.
 */
public class Item {

    private String id;
    private String catName;
    private String item;
    private String fav;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }
}

/*
 * Mutable holder for an ad's image URLs, link info, categorized items and decoded icon and main
 * bitmaps.
 */
package app.ads.data;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class AdImages {
    public static final class LinkInfo {
        public String linkUrl = null;
        public String linkText = null;
    }
    /**
     * Unlike categories, this list has no initializer and stays null until a caller assigns it.
     */
    public List imageUrls;
    public List categories = new ArrayList<>();
    public Bitmap iconImage;

    public Bitmap mainImage;

    public static final class AdCategory {
        public String categoryName = null;
        public List categoryItems = new ArrayList<>();
    }
}

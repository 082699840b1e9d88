/*
 * Serializable menu entry with an id, title, log key, an icon resource picked from iconMap by id,
 * and a list of links. addNewLink appends a MenuLink and its cvLogKey to two parallel lists,
 * skipping links whose isEmpty() is true, so the lists stay the same length and index-aligned as
 * long as only addNewLink adds to them.
 */
package jp.co.weltalin.android.sports.npb.textlive.backend.domain.model;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HamburgerMenuItem implements Serializable {
    public String id;
    public String logKey;
    public List<MenuLink> menuLinkList = new ArrayList();
    public String title;
    public List<String> clLinkList = new ArrayList<>();
    public int icon;

    /**
     * The keys are compile-time constant strings, so using them before their declarations below is
     * valid.
     */
    public static Map<String, Integer> iconMap = new HashMap<String, Integer>() {
        {
            put(MENU_NPB_ICON_KEY, 2131231227);
            put(MENU_MLB_ICON_KEY, 2131231226);
            put(MENU_SM_ICON_KEY, 2131231225);
            put(MENU_HSB_ICON_KEY, 2131231228);
            put(MENU_UNIV_ICON_KEY, 2131231229);
            put(MENU_IPBL_ICON_KEY, 2131231224);
        }
    };

    private static final String MENU_NPB_ICON_KEY = "npb_info";
    private static final String MENU_MLB_ICON_KEY = "mlb_info";
    private static final String MENU_SM_ICON_KEY = "sm_info";
    private static final String MENU_HSB_ICON_KEY = "hsb_info";
    private static final String MENU_UNIV_ICON_KEY = "univ_info";
    private static final String MENU_IPBL_ICON_KEY = "ipbl_info";

    public HamburgerMenuItem(String id, String title, String logKey) {
        this.id = id;
        this.title = title;
        this.logKey = logKey;
        this.icon = setIcon(id);
    }

    private Integer setIcon(String id) {
        // Ids missing from iconMap, including a null id, give 0.
        return iconMap.get(id) != null ? iconMap.get(id) : 0;
    }

    /**
     * Data-binding adapter for android:src that takes an int resource id.
     */
    @BindingAdapter("android:src")
    public static void setImageResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }

    public void addNewLink(String name, String url, String logKey, String cvImpKey, String cvLogKey) {
        MenuLink menuLink = new MenuLink(name, url, logKey, cvImpKey, cvLogKey);
        if (menuLink.isEmpty()) {
            return;
        }
        this.menuLinkList.add(menuLink);
        this.clLinkList.add(cvLogKey);
    }

    public boolean isEmpty() {
        // Empty if any of id, title or logKey is null or empty; the links are not checked.
        return TextUtils.isEmpty(this.id) || TextUtils.isEmpty(this.title) || TextUtils.isEmpty(this.logKey);
    }
}

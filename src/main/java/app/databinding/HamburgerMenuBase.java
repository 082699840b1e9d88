/*
 * Abstract data-binding base for the slide menu layout. It holds eighteen non-null view references
 * and one bindable flag, and leaves the binding logic to a subclass. A caller gets an instance
 * through inflate, which hands the layout to DataBindingUtil, and then updates the login-dependent
 * entries through setIsLoggedIn. The constructor only stores the views it is given, so the
 * argument order the subclass uses fixes which field points at which view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.weltalin.android.sports.npb.textlive.R;
import jp.co.weltalin.android.sports.npb.textlive.frontend.menu.HamburgerMenuView;

/**
 * Base of fragment_hamburger_menu: the slide menu's entries; the login state picks which of them show.
 */
public abstract class HamburgerMenuBase extends ViewDataBinding {
    @NonNull
    public final TextView slideMenuAgreement;
    @NonNull
    public final TextView slideMenuCopyright;
    /**
     * Typed as HamburgerMenuView rather than TextView or ImageView, so it cannot be handled with
     * TextView methods like the entries around it.
     */
    @NonNull
    public final HamburgerMenuView slideMenuHamburger;
    @NonNull
    public final TextView slideMenuLogout;
    @NonNull
    public final TextView slideMenuDisclaimer;
    @NonNull
    public final TextView slideMenuGuidline;
    @NonNull
    public final TextView slideMenuHelp;
    @NonNull
    public final TextView slideMenuLicense;
    @NonNull
    public final TextView slideMenuLogin;
    @NonNull
    public final TextView slideMenuDeleteId;
    @NonNull
    public final TextView slideMenuOpinion;
    @NonNull
    public final RelativeLayout slideMenuSportsnaviContainer;
    @NonNull
    public final ImageView slideMenuSportsnavi;
    @NonNull
    public final TextView slideMenuPrivacyCenter;
    @NonNull
    public final TextView slideMenuPrivacyPolicy;
    @NonNull
    public final TextView slideMenuShare;
    @NonNull
    public final TextView slideMenuUserName;
    @NonNull
    public final TextView slideMenuVersion;

    @Bindable
    protected boolean mMenuVisible;

    /**
     * Assigns each argument to the field of the same name. Only the caller's casts check the
     * types, so two TextViews passed in swapped positions still compile and bind to the wrong
     * entries.
     */
    protected HamburgerMenuBase(Object bindingComponent, View root, TextView slideMenuAgreement,
            TextView slideMenuCopyright, HamburgerMenuView slideMenuHamburger, TextView slideMenuLogout,
            TextView slideMenuDisclaimer, TextView slideMenuGuidline, TextView slideMenuHelp,
            TextView slideMenuLicense, TextView slideMenuLogin, TextView slideMenuDeleteId,
            TextView slideMenuOpinion, RelativeLayout slideMenuSportsnaviContainer, ImageView slideMenuSportsnavi,
            TextView slideMenuPrivacyCenter, TextView slideMenuPrivacyPolicy, TextView slideMenuShare,
            TextView slideMenuUserName, TextView slideMenuVersion) {
        // The third argument is the number of locally observed fields. With 0, this binding tracks
        // no observable objects of its own.
        super(bindingComponent, root, 0);
        this.slideMenuAgreement = slideMenuAgreement;
        this.slideMenuCopyright = slideMenuCopyright;
        this.slideMenuHamburger = slideMenuHamburger;
        this.slideMenuLogout = slideMenuLogout;
        this.slideMenuDisclaimer = slideMenuDisclaimer;
        this.slideMenuGuidline = slideMenuGuidline;
        this.slideMenuHelp = slideMenuHelp;
        this.slideMenuLicense = slideMenuLicense;
        this.slideMenuLogin = slideMenuLogin;
        this.slideMenuDeleteId = slideMenuDeleteId;
        this.slideMenuOpinion = slideMenuOpinion;
        this.slideMenuSportsnaviContainer = slideMenuSportsnaviContainer;
        this.slideMenuSportsnavi = slideMenuSportsnavi;
        this.slideMenuPrivacyCenter = slideMenuPrivacyCenter;
        this.slideMenuPrivacyPolicy = slideMenuPrivacyPolicy;
        this.slideMenuShare = slideMenuShare;
        this.slideMenuUserName = slideMenuUserName;
        this.slideMenuVersion = slideMenuVersion;
    }

    /** Logged in: the logout, user name and delete-ID entries show and the login entry hides. */
    public abstract void setIsLoggedIn(boolean isLoggedIn);

    /**
     * If root is non-null and attachToRoot is false, root only supplies layout parameters, as it
     * does with LayoutInflater.
     */
    @NonNull
    public static HamburgerMenuBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate is generic, so HamburgerMenuBase is inferred as its return type.
        // If the layout maps to a different binding class, the mismatch shows up as a
        // ClassCastException at run time, not at compile time.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_hamburger_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

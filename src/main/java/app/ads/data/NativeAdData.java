/*
 * Carries the parsed fields of one native ad as public mutable fields that callers fill in
 * directly after construction. It also offers a check that logs repeated friendly-obstruction
 * entries and a string form for logging. Only logo, standardImage and friendlyObstructions are
 * final references; their contents can still change. toString reads the sponsor images only when
 * sponsor is set, and sends the ad unit ID through maskText instead of printing it as-is.
 */
package app.ads.data;

import android.view.View;

import addata.AdImage;

import app.cylalix.FriendlyObstruction;
import app.cylalix.ScriptHolder;
import app.util2.CollectionUtils2;

import ads.sdk.core.AdLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import jp.co.weltalin.android.ads.data.FeedbackData;

public final class NativeAdData {
  public String adUnitId = null;
  public String adType = null;
  public String title = null;
  public String description = null;
  public final AdImage logo = new AdImage();
  /**
   * Assigned once in the constructor, with url null and width and height -1.
   */
  public final AdImage standardImage;
  public String imarkText = null;
  public String imarkOptoutUrl = null;
  public String displayUrl = null;
  public String lpUrl = null;
  public String principal = null;
  public String designCode = null;
  public String extraInfo = null;
  public String vastXml = null;
  public String lpButtonText = null;
  public String ydnAdId = null;
  public String requestId = null;
  public String price = null;
  public String badgeText = null;
  public String badgeType = null;
  public String ratingStars = null;
  public String ratingText = null;
  public AdImages imageData = null;
  public final ArrayList friendlyObstructions = new ArrayList<>();
  /**
   * Stays -1 until a caller assigns a position.
   */
  public int index = -1;
  public ImageAssets sponsor = null;
  public ScriptHolder nativeAdView = null;
  public String adTag = null;
  public List imageList = new ArrayList<>();
  public List videoList = new ArrayList<>();
  public List beaconUrls = new ArrayList<>();

  public boolean logTarget = false;
  /**
   * Stays -1 until set; toString prints it as a plain double.
   */
  public double itemShownRatio = -1;
  public String adLabel = null;
  public FeedbackData feedbackData = new FeedbackData();
  public View mainView;

  /**
   * Builds standardImage field by field, so an ad without an image prints a null URL and -1 for
   * both dimensions.
   */
  public NativeAdData() {
    AdImage areaDialogHelper = new AdImage();
    areaDialogHelper.url = null;
    areaDialogHelper.width = -1;
    areaDialogHelper.height = -1;
    this.standardImage = areaDialogHelper;
    new HashSet<>();
  }

  /**
   * Logs an AdLogger error for each non-null entry that equals an earlier entry in the array; it
   * neither throws nor returns the repeats. Null entries are skipped, and a null or empty array
   * logs nothing. Example: [a, b, a, a] logs twice, once for each repeat of a.
   */
  public static void validateFriendlyObstructions(FriendlyObstruction[] friendlyObstructions) {
    if (friendlyObstructions != null && friendlyObstructions.length != 0) {
      HashSet set = new HashSet<>();
      int i = 0;
      FriendlyObstruction[] arrayOfView = friendlyObstructions;
      int j = arrayOfView.length;
      while (i < j) {
        FriendlyObstruction view = arrayOfView[i];
        // Set.add returns false when an equal element is already present, so the first occurrence
        // passes silently and each later one logs.
        if (view != null && !set.add(view)) {
          AdLogger.e("You should not add the same view as friendlyObstruction twice");
        }
        i++;
      }
    } else {
      new HashSet<>();
    }
  }

  /**
   * Builds a one-line summary of the ad; the sponsor image strings print as null when sponsor is
   * unset.
   */
  @Override
  public final String toString() {
    // Records whether sponsor is set, so both image reads below are skipped together when it is
    // null.
    boolean bool = false;
    if (this.sponsor != null) {
      bool = true;
    }

    String imarkImage = null;
    String imarkDarkImage = null;
    if (bool) {
      // Whenever sponsor is set, firstImage and secondImage must both be non-null, since toString
      // is called on each.
      imarkImage = this.sponsor.firstImage.toString();
    }

    if (bool) {
      imarkDarkImage = this.sponsor.secondImage.toString();
    }

    StringBuilder builder = new StringBuilder();
    builder.append("YJNativeAdData{AdUnitId='");
    // The ad unit ID goes through maskText with 5 rather than appearing raw in the output.
    builder.append(CollectionUtils2.maskText(5, this.adUnitId));
    builder.append('\'');
    builder.append(", AdType='");
    builder.append(this.adType);
    builder.append('\'');
    builder.append(", Title='");
    builder.append(this.title);
    builder.append('\'');
    builder.append(", Description='");
    builder.append(this.description);
    builder.append('\'');
    builder.append(", LogoImageUrl='");
    builder.append(this.logo.url);
    builder.append('\'');
    builder.append(", StandardImageUrl=");
    AdImage imageParam = this.standardImage;
    builder.append(imageParam.url);
    builder.append('\'');
    builder.append(", StandardImageWidth=");
    builder.append(imageParam.width);
    builder.append('\'');
    builder.append(", StandardImageHeight=");
    builder.append(imageParam.height);
    builder.append(", ImarkText='");
    builder.append(this.imarkText).append("', ImarkImage='").append(imarkImage).append("', ImarkDarkImage='");
    builder.append(imarkDarkImage);
    builder.append('\'');
    builder.append(", ImarkOptoutUrl='");
    builder.append(this.imarkOptoutUrl);
    builder.append('\'');
    builder.append(", DisplayUrl='");
    builder.append(this.displayUrl);
    builder.append('\'');
    builder.append(", LpUrl='");
    builder.append(this.lpUrl);
    builder.append('\'');
    builder.append(", Principal='");
    builder.append(this.principal);
    builder.append('\'');
    builder.append(", DesignCode='");
    builder.append(this.designCode);
    builder.append('\'');
    builder.append(", VastXml='");
    builder.append(this.vastXml);
    builder.append('\'');
    builder.append(", LpButtonText='");
    builder.append(this.lpButtonText);
    builder.append('\'');
    builder.append(", YdnAdId='");
    builder.append(this.ydnAdId);
    builder.append('\'');
    builder.append(", RequestId='");
    builder.append(this.requestId);
    builder.append('\'');
    builder.append(", Price='");
    builder.append(this.price);
    builder.append('\'');
    builder.append(", BadgeText='");
    builder.append(this.badgeText);
    builder.append('\'');
    builder.append(", BadgeType='");
    builder.append(this.badgeType);
    builder.append('\'');
    builder.append(", RatingStars='");
    builder.append(this.ratingStars);
    builder.append('\'');
    builder.append(", RatingText='");
    builder.append(this.ratingText);
    builder.append('\'');
    // The boolean and double fields at the end are appended without surrounding quotes.
    builder.append(", IsLogTarget=");
    builder.append(this.logTarget);
    builder.append(", ItemShownRatio=");
    builder.append(this.itemShownRatio);
    builder.append('}');
    return builder.toString();
  }
}

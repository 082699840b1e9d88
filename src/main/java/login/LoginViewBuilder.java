/*
 * Produces the HTML for the account switch page by literal placeholder replacement in a raw
 * template. buildSwitchPage reads the template, lets applyTemplate fill logo, illustration, promo
 * text and colors from the bundle's CustomizeViewInfo or built-in defaults, then fills the switch
 * text and the two aliases, sizing each alias font by its length.
 */
package login;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.VisibleForTesting;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import jp.co.weltalin.android.customlog.R;
import jp.co.weltalin.yconnect.sso.CustomizeViewInfo;

import ssoutil.ResourceUtil;

public final class LoginViewBuilder {

    /**
     * data must carry non-null alias_src and alias_dst strings, since getAliasFontSize calls
     * length on them and replaceAll throws NullPointerException on a null replacement.
     */
    public static String buildSwitchPage(final Context context, Bundle data) throws IOException{
        String template = readRawResource(context, R.raw.appsso_login_switch);
        template = applyTemplate(context, template, data);

        // 文字数に依存するパラメータ
        String switchWords = "このアプリで利用するIDを選択してください。";
        String aliasSrc = data.getString("alias_src");
        String aliasDst = data.getString("alias_dst");

        String alias_src_font_size = getAliasFontSize(aliasSrc);
        String alias_dst_font_size = getAliasFontSize(aliasDst);

        template = template.replaceAll("%switchWords", switchWords);
        template = template.replaceAll("%alias_src", aliasSrc);
        template = template.replaceAll("%alias_dst", aliasDst);
        template = template.replaceAll("%aliasSrcFontSize", alias_src_font_size);
        template = template.replaceAll("%aliasDstFontSize", alias_dst_font_size);
        return template;
    }

    @VisibleForTesting
    @NonNull
    public static String applyTemplate(@NonNull final Context context, @NonNull String template, @NonNull final Bundle data) {
        // Without customViewInfo in the bundle a new CustomizeViewInfo is used instead, so the
        // field reads below never hit a null reference.
        CustomizeViewInfo viewInfo = (CustomizeViewInfo) data.getSerializable("customViewInfo");
        if (viewInfo == null) {
            viewInfo = new CustomizeViewInfo();
        }

        String appLogoPath = defaultIfBlank(viewInfo.a, ResourceUtil.getDrawableUri(context, R.drawable.appsso_logo));
        String imgPath = defaultIfBlank(viewInfo.d, ResourceUtil.getDrawableUri(context, R.drawable.appsso_login_illust));
        String promoWords = defaultIfBlank(viewInfo.h, "Example Portal IDでログインできます");

        // A size of zero means unset: the logo falls back to 136 by 34 and the illustration to 200
        // by 115, all emitted as px values.
        int appLogoWidth = viewInfo.b;
        appLogoWidth = appLogoWidth == 0 ? 136 : appLogoWidth;

        int appLogoHeight = viewInfo.c;
        appLogoHeight = appLogoHeight == 0 ? 34 : appLogoHeight;

        int imgWidth = viewInfo.e;
        imgWidth = imgWidth == 0 ? 200 : imgWidth;

        int imgHeight = viewInfo.f;
        imgHeight = imgHeight == 0 ? 115 : imgHeight;

        String btnCharColor = defaultIfBlank(viewInfo.i, "#21aa99");
        String imgBgColor = defaultIfBlank(viewInfo.g, "#21aa99");

        // Logoなど
        template = template.replaceAll("%appsso_y129", ResourceUtil.getDrawableUri(context, R.drawable.appsso_y129));
        template = template.replaceAll("%appLogoPath", appLogoPath);
        template = template.replaceAll("%appLogoWidth", appLogoWidth + "px");
        template = template.replaceAll("%appLogoHeight", appLogoHeight + "px");
        template = template.replaceAll("%appTitle", "");
        template = template.replaceAll("%imgPath", imgPath);

        // Landscape sizes are 60 percent of the portrait ones, rounded: 200 gives 120 and 115
        // gives 69.
        long imgWidthLandscape = Math.round(imgWidth * 0.6);
        // %imgWidthLandscape must be replaced before %imgWidth, its prefix; in the other order a
        // width of 200 would leave 200pxLandscape in the page. The same holds for the heights.
        template = template.replaceAll("%imgWidthLandscape", imgWidthLandscape + "px");
        template = template.replaceAll("%imgWidth", imgWidth + "px");
        long imgHeightLandscape = Math.round(imgHeight * 0.6);
        template = template.replaceAll("%imgHeightLandscape", imgHeightLandscape + "px");
        template = template.replaceAll("%imgHeight", imgHeight + "px");
        template = template.replaceAll("%imgPaddingUD", 12 + "px");
        template = template.replaceAll("%imgPaddingLR", 20 + "px");
        template = template.replaceAll("%imgBgColor", imgBgColor);
        template = template.replaceAll("%promoWords", promoWords);
        // The button text is always white, while the color from viewInfo.i, defaulting to #21aa99,
        // becomes the button background.
        template = template.replaceAll("%btnCharColor", "#fff");
        template = template.replaceAll("%btnBgColor", btnCharColor);

        return template;
    }

    @VisibleForTesting
    @NonNull
    public static String defaultIfBlank(@Nullable final String src, @NonNull final String replacement) {
        // Whitespace-only text counts as blank too, so it also yields the replacement.
        return (src == null || src.trim().length() == 0) ? replacement : src;
    }

    @VisibleForTesting
    public static String getAliasFontSize(@NonNull final String alias) {
        // Longer aliases get smaller fonts: 1 to 20 characters give 16px, 21 to 26 give 13px, and
        // an empty alias or one of 27 or more gives 11px; a 24-character alias gets 13px.
        int length = alias.length();
        if (1 <= length && length <= 20) {
            return "16px";
        }
        if (21 <= length && length <= 26) {
            return "13px";
        }
        return "11px";
    }

    @VisibleForTesting
    public static String readRawResource(@NonNull final Context context, @RawRes int rawResId) throws IOException {
        String text;
        InputStream inputStream = context.getResources().openRawResource(rawResId);
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        // Each line is appended with a newline, so line endings are normalized and non-empty text
        // always ends with one; bytes are decoded with the platform default charset.
        while ((line = reader.readLine()) != null) {
            builder.append(line).append("\n");
        }
        text = builder.toString();
        inputStream.close();
        reader.close();
        return text;
    }
}

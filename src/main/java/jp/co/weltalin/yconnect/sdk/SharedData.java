/*
 * Parcelable holder for four nullable strings shared between apps: access token, refresh token, ID
 * token and fidoLogList. writeToParcel and CREATOR must handle the fields in the same order,
 * because a Parcel is read back by position.
 */
package jp.co.weltalin.yconnect.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * アプリ間で共有する情報について、保持するためのクラスです。
 */
public final class SharedData implements Parcelable {
    public String accessToken; // nullable
    public String refreshToken; // nullable
    public String idToken; // nullable
    public String fidoLogList; // nullable

    /**
     * コンストラクタ
     *
     * @param accessToken  アクセストークン
     * @param refreshToken リフレッシュトークン
     * @param idToken      IDトークン
     * @param fidoLogList  FIDOログリスト
     */
    public SharedData(String accessToken, String refreshToken, String idToken, String fidoLogList) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.idToken = idToken;
        this.fidoLogList = fidoLogList;
    }

    public SharedData() {
    }

    /**
     * IDトークンかアクセストークンを取得する
     *
     * @return IDトークンがNullまたは空文字の場合、アクセストークンを返す
     */
    public final String getIdTokenOrAccessToken() {
        // The ID token is preferred. Example: idToken "" and accessToken "abc" gives "abc"; if
        // both are null or empty the result is null.
        String invisible;
        if (!TextUtils.isEmpty(idToken)) {
            invisible = idToken;
        } else if (!TextUtils.isEmpty(accessToken)) {
            invisible = accessToken;
        } else {
            invisible = null;
        }
        return invisible;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order here must match createFromParcel exactly; swapping two writes would silently
        // swap the fields on the receiving side.
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeString(idToken);
        dest.writeString(fidoLogList);
    }

    /**
     * Parcelable needs CREATOR; ISharedDataService uses it to rebuild values from transaction
     * parcels.
     */
    public static final Parcelable.Creator<SharedData> CREATOR = new Parcelable.Creator<SharedData>() {
        @Override
        public SharedData createFromParcel(Parcel src) {
            SharedData sharedData = new SharedData();
            sharedData.accessToken = src.readString();
            sharedData.refreshToken = src.readString();
            sharedData.idToken = src.readString();
            sharedData.fidoLogList = src.readString();
            return sharedData;
        }

        @Override
        public SharedData[] newArray(int size) {
            // Returns an array of nulls of the given size, as the Parcelable contract expects.
            return new SharedData[size];
        }
    };
}

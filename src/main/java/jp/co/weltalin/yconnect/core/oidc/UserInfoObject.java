/*
 * Holds one user's userinfo attributes: a fixed sub set at construction, fields filled through
 * setters, and the whole response kept as JSON text. getAttribute parses that text again on each
 * call, so it can read any key, including keys that have no field here. The a method reads through
 * getAttribute, while c returns the name field. The fields and rawJson are independent: setters do
 * not change the stored text, and setRawJson does not fill the fields. A value can therefore
 * differ between the two unless callers set both.
 */
package jp.co.weltalin.yconnect.core.oidc;

import org.json.JSONException;
import org.json.JSONObject;

/** The signed-in user's attributes from the userinfo endpoint; stored as JSON with Gson. */
public class UserInfoObject {

    /**
     * The only final field; every other attribute stays null until its setter runs.
     */
    private final String sub;
    private String locale;
    private String name;
    private String givenName;
    private String givenNameKanaJp;
    private String givenNameHaniJp;
    private String familyName;
    private String familyNameKanaJp;
    private String familyNameHaniJp;
    private String nickname;
    private String picture;
    private String email;
    /**
     * Kept as text, like every other attribute, not as a boolean.
     */
    private String emailVerified;
    private String gender;
    private String birthdate;
    private String phoneNumber;
    private String country;
    private String postalCode;
    private String region;
    private String locality;
    private String streetAddress;
    /** The whole response, as JSON text. */
    private String rawJson;

    /**
     * sub is the one value given at construction, and it is not checked for null.
     */
    public UserInfoObject(String sub) {
        this.sub = sub;
    }

    public String getSub() { return sub; }
    public String getLocale() { return locale; }
    public void setLocale(String locale) { this.locale = locale; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getGivenName() { return givenName; }
    public void setGivenName(String givenName) { this.givenName = givenName; }
    public String getGivenNameKanaJp() { return givenNameKanaJp; }
    public void setGivenNameKanaJp(String givenNameKanaJp) { this.givenNameKanaJp = givenNameKanaJp; }
    public String getGivenNameHaniJp() { return givenNameHaniJp; }
    public void setGivenNameHaniJp(String givenNameHaniJp) { this.givenNameHaniJp = givenNameHaniJp; }
    public String getFamilyName() { return familyName; }
    public void setFamilyName(String familyName) { this.familyName = familyName; }
    public String getFamilyNameKanaJp() { return familyNameKanaJp; }
    public void setFamilyNameKanaJp(String familyNameKanaJp) { this.familyNameKanaJp = familyNameKanaJp; }
    public String getFamilyNameHaniJp() { return familyNameHaniJp; }
    public void setFamilyNameHaniJp(String familyNameHaniJp) { this.familyNameHaniJp = familyNameHaniJp; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getEmailVerified() { return emailVerified; }
    public void setEmailVerified(String emailVerified) { this.emailVerified = emailVerified; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getBirthdate() { return birthdate; }
    public void setBirthdate(String birthdate) { this.birthdate = birthdate; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getPostalCode() { return postalCode; }
    public void setPostalCode(String postalCode) { this.postalCode = postalCode; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getLocality() { return locality; }
    public void setLocality(String locality) { this.locality = locality; }
    public String getStreetAddress() { return streetAddress; }
    public void setStreetAddress(String streetAddress) { this.streetAddress = streetAddress; }
    /**
     * Stores a text copy of the JSON, and null clears it, so later changes to the passed object do
     * not show in getAttribute. After null, every key reads as null.
     */
    public void setRawJson(JSONObject json) { this.rawJson = json == null ? null : json.toString(); }

    /** One attribute of the response as text, or null. */
    public String getAttribute(String key) {
        // Nothing is stored yet, or setRawJson(null) cleared it.
        if (rawJson == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(rawJson);
            // optString turns non-string values into text; for example, a JSON number 3 becomes
            // "3". The has check returns null for absent keys instead of optString's empty-string
            // fallback.
            return json.has(key) ? json.optString(key) : null;
        } catch (JSONException e) {
            // Stored text that does not parse as a JSON object reads as absent for every key
            // instead of throwing.
            return null;
        }
    }

    /** The premium membership attribute ("true"/"false"), or null. */
    public String a() { return getAttribute("is_yahoo_premium"); }

    /** The user's name. */
    public String c() { return getName(); }
}

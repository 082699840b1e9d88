package api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable response value. Each field is read from the JSON key in its SerializedName annotation, e.g.
 * "Url" for url.
 */
public final class TextLink implements ApiResponse {

    @SerializedName("Id")
    private final String id;

    @SerializedName("Text")
    private final String text;

    @SerializedName("Url")
    private final String url;

    public TextLink(final String $id, final String $text, final String $url) {
        this.id = $id;
        this.text = $text;
        this.url = $url;
    }

    public final String getId() {
        return this.id;
    }

    public final String getText() {
        return this.text;
    }

    public final String getUrl() {
        return this.url;
    }
}

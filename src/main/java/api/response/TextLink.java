package api.response;

import json.JsonKey;

/**
 * Immutable response value. Each field is read from the JSON key in its JsonKey annotation, e.g.
 * "Url" for url.
 */
public final class TextLink implements ApiResponse {

    @JsonKey("Id")
    private final String id;

    @JsonKey("Text")
    private final String text;

    @JsonKey("Url")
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

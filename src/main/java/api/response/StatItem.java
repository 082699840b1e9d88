package api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable response value. Each field is read from the JSON key in its SerializedName annotation, e.g.
 * "Stat" for stat.
 */
public final class StatItem implements ApiResponse {

    @SerializedName("Id")
    private final String id;

    @SerializedName("Stat")
    private final String stat;

    @SerializedName("Text")
    private final String text;

    public StatItem(final String $id, final String $stat, final String $text) {
        this.id = $id;
        this.stat = $stat;
        this.text = $text;
    }

    public final String getId() {
        return this.id;
    }

    public final String getStat() {
        return this.stat;
    }

    public final String getText() {
        return this.text;
    }
}

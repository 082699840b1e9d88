package events;

/**
 * Mutable label and code pair; they start as null and 0 until set.
 */
public final class LabelCodeHolder {
    public String label;
    public int code;

    /**
     * The inning id, held in label.
     */
    public String getInningId() {
        return label;
    }
}

package addata;

/**
 * One ad image: its URL and pixel size. Unset sizes are -1.
 */
public final class AdImage {
    public String url = null;
    public int width = -1;
    public int height = -1;
}

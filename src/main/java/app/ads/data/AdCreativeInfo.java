/*
 * Mutable holder for one creative's name, URL, size, tags and text; width and height start at -1
 * until set.
 */
package app.ads.data;

import java.util.List;

public final class AdCreativeInfo {
  public String name = null;
  public String url = null;
  public int width = -1;
  public int height = -1;
  public List tags = null;
  public String text = null;
}

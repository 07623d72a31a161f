/*
 * Row model for one native library: a fixed name and size, a summary defaulting to N/A, an icon
 * resource where -1 means none, an optional URL and an expansion flag.
 */
package app.appinfo;

public final class NativeLibInfo {

  public final String name;
  public final long size;
  public String summary;
  public int iconRes = -1;
  public String url;

  public boolean expanded;

  public NativeLibInfo(String name, long size) {
    summary = "N/A";
    this.name = name;
    this.size = size;
  }
}

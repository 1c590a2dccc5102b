/*
 * Holds one picked file's name, path, content Uri, size, raw bytes and header map in final fields,
 * each set once by the constructor.
 */
package filepicker;

import android.net.Uri;

import java.util.HashMap;

public final class PickedFile {
  public final String name;
  public final String path;
  public final Uri uri;
  public final long size;
  public final byte[] bytes;
  public final HashMap headers;

  public PickedFile(
      String name, String path, Uri uri, long size, byte[] bytes, HashMap headers) {
    this.name = name;
    this.path = path;
    this.uri = uri;
    this.size = size;
    this.bytes = bytes;
    this.headers = headers;
  }
}

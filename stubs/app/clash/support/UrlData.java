// Stand-in for ML Kit's URL bookmark parcel.
package app.clash.support;

public final class UrlData {
    public final String title;
    public final String url;

    public UrlData(String title, String url) {
        this.title = title;
        this.url = url;
    }
}

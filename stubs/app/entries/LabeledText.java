// Stand-in for ML Kit's Barcode.Sms and Barcode.UrlBookmark (R8-merged): a text with its label.
package app.entries;

public final class LabeledText {
    public final String first;
    public final String second;
    public final boolean flag;

    public LabeledText(String first, String second, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }
}

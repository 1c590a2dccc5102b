// Stand-in for ML Kit's person name parcel.
package app.clash.support;

public final class PersonNameData {
    public final String formattedName;
    public final String pronunciation;
    public final String prefix;
    public final String first;
    public final String middle;
    public final String last;
    public final String suffix;

    public PersonNameData(String formattedName, String pronunciation, String prefix, String first, String middle,
            String last, String suffix) {
        this.formattedName = formattedName;
        this.pronunciation = pronunciation;
        this.prefix = prefix;
        this.first = first;
        this.middle = middle;
        this.last = last;
        this.suffix = suffix;
    }
}

// Stand-in for ML Kit's contact info parcel.
package app.clash.support;

public final class ContactData {
    public final PersonNameData name;
    public final String organization;
    public final String title;
    public final StatusResponse[] phones;
    public final EmailData[] emails;
    public final String[] urls;
    public final AddressData[] addresses;

    public ContactData(PersonNameData name, String organization, String title, StatusResponse[] phones,
            EmailData[] emails, String[] urls, AddressData[] addresses) {
        this.name = name;
        this.organization = organization;
        this.title = title;
        this.phones = phones;
        this.emails = emails;
        this.urls = urls;
        this.addresses = addresses;
    }
}

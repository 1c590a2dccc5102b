// Stand-in for Play services' Api.ClientKey: identifies the client built for an Api.
package r6;

public final class ClientKey {
}

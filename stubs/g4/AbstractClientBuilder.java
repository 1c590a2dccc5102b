// Stand-in for Play services' Api.AbstractClientBuilder: the factory an Api holds for building its client.
package g4;

/**
 * Unlike Play services, this stub declares no buildClient method, so it cannot build a client.
 */
public abstract class AbstractClientBuilder {
}

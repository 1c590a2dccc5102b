/*
 * Empty final class that declares nothing beyond implementing Serializable.
 */
package app.clash.support;

import java.io.Serializable;

public final class SerializableMarker implements Serializable {
}

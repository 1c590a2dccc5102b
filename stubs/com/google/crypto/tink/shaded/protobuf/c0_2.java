// Stand-in for a shrunk marker interface of Tink's shaded protobuf (ComponentFactory implements it; it has no members).
package com.google.crypto.tink.shaded.protobuf;

public interface c0_2 {
}

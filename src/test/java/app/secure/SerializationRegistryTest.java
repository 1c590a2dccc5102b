/*
 * Parsers are keyed by bytes of the same KeysetHandleTest.AES_GCM string, so every parser built
 * here collides with every other. That collision is what the first test uses to check duplicate
 * handling. The second test installs the builder's maps as the global registry for one keyset
 * parse and restores the previous snapshot in finally. The last two tests check a template's
 * serialized identifier and the lookup of named templates after AeadConfig registration.
 */
package app.secure;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

import app.clash.support.NamedKeyLookup;
import app.clash.support.Key;
import app.core.KeysetHandleTest;
import app.core.ResourceHolder;
import app.core.ProtoKeySerialization;
import app.core.PrintableAscii;
import app.core.MutableSerializationRegistry;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.proto.KeyStatusType;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;

import org.junit.Test;

import serialization.KeyParser;
import serialization.ParametersParser;
import serialization.RegistrySnapshot;
import u5.KeyTemplateProto;

/** D6: the serialization registry builder (StorageHelper kind 17), template serialization and named templates. */
@RunWith(RobolectricTestRunner.class)
public class SerializationRegistryTest {
    /**
     * Compared with startsWith because the message continues with the type of the object.
     */
    private static final String PREFIX = "Attempt to register non-equal parser for already existing object of type: ";

    /**
     * parseKey ignores its input and returns the given key. The test relies on two calls producing
     * parsers that are not equal, even for the same key.
     */
    private static KeyParser keyParser(Key key) {
        return new KeyParser(PrintableAscii.toBytesFromPrintableAscii(KeysetHandleTest.AES_GCM)) {
            @Override
            public Key parseKey(ProtoKeySerialization serialization) {
                return key;
            }
        };
    }

    private static ParametersParser parametersParser() {
        return new ParametersParser(PrintableAscii.toBytesFromPrintableAscii(KeysetHandleTest.AES_GCM)) {
            @Override
            public Parameters parseParameters(ResourceHolder serialization) {
                // It returns null because only registration is exercised here, never parsing.
                return null;
            }
        };
    }

    @Test
    public void sameParserTwiceIsKeptOnceAndADifferentOneIsRefused() throws Exception {
        RegistrySnapshot snapshot = new RegistrySnapshot();
        StorageHelper registry = new StorageHelper(snapshot);
        KeyParser keyParser = keyParser(null);
        ParametersParser parametersParser = parametersParser();
        registry.registerKeyParser(keyParser);
        // Registering the same instance again is accepted and kept once.
        registry.registerKeyParser(keyParser);
        registry.registerParametersParser(parametersParser);
        registry.registerParametersParser(parametersParser);

        GeneralSecurityException key = assertThrows(GeneralSecurityException.class, () -> registry.registerKeyParser(keyParser(null)));
        assertTrue(key.getMessage(), key.getMessage().startsWith(PREFIX));
        // The original parser is still the one stored after the refused registration, and one
        // parameters parser is held.
        assertSame(keyParser, ((Map<?, ?>) registry.first).values().iterator().next());
        assertEquals(1, ((Map<?, ?>) registry.fourth).size());
        // The snapshot passed in stays empty, so registration writes only to the builder's own
        // maps.
        assertTrue(snapshot.keyParsers.isEmpty());
    }

    @Test
    public void registeredKeyParserIsUsedWhenAKeysetIsParsed() throws Exception {
        Key parsed = new Key() {
            @Override
            public Integer getIdRequirementOrNull() {
                return 42;
            }
        };
        StorageHelper registry = new StorageHelper(17);
        registry.registerKeyParser(keyParser(parsed));
        RegistrySnapshot before = MutableSerializationRegistry.globalInstance.registry.get();
        // The builder's maps become the global snapshot for this parse. finally restores the
        // previous one so later tests see the usual parsers.
        MutableSerializationRegistry.globalInstance.registry.set(new RegistrySnapshot((Map<Object, Object>) registry.second, (Map<Object, Object>) registry.first,
                (Map<Object, Object>) registry.third, (Map<Object, Object>) registry.fourth));
        try {
            // The parsed key reports an id requirement of 42, the number the keyset is built with,
            // and the primary must be the very object the parser returned.
            ResourceHolder handle = ResourceHolder.parseKeyset(KeysetHandleTest.keyset(42, KeyStatusType.ENABLED, 42));
            assertSame(parsed, handle.getPrimary().getKey());
        } finally {
            MutableSerializationRegistry.globalInstance.registry.set(before);
        }
    }

    @Test
    public void templateSerializationCarriesItsTypeUrlAsObjectIdentifier() {
        KeyTemplateProto template = new KeyTemplateProto(KeysetHandleTest.AES_GCM);
        ResourceHolder serialization = ResourceHolder.fromKeyset(template);
        // primary holds the template's type URL as US-ASCII bytes.
        assertEquals(bytes.Bytes.copyFrom(KeysetHandleTest.AES_GCM.getBytes(StandardCharsets.US_ASCII)), serialization.primary);
    }

    @Test
    public void namedTemplateIsFoundOrTheNameIsReported() throws Exception {
        // Registration makes AES128_GCM resolvable by name, while an unknown name throws with a
        // message naming it.
        AeadConfig.register();
        assertTrue(NamedKeyLookup.getKeyByName("AES128_GCM").toParameters() instanceof com.google.crypto.tink.aead.AesGcmParameters);
        assertEquals("Name NO_SUCH does not exist",
                assertThrows(GeneralSecurityException.class, () -> NamedKeyLookup.getKeyByName("NO_SUCH")).getMessage());
    }
}

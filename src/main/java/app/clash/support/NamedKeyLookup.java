/*
 * Finds named key parameters in Tink's global MutableParametersRegistry and wraps them in a
 * KeyTemplate, throwing GeneralSecurityException for an unknown name.
 */
package app.clash.support;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.MutableParametersRegistry;

public abstract class NamedKeyLookup {

	public static KeyTemplate getKeyByName(String keyName)
		throws GeneralSecurityException {
		MutableParametersRegistry registry = MutableParametersRegistry.globalInstance();

		Parameters parameters;

		//noinspection SynchronizationOnLocalVariableOrMethodParameter
		synchronized (registry) {
			if (!registry.getNames().contains(keyName)) {
				throw new GeneralSecurityException(
					"Name " + keyName + " does not exist");
			}
			parameters = registry.get(keyName);
		}

		return KeyTemplate.createFrom(parameters);
	}
}

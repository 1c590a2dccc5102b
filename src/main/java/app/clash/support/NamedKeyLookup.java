package app.clash.support;

import java.security.GeneralSecurityException;

import keys.KeyParameters;
import keys.KeyTemplateHandle;
import registry.TemplateRegistry;

public abstract class NamedKeyLookup {

	/**
	 * An unknown name throws GeneralSecurityException rather than returning null.
	 */
	public static KeyTemplateHandle getKeyByName(String keyName)
		throws GeneralSecurityException {
		TemplateRegistry registry = TemplateRegistry.INSTANCE;

		KeyParameters template;

		//noinspection SynchronizationOnLocalVariableOrMethodParameter
		synchronized (registry) {
			if (!registry.templates.containsKey(keyName)) {
				throw new GeneralSecurityException(
					"Name " + keyName + " does not exist");
			}
			template = (KeyParameters) registry.templates.get(keyName);
		}

		return new KeyTemplateHandle(template, 2);
	}
}

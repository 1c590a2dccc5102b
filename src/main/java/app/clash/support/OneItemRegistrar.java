/*
 * Singleton value encoder that builds and freezes a property set for ProtoField tag 1 on class
 * load; its encode always throws.
 */
package app.clash.support;

import encoding.ValueEncoder;
import util.Helpers;

public final class OneItemRegistrar implements ValueEncoder {
	public static final OneItemRegistrar INSTANCE = new OneItemRegistrar();

	static {
		Helpers.freeze(Helpers.propertiesOf(ProtoField.class, new ProtoTag(1,
			ProtoIntEncoding.DEFAULT)));
	}

	@Override
	public final void encode(Object value, Object context) {
		throw Helpers.unexpected(value);
	}
}

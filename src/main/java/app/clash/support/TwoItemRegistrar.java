/*
 * Singleton value encoder that, on class load, builds and freezes property sets for ProtoField
 * tags 1 and 2; its encode always throws.
 */
package app.clash.support;

import encoding.ValueEncoder;
import util.Helpers;

public final class TwoItemRegistrar implements ValueEncoder {
	public static final TwoItemRegistrar INSTANCE = new TwoItemRegistrar();

	static {
		Helpers.freeze(Helpers.propertiesOf(ProtoField.class, new ProtoTag(1,
			ProtoIntEncoding.DEFAULT)));
		Helpers.freeze(
			Helpers.propertiesOf(ProtoField.class, new ProtoTag(2,
				ProtoIntEncoding.DEFAULT)));
	}

	@Override
	public final void encode(Object value, Object context) {
		throw Helpers.unexpected(value);
	}
}

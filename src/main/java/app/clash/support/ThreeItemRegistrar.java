/*
 * Singleton value encoder that, on class load, builds and freezes property sets for ProtoField
 * tags 1 through 3 with the default integer encoding; its encode never returns normally.
 */
package app.clash.support;

import encoding.ValueEncoder;
import util.Helpers;

public final class ThreeItemRegistrar implements ValueEncoder {
	public static final ThreeItemRegistrar INSTANCE = new ThreeItemRegistrar();

	static {
		Helpers.freeze(
			Helpers.propertiesOf(ProtoField.class, new ProtoTag(1,
				ProtoIntEncoding.DEFAULT)));
		Helpers.freeze(
			Helpers.propertiesOf(ProtoField.class, new ProtoTag(2,
				ProtoIntEncoding.DEFAULT)));
		Helpers.freeze(
			Helpers.propertiesOf(ProtoField.class, new ProtoTag(3,
				ProtoIntEncoding.DEFAULT)));
	}

	@Override
	public final void encode(Object value, Object context) {
		throw Helpers.unexpected(value);
	}
}

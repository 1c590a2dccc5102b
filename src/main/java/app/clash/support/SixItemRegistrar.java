/*
 * Singleton value encoder whose class initialization builds property sets for ProtoField tags 1
 * through 6, each with the default integer encoding, and freezes them through Helpers, keeping
 * none of the results.
 */
package app.clash.support;

import encoding.ValueEncoder;
import util.Helpers;

public final class SixItemRegistrar implements ValueEncoder {
	public static final SixItemRegistrar INSTANCE = new SixItemRegistrar();

	static {
		Helpers.freeze(Helpers.propertiesOf(ProtoField.class, new ProtoTag(1,
			ProtoIntEncoding.DEFAULT)));
		Helpers.freeze(Helpers.propertiesOf(ProtoField.class, new ProtoTag(2,
			ProtoIntEncoding.DEFAULT)));
		Helpers.freeze(Helpers.propertiesOf(ProtoField.class, new ProtoTag(3,
			ProtoIntEncoding.DEFAULT)));
		Helpers.freeze(Helpers.propertiesOf(ProtoField.class, new ProtoTag(4,
			ProtoIntEncoding.DEFAULT)));
		Helpers.freeze(Helpers.propertiesOf(ProtoField.class, new ProtoTag(5,
			ProtoIntEncoding.DEFAULT)));
		Helpers.freeze(Helpers.propertiesOf(ProtoField.class, new ProtoTag(6,
			ProtoIntEncoding.DEFAULT)));
	}

	/**
	 * Never returns normally: it throws whatever Helpers.unexpected builds for the value.
	 */
	@Override
	public final void encode(Object value, Object context) {
		throw Helpers.unexpected(value);
	}
}

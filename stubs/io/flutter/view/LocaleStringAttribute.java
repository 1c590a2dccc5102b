// Stand-in for Flutter's AccessibilityBridge.LocaleStringAttribute: a LOCALE range carrying its language tag.
package io.flutter.view;

public class LocaleStringAttribute extends StringAttribute {
    public String locale;
}

// Stand-in for Flutter's AccessibilityBridge.StringAttribute: a range [a, b) of a semantics label with its attribute type c.
package io.flutter.view;

public class StringAttribute {
    public enum Type { SPELLOUT, LOCALE }

    public int a;
    public int b;
    public Type c;
}

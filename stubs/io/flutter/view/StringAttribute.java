// Stand-in for Flutter's AccessibilityBridge.StringAttribute: a range [start, end) of a semantics label with its attribute type.
package io.flutter.view;

public class StringAttribute {
    public enum Type { SPELLOUT, LOCALE }

    public int start;
    public int end;
    public Type type;
}

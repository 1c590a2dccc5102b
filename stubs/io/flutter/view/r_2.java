// Stand-in for Flutter's AccessibilityBridge.LocaleStringAttribute: a LOCALE range carrying its language tag d.
package io.flutter.view;

public class r_2 extends t_2 {
    public String d;
}

// Stand-in for Flutter's AccessibilityBridge.SemanticsNode: a node of the Flutter semantics tree (a parameter type only).
package io.flutter.view;

public class SemanticsNode {
}

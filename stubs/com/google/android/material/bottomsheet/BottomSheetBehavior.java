// Stand-in for Material's BottomSheetBehavior: only its type is used (PlatformChannelHandler kind 24 keeps one).
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
}

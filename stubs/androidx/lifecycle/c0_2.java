// Stand-in for the AndroidX lifecycle holder (ViewModelStore-like) DelegatingAdapter builds for kinds other than 23 and 24; nothing reads it.
package androidx.lifecycle;

public class c0_2 {
}

// Stand-in for ReLinker's ApkLibraryInstaller (the argument is its retry count): extracts native libraries from the APK.
package loaderstate;

public class LoaderState {
    public final int retries;

    public LoaderState(int retries) {
        this.retries = retries;
    }
}

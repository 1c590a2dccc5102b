// Stand-in for ReLinker's SystemLibraryLoader: loads native libraries through the system loader.
package libloader;

public class LibraryLoader {
}

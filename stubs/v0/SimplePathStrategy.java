// Stand-in for androidx.core FileProvider's path strategy: the authority and the named roots read from
// the provider's android.support.FILE_PROVIDER_PATHS <paths> meta-data, cached per authority.
package v0;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.os.Environment;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class SimplePathStrategy {
    private static final Map<String, SimplePathStrategy> CACHE = new HashMap<>();

    public final String authority;
    public final Map<String, File> roots = new HashMap<>();

    private SimplePathStrategy(String authority) {
        this.authority = authority;
    }

    public static SimplePathStrategy getPathStrategy(Context context, String authority) {
        synchronized (CACHE) {
            SimplePathStrategy strategy = CACHE.get(authority);
            if (strategy == null) {
                try {
                    strategy = parse(context, authority);
                } catch (IOException | XmlPullParserException e) {
                    throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
                }
                CACHE.put(authority, strategy);
            }
            return strategy;
        }
    }

    /** The path without one trailing slash. */
    public static String removeTrailingSlash(String path) {
        return path.length() > 0 && path.charAt(path.length() - 1) == '/' ? path.substring(0, path.length() - 1) : path;
    }

    private static SimplePathStrategy parse(Context context, String authority) throws IOException, XmlPullParserException {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        XmlResourceParser in = info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS");
        if (in == null) {
            throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
        }
        SimplePathStrategy strategy = new SimplePathStrategy(authority);
        for (int type = in.next(); type != XmlPullParser.END_DOCUMENT; type = in.next()) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            File base = baseDir(context, in.getName());
            String name = in.getAttributeValue(null, "name");
            String path = in.getAttributeValue(null, "path");
            // An entry with no name is skipped here, while androidx's FileProvider rejects an
            // empty name with IllegalArgumentException.
            if (base != null && name != null) {
                strategy.roots.put(name, (path != null ? new File(base, path) : base).getCanonicalFile());
            }
        }
        return strategy;
    }

    private static File baseDir(Context context, String tag) {
        switch (tag) {
            case "root-path":
                return new File("/");
            case "files-path":
                return context.getFilesDir();
            case "cache-path":
                return context.getCacheDir();
            case "external-path":
                return Environment.getExternalStorageDirectory();
            case "external-files-path":
                return context.getExternalFilesDir(null);
            case "external-cache-path":
                return context.getExternalCacheDir();
            // An external-media-path entry also lands here and gets no root, while androidx's
            // FileProvider maps it to the app's first external media directory.
            default:
                return null;
        }
    }
}

// Stand-in for the Share2 library, which no registry serves: the content uri of a file to share.
package gdut.bsx.share2;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUtil {

    /**
     * The file's content uri from the app's FileProvider ("<package>.fileprovider"); the share
     * type is not needed for that.
     */
    public static Uri getFileUri(Context context, String shareContentType, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}

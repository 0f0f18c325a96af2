/*
 * Stand-in for the device's media store (MediaStore, authority "media"), which Robolectric lacks:
 * insert gives a row URI, openOutputStream writes a real file under the folder it was made with
 * (relative path and display name kept), and query finds the rows. Registered by the start and by
 * tests as the host's part.
 */
package versebox.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    public static File root = new File("target/media");
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        rows.add(new ContentValues(values));
        return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
    }

    /** The file a row's bytes are written to. */
    public synchronized File file(Uri uri) {
        ContentValues row = rows.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
        return new File(new File(root, row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)),
                row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = file(uri);
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = 0; i < rows.size(); i++) {
            ContentValues row = rows.get(i);
            Uri rowUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(i + 1));
            cursor.addRow(new Object[] {i + 1, row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME),
                    row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH), row.getAsString(MediaStore.MediaColumns.MIME_TYPE),
                    file(rowUri).getAbsolutePath()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

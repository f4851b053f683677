/*
 * Queries MediaStore for audio rows flagged as music, sorted by title, and copies each row's
 * title, artist, duration, display name and file path into a SongEntity. A list is returned in
 * every case, empty when there is no cursor.
 */
package music;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.wangjing.dbhelper.model.SongEntity;

import java.util.ArrayList;

/**
 * The music files on the device (MediaStore), as songs to pick for a post.
 */
public class LocalMusicLoader {

    public static ArrayList<SongEntity> getLocalSongs(Context context) {
        ArrayList<SongEntity> songs = new ArrayList<>();
        // This order fixes the cursor indexes 0 to 4 read below.
        String[] projection = {
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA};
        // try-with-resources closes the cursor, on the early return too.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
            if (cursor == null) {
                return songs;
            }
            while (cursor.moveToNext()) {
                SongEntity song = new SongEntity();
                song.setTitle(cursor.getString(0));
                song.setSinger(cursor.getString(1));
                // DURATION, in milliseconds, is stored as text: 215000 becomes "215000".
                song.setDuration(String.valueOf(cursor.getLong(2)));
                song.setFileName(cursor.getString(3));
                song.setFilePath(cursor.getString(4));
                songs.add(song);
            }
        } catch (Exception e) {
            // Songs read before the failure are kept.
            return songs;
        }
        return songs;
    }
}

/*
 * Tests the photo popup and the album picker against a fake media store. The Media provider,
 * registered under the "media" authority, answers image queries with rows the test adds and
 * thumbnail queries with an empty cursor. image() writes small files in a temporary folder so each
 * row points at a path that exists. openCameraAlbum builds that device, starts the picker with a
 * selection limit passed as a string, and opens the first album; the tests then select from its
 * grid.
 */
package com.talvovo.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore.Images;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvovo.TestSupport;
import com.talvovo.activities.SelectPicPopupWindowActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.localphotodemo.SelectPhotoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Job 61: the photo popup and the album picker. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    /** The device's images as the media store lists them: id, file, folder. */
    public static class Media extends ContentProvider {
        /**
         * Each row is id, file path and bucket name, in the column order the image cursor
         * declares; rows are added after the provider is set up and before the picker queries it.
         */
        final List<Object[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Thumbnail queries are told apart by their path and get an empty cursor with the
            // thumbnail columns, so no image has a thumbnail row.
            if (uri.getPath().contains("thumbnails"))
                return new MatrixCursor(new String[] {Images.Thumbnails._ID, Images.Thumbnails.IMAGE_ID, Images.Thumbnails.DATA});
            MatrixCursor c = new MatrixCursor(new String[] {Images.Media._ID, Images.Media.DATA, Images.Media.BUCKET_DISPLAY_NAME});
            for (Object[] r : rows) c.addRow(r);
            return c;
        }

        /**
         * onCreate returns true so the provider counts as created; the write methods do nothing
         * because only queries are exercised.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private String image(String name) throws IOException {
        File f = new File(dir.getRoot(), name);
        // Creates subfolders such as Camera, so the name can carry the album folder.
        f.getParentFile().mkdirs();
        // The content only makes the file non-empty; the tests compare paths, not pixels.
        Files.write(f.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff});
        return f.getPath();
    }

    /** Opens the picker on a device with photos p1-p3 in "Camera" and s1 in "Screenshots", then the Camera album. */
    private SelectPhotoActivity openCameraAlbum(String max, List<String> camera) throws IOException {
        Media media = Robolectric.setupContentProvider(Media.class, "media");
        for (int i = 1; i <= 3; i++) camera.add(image("Camera/p" + i + ".jpg"));
        // Ids 1-3 point at the Camera files and id 4 at the screenshot, which gives two buckets.
        for (int i = 0; i < 3; i++) media.rows.add(new Object[] {i + 1, camera.get(i), "Camera"});
        media.rows.add(new Object[] {4, image("Screenshots/s1.jpg"), "Screenshots"});
        SelectPhotoActivity a = Robolectric.buildActivity(SelectPhotoActivity.class,
                new Intent(context, SelectPhotoActivity.class).putExtra("PICOFPOCTURE", max)).setup().get();
        ListView albums = a.findViewById(R.id.fragment_album_list_view);
        TestSupport.await("albums", () -> albums.getAdapter() != null);
        // Two buckets give two albums; clicking position 0 must open Camera, which the later count
        // of three grid items confirms.
        assertEquals(2, albums.getAdapter().getCount());
        shadowOf(albums).performItemClick(0);
        // Lets queued main-thread work run so the photo grid is filled before the activity is
        // returned.
        TestSupport.idle();
        return a;
    }

    @Test
    public void picksTwoPhotosOfAnAlbum() throws IOException {
        List<String> camera = new ArrayList<>();
        SelectPhotoActivity a = openCameraAlbum("4", camera);
        GridView grid = a.findViewById(R.id.fragment_photo_grid_view);
        assertEquals(3, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(0);
        shadowOf(grid).performItemClick(2);
        a.findViewById(R.id.picker_continue_container).performClick();
        // 0xc6 is 196, the same result code the popup test expects.
        assertEquals(0xc6, shadowOf(a).getResultCode());
        // Compared as sets so the order of the returned paths does not matter; grid items 0 and 2
        // are expected to be p1 and p3.
        assertEquals(new HashSet<>(Arrays.asList(camera.get(0), camera.get(2))),
                new HashSet<>(shadowOf(a).getResultIntent().getStringArrayListExtra("phoneList")));
    }

    @Test
    public void theLimitStopsAThirdPhoto() throws IOException {
        SelectPhotoActivity a = openCameraAlbum("2", new ArrayList<>());
        GridView grid = a.findViewById(R.id.fragment_photo_grid_view);
        // With the limit "2", the third click is refused: the limit toast appears and the selected
        // count stays at 2.
        for (int i = 0; i < 3; i++) shadowOf(grid).performItemClick(i);
        assertEquals("最多只能选择2张", ShadowToast.getTextOfLatestToast());
        assertEquals("2", ((TextView) a.findViewById(R.id.photo_picker_selected_photos)).getText().toString());
        a.findViewById(R.id.picker_continue_container).performClick();
        assertEquals(2, shadowOf(a).getResultIntent().getStringArrayListExtra("phoneList").size());
    }

    @Test
    public void goingBackToTheAlbumsEmptiesTheCount() throws IOException {
        SelectPhotoActivity a = openCameraAlbum("4", new ArrayList<>());
        TextView count = a.findViewById(R.id.photo_picker_selected_photos);
        // One round leaves the album with the back key and the other with the title's return
        // button; each must reset the count from 1 to 0, and reopening album 0 sets up the next
        // round.
        for (boolean key : new boolean[] {true, false}) {
            shadowOf((GridView) a.findViewById(R.id.fragment_photo_grid_view)).performItemClick(0);
            assertEquals("1", count.getText().toString());
            if (key) a.onKeyDown(KeyEvent.KEYCODE_BACK, null); else a.findViewById(R.id.base_title_return_btn).performClick();
            assertEquals("0", count.getText().toString());
            shadowOf((ListView) a.findViewById(R.id.fragment_album_list_view)).performItemClick(0);
            TestSupport.idle();
        }
    }

    @Test
    public void popupAnswersCameraOrAlbum() {
        // Each round builds a new popup: the camera button must answer true under "CAMEAR" and the
        // album button false.
        for (boolean camera : new boolean[] {true, false}) {
            SelectPicPopupWindowActivity a = Robolectric.buildActivity(SelectPicPopupWindowActivity.class).setup().get();
            a.findViewById(camera ? R.id.item_take_photo_btn_1 : R.id.item_pick_photo_btn_2).performClick();
            assertTrue(a.isFinishing());
            assertEquals(196, shadowOf(a).getResultCode());
            // The default is !camera, so a missing extra fails the check in either round.
            assertEquals(camera, shadowOf(a).getResultIntent().getBooleanExtra("CAMEAR", !camera));
        }
    }
}

/*
 * Robolectric tests of the gallery activity: what a launch stores in preferences, the preview for
 * a selected item, and the set, save and share buttons. Native graphics mode gives real bitmaps
 * whose pixel colours can be compared, and AsyncTask work runs inline on the test thread, so files
 * exist by the time they are checked. Each test clears the remote value and relaunches, so
 * counters such as "hopeful" start from one fresh launch. Save and share both need the storage
 * write permission: the first click only asks, and the work runs once onRequestPermissionsResult
 * reports it granted.
 */
package com.hd.islamicwallpaper.allahwallpaper.nicewallpaper;

import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.idle;
import static com.hd.islamicwallpaper.allahwallpaper.nicewallpaper.Screens.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * ARGB colours at pixel (0, 0) of the wallpapers at positions 0 and 1. The opaque alpha byte
     * is part of each value because getPixel returns alpha too.
     */
    static final int GREEN = 0xff1b5e20, BLUE = 0xff0d47a1;
    mags gallery;

    @Before
    public void launch() {
        // Running AsyncTask work with Runnable::run makes it finish inside the call that starts
        // it, before the test's assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Screens.remote().setValue(null);
        gallery = Screens.launch().get();
    }

    /**
     * After changing the selection, idle runs any work the selection posted, so the preview is
     * current before the caller reads it.
     */
    private void select(int position) {
        ((Gallery) gallery.findViewById(R.id.carrera)).setSelection(position);
        idle();
    }

    /**
     * Reads the first pixel of the preview image; the drawable must be a BitmapDrawable or the
     * cast throws.
     */
    private int previewColour() {
        Bitmap shown = ((BitmapDrawable) ((ImageView) gallery.findViewById(R.id.hoodie)).getDrawable()).getBitmap();
        return shown.getPixel(0, 0);
    }

    @Test
    public void launchFillsSettingsCountersCacheAndGallery() {
        // One launch writes the default strings, version 10 in "fraction", 1 in "aquarium", 0 in
        // "hopeful" and "gallery" under "audi".
        assertEquals("Please wait, loading...", prefs().getString("brake", ""));
        assertEquals("10", prefs().getString("arsenal", ""));
        assertEquals(1L, prefs().getLong("aquarium", 0));
        assertEquals(0L, prefs().getLong("hopeful", -1));
        assertEquals("gallery", prefs().getString("audi", ""));
        assertEquals("Please wait, loading...", prefs().getString("gradual", ""));
        assertEquals(10L, prefs().getLong("fraction", 0));
        // "raghunath" holds the cached record as JSON (RemoteConfigTest parses it with Gson), so
        // it exists after the first launch.
        assertNotNull(prefs().getString("raghunath", null));
        Gallery strip = gallery.findViewById(R.id.carrera);
        // The strip has four items. getView is called directly to check that the thumbnail at
        // position 1 is the blue image.
        assertEquals(4, strip.getAdapter().getCount());
        ImageView thumb = (ImageView) strip.getAdapter().getView(1, null, strip);
        assertEquals(BLUE, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(0, 0));
        // A second launch in the same test raises "aquarium" to 2, so the count carries across
        // launches.
        Screens.launch();
        assertEquals(2L, prefs().getLong("aquarium", 0));
    }

    @Test
    public void selectingItemsPreviewsThatWallpaper() {
        select(0);
        assertEquals(GREEN, previewColour());
        select(1);
        assertEquals(BLUE, previewColour());
    }

    @Test
    public void setWallpaperSetsSelectedImageAndOpensPrompt() {
        select(1);
        // Clicking "ascending" after selecting position 1 sets that image as the system wallpaper,
        // which is checked by its first pixel through the wallpaper manager's shadow.
        gallery.findViewById(R.id.ascending).performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(BLUE, wallpaper.getPixel(0, 0));
        // Setting the wallpaper also opens the prompt screen, stores its message under
        // "comprising", and raises both "hopeful" and "stanford" to 1.
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(pointed.class.getName(), next.getComponent().getClassName());
        assertEquals("Your new wallpaper is set.", prefs().getString("comprising", ""));
        assertEquals(1L, prefs().getLong("hopeful", 0));
        assertEquals(1L, prefs().getLong("stanford", 0));
    }

    @Test
    public void saveWaitsForPermissionThenCopiesWallpaperToDownloads() throws Exception {
        // The expected file sits in the public Downloads folder, and its name contains the
        // resource name of position 2, wallpaper3.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "IslamicWallpaper_wallpaper3_hd.png");
        select(2);
        // Without the permission the click saves nothing and starts only the permission request,
        // which the null check after it confirms.
        gallery.findViewById(R.id.molecular).performClick();
        assertFalse(saved.exists());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(gallery).getNextStartedActivity().getAction());
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // Granting the permission on the application's shadow and then calling
        // onRequestPermissionsResult by hand stands in for the system's reply after the user
        // allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The saved file must equal the raw resource byte for byte, so the image is copied, not
        // decoded and encoded again.
        try (InputStream art = gallery.getResources().openRawResource(R.drawable.wallpaper3)) {
            assertArrayEquals(art.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        ShadowContentResolver.InsertStatement insert = shadowOf(gallery.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        ContentValues values = insert.getContentValues();
        assertEquals(saved.getAbsolutePath(), values.getAsString("_data"));
        assertEquals("image/*", values.getAsString("mime_type"));
        assertNotNull(values.getAsLong("date_added"));
        // After saving, the prompt opens with the saved name in "comprising", and "pulastya" is
        // raised to 1.
        assertEquals(pointed.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Saved to Downloads as IslamicWallpaper_wallpaper3_hd.png", prefs().getString("comprising", ""));
        assertEquals(1L, prefs().getLong("pulastya", 0));

        // With the permission already granted, a second click saves at once under the same name,
        // and the file still matches the resource.
        gallery.findViewById(R.id.molecular).performClick();
        try (InputStream art = gallery.getResources().openRawResource(R.drawable.wallpaper3)) {
            assertArrayEquals(art.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void shareWritesPngAndStartsChooserWithReadGrant() {
        select(3);
        // Share asks for the same permission first and starts nothing else until it is granted.
        gallery.findViewById(R.id.advances).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(gallery).getNextStartedActivity().getAction());
        assertNull(shadowOf(gallery).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});

        // Sharing writes a PNG into the cache folder "shared"; only its non-zero length is
        // checked.
        File shared = new File(gallery.getCacheDir(), "shared/image_hd.png");
        assertTrue(shared.length() > 0);
        // The chooser wraps an ACTION_SEND intent whose data and stream extra are both the content
        // URI for that file under the app's package authority, with read permission granted to the
        // receiver.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share wallpaper via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri link = Uri.parse("content://com.hd.islamicwallpaper.allahwallpaper.nicewallpaper/shared/image_hd.png");
        assertEquals(link, send.getData());
        assertEquals(link, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/png", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}

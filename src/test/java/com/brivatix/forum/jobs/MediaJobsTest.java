/*
 * Robolectric tests for photos, camera, code scan, expressions, map and weather, each driving real
 * app screens against a local Backend and checking toasts, screen text, started intents or the
 * backend's store. Static helpers here are package-visible and reused elsewhere: MapJobsTest calls
 * deviceIsAt and uses DeviceGeocoder as its shadow. DeviceGallery acts as the device's media
 * store, so a picture added before a test can be handed back through systemPickerAnswers as if the
 * system picker had returned it. Tests that touch the gallery call DeviceGallery.install first,
 * since its items are static and would otherwise carry over from the last test.
 */
package com.brivatix.forum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.host.Host;
import com.brivatix.forum.host.Launch;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.activity.photo.CaptureActivity;
import com.cyrofen.base.router.QfRouterClass;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import router.Router;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.TextView;

import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.photo.FileEntity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Photos, camera, code scan and expressions; map and location; weather. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    /**
     * One backend for the whole class; the per-test reset below reseeds it rather than restarting
     * it.
     */
    private static Backend backend;

    @BeforeClass
    public static void server() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    /** Each test is a new start of the app: the stand-in as seeded, no signed-in user, its record of the last taps (double-tap guard) empty, as in a new process. */
    @org.junit.Before
    public void newProcess() throws Exception {
        PaiJobsTest.fresh(backend);
    }

    static void forgetTaps() throws Exception {
        // getDeclaredField with setAccessible lets the test read the field even if it is not
        // public; get(null) reads it as a static field, so clearing it empties the record every
        // screen shares.
        java.lang.reflect.Field taps = com.wangjing.utilslibrary.ClickUtils.class.getDeclaredField("lastClickTimes");
        taps.setAccessible(true);
        ((java.util.Map<?, ?>) taps.get(null)).clear();
    }

    /** The device's media store: the pictures and videos on it, by id (content://media/external/<id>). */
    public static class DeviceGallery extends ContentProvider {
        /**
         * Keyed by the uri's last segment; each value is {display name, mime type, file path}.
         * Insertion order is kept, so iterating gives the first item added, which a save test
         * relies on.
         */
        static final java.util.Map<String, String[]> items = new java.util.LinkedHashMap<>();

        /** Puts a picture (PNG of w x h) on the device and returns its uri. */
        static Uri addPicture(String name, int w, int h) {
            return addPicture(name, Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
        }

        /** Puts a (short, unplayable) video on the device and returns its uri. */
        static Uri addVideo(String name) {
            // Files go under the app's external files dir; a second item with the same name
            // overwrites the same file but gets a new id.
            File f = new File(Host.app().getExternalFilesDir(null), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                // 64 zero bytes: enough for query to report a size of 64, not a playable video.
                out.write(new byte[64]);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            // Ids count up from the current size: after install the first item is "1", the second
            // "2".
            String id = String.valueOf(items.size() + 1);
            items.put(id, new String[]{name, "video/mp4", f.getPath()});
            return Uri.parse("content://media/external/" + id);
        }

        static Uri addPicture(String name, Bitmap picture) {
            File f = new File(Host.app().getExternalFilesDir(null), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            String id = String.valueOf(items.size() + 1);
            items.put(id, new String[]{name, "image/png", f.getPath()});
            Uri uri = Uri.parse("content://media/external/" + id);
            // Lets ContentResolver.openInputStream on this uri return the file's bytes; each call
            // opens a new stream, so the picture can be read more than once.
            shadowOf(Host.app().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new java.io.FileInputStream(f);
                } catch (java.io.FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return uri;
        }

        /** A gallery of its own for each test. */
        static void install() {
            items.clear();
            Robolectric.setupContentProvider(DeviceGallery.class, "media");
        }

        /**
         * Null for an id the gallery does not hold; getType and query index the result directly,
         * so they expect a uri this gallery made.
         */
        static String[] item(Uri uri) {
            return items.get(uri.getLastPathSegment());
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return item(uri)[1]; }
        /**
         * Projection, selection and order are not used: every query gives one row with the display
         * name and the backing file's size in bytes, e.g. 64 for a video added here.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[]{item(uri)[0], new File(item(uri)[2]).length()});
            return c;
        }
        /** A new picture saved to the gallery: its bytes go to a file of the device. */
        @Override public Uri insert(Uri uri, ContentValues v) {
            // The entry is made before any bytes are written, so its file stays empty until the
            // caller writes through the output stream supplied below.
            String id = String.valueOf(items.size() + 1);
            File f = new File(Host.app().getExternalFilesDir(null), "saved_" + v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            items.put(id, new String[]{v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME), v.getAsString(MediaStore.MediaColumns.MIME_TYPE), f.getPath()});
            Uri saved = Uri.parse("content://media/external/" + id);
            // openOutputStream on the returned uri then writes into the saved_ file, which lets a
            // test compare its length with the bytes it served.
            shadowOf(Host.app().getContentResolver()).registerOutputStreamSupplier(saved, () -> {
                try {
                    return new FileOutputStream(f);
                } catch (java.io.FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return saved;
        }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Taps the row of a dialog or screen that shows this text. */
    static void tapText(View root, String text) {
        // Breadth-first over the tree, so of two matching texts the shallower one, or the earlier
        // one at the same depth, is tried first.
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            View v = todo.poll();
            // GONE and INVISIBLE views are skipped together with everything under them, since
            // their children are only queued further down.
            if (v.getVisibility() != View.VISIBLE) continue;
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                // the finger lands on the text: the text itself, the row it is in, or the row's icon takes the tap
                for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
                    if (at.hasOnClickListeners()) {
                        at.performClick();
                        // Runs the work the click posted, so the caller sees its effects at once.
                        Host.idle();
                        return;
                    }
                    if (at != v && at instanceof android.view.ViewGroup) {
                        android.view.ViewGroup row = (android.view.ViewGroup) at;
                        for (int i = 0; i < row.getChildCount(); i++) {
                            if (row.getChildAt(i).hasOnClickListeners()) {
                                row.getChildAt(i).performClick();
                                Host.idle();
                                return;
                            }
                        }
                    }
                }
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        // The message lists every text found, which shows what was on screen when the tap missed.
        throw new IllegalStateException("no " + text + " on " + Host.texts(root));
    }

    /** A screen's "add pictures" as the publish and avatar screens ask for it; returns the picker screen. */
    static Activity pickPictures(Activity from, AtomicReference<List<FileEntity>> into) {
        return pick(from, PictureSelector.getNewInstance().setUploadType(0).setMaxCount(9), into);
    }

    static Activity pick(Activity from, PictureSelector selector, AtomicReference<List<FileEntity>> into) {
        // The selector's result list is stored into the reference; it stays null until the
        // selection finishes, which tests wait on.
        selector.start(into::set);
        // The selector starts its picker screen from the given one; that intent is taken and the
        // screen is created.
        return Host.start(Host.nextStarted(from));
    }

    /** The system photo picker's part: the user picks these items of the gallery. */
    static void systemPickerAnswers(Activity picker, Uri... picked) {
        // This consumes the pending for-result start, so call it only once per opened picker;
        // picked must hold at least one uri, as picked[0] is read.
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(system, Host.nextStarted(picker)); // the same start, as the list of started screens has it
        Intent answer = new Intent();
        // The first uri builds the clip and the rest are appended, so the picker gets them in the
        // order passed.
        ClipData clip = new ClipData("picked", new String[]{"image/*"}, new ClipData.Item(picked[0]));
        for (int i = 1; i < picked.length; i++) clip.addItem(new ClipData.Item(picked[i]));
        answer.setClipData(clip);
        // Delivers RESULT_OK with the clip to the picker as the answer to the request it made.
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, answer);
    }

    /** Every view of a tree with the app's id of that name. */
    static List<View> all(View root, String idName) {
        // getIdentifier gives 0 for a name the app lacks, and the list then holds only views whose
        // id is 0.
        int id = Host.app().getResources().getIdentifier(idName, "id", Host.app().getPackageName());
        List<View> out = new java.util.ArrayList<>();
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            View v = todo.poll();
            // Views are collected breadth-first, and tests pick cells by their index in this
            // order.
            if (v.getId() == id) out.add(v);
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return out;
    }

    /** The device's geocoding service: the address it gives for any place. */
    @org.robolectric.annotation.Implements(android.location.Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so it stays as the last deviceIsAt left it across tests; it is returned for any
         * coordinates, and max is not applied.
         */
        static List<android.location.Address> here = new java.util.ArrayList<>();

        @org.robolectric.annotation.Implementation
        protected List<android.location.Address> getFromLocation(double latitude, double longitude, int max) {
            return here;
        }
    }

    /** The device's location: a fix of the network provider, and the address the geocoder gives for it. */
    static void deviceIsAt(double lat, double lon, String city) {
        // Without both permissions granted, the app's location request would not get this fix.
        shadowOf(Host.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) Host.app().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        // The network provider is enabled and given a fix 20 m accurate and stamped now, so a
        // last-known-location read gets these coordinates.
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, fix);
        android.location.Address address = new android.location.Address(java.util.Locale.CHINA);
        address.setLocality(city);
        address.setAdminArea("浙江省");
        address.setAddressLine(0, city + "西湖区");
        // Takes effect only where DeviceGeocoder is an active shadow, as set by a Config
        // annotation.
        DeviceGeocoder.here = java.util.Collections.singletonList(address);
    }

    static String shown(Activity a) {
        return Host.texts(a.getWindow().getDecorView()).toString();
    }

    /** The screen the router's class map names, started from a screen with these extras. */
    static Activity startRouted(Activity from, QfRouterClass target, String... extras) {
        // Extras are read as key,value pairs; the loop needs k+1 in range, so an odd trailing key
        // is dropped. ("city_name","杭州市") gives one string extra.
        Intent i = new Intent(from, Router.getTargetClass(target));
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Host.start(i);
    }

    @Test
    public void pickPicturesFromTheDevicesAlbum() {
        DeviceGallery.install();
        Uri a = DeviceGallery.addPicture("a.png", 40, 30), b = DeviceGallery.addPicture("b.png", 20, 20);
        Activity main = Launch.boot();
        AtomicReference<List<FileEntity>> picked = new AtomicReference<>();
        Activity picker = pickPictures(main, picked);
        tapText(Host.latestDialog().getWindow().getDecorView(), "从相册选择图片");

        // peek leaves the start pending, so systemPickerAnswers can still take it.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, shadowOf(picker).peekNextStartedActivityForResult().intent.getAction());
        systemPickerAnswers(picker, a, b);
        assertTrue(Host.waitFor(() -> picked.get() != null, 5000));
        // Two pictures come back in pick order: the first is the 40 x 30 one, hence width 40; the
        // second's copy must be non-empty.
        assertEquals(2, picked.get().size());
        assertEquals(40, picked.get().get(0).getWidth());
        assertTrue(new File(picked.get().get(1).getPath()).length() > 0);
    }

    @Test
    public void picturesAndAVideoCannotBePickedTogether() {
        DeviceGallery.install();
        Uri a = DeviceGallery.addPicture("a.png", 10, 10), clip = DeviceGallery.addVideo("clip.mp4");
        Activity main = Launch.boot();
        AtomicReference<List<FileEntity>> picked = new AtomicReference<>();
        // uploadType -1 with the camera row hidden: one picture and one video are answered
        // together to reach the mixed-selection check.
        Activity picker = pick(main, PictureSelector.getNewInstance().setUploadType(-1).setMaxCount(9).setShowCamera(false), picked);
        tapText(Host.latestDialog().getWindow().getDecorView(), "选择图片");
        systemPickerAnswers(picker, a, clip);
        assertTrue(Host.waitFor(() -> "图片与视频不能同时选择，请重新选择".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The toast is followed by a new picker start; the callback never runs, so the reference
        // stays null.
        assertEquals("the picker opens again", MediaStore.ACTION_PICK_IMAGES, shadowOf(picker).getNextStartedActivityForResult().intent.getAction());
        assertEquals(null, picked.get());
    }

    @Test
    public void takePhotoOnADeviceWithoutCameraSaysSo() {
        Activity main = Launch.boot();
        shadowOf(Host.app()).grantPermissions(android.Manifest.permission.CAMERA);
        // checkActivities(true) makes starts fail when no registered activity resolves the intent.
        shadowOf(Host.app()).checkActivities(true); // no camera app answers the capture intent
        Activity picker = pickPictures(main, new AtomicReference<>());
        tapText(Host.latestDialog().getWindow().getDecorView(), "拍照");
        // Tapping the camera row finishes the picker and starts the capture screen from main,
        // which then shows the toast and finishes itself.
        assertTrue(picker.isFinishing());
        Activity camera = Host.start(Host.nextStarted(main));
        assertEquals("无法打开相机", ShadowToast.getTextOfLatestToast());
        assertTrue(camera.isFinishing());
    }


    @Test
    public void pickedPictureIsCroppedBeforeItIsHandedOn() {
        DeviceGallery.install();
        Uri a = DeviceGallery.addPicture("face.png", 80, 60);
        Activity main = Launch.boot();
        AtomicReference<List<FileEntity>> picked = new AtomicReference<>();
        // Cropping on with a single pick, so the crop screen starts from the picker once the
        // answer is handled.
        Activity picker = pick(main, PictureSelector.getNewInstance().setUploadType(0).setMaxCount(1).setShowCamera(false).setCropEnabled(true), picked);
        systemPickerAnswers(picker, a);
        // The crop start happens after the picked file is handled, so the test waits for it before
        // taking the intent.
        Host.waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null, 5000);
        Activity crop = Host.start(Host.nextStarted(picker));
        Host.view(crop.getWindow().getDecorView(), "btn_ok").performClick();
        assertTrue(Host.waitFor(() -> picked.get() != null, 5000));
        String cropped = picked.get().get(0).getCropPath();
        // The cropped file must exist with bytes; the message on failure is its path.
        assertTrue(cropped, cropped != null && new File(cropped).length() > 0);
    }

    /** A picture listed on the publish screen opens for review; dropped there, it leaves the screen's list. */
    @Test
    public void reviewSelectedMediaAndDropOne() {
        Activity publish = PaiJobsTest.publishWithTwoPictures(Launch.signIn(Launch.boot(), "bob", "bob12345"));
        View grid = Host.view(publish.getWindow().getDecorView(), "photo_gridview");
        // Advances the clock 1 s before the grid's cells are read.
        Host.pass(1000);
        all(grid, "sdv_photo").get(1).performClick(); // the second picture
        android.os.Parcel carried = android.os.Parcel.obtain(); // the system carries the screen's list across as a device does
        // Writing the intent to a Parcel and reading it back marshals its extras, so the preview
        // works on copies of the list rather than the publish screen's own objects.
        Host.nextStarted(publish).writeToParcel(carried, 0);
        carried.setDataPosition(0);
        Activity preview = Host.start(Intent.CREATOR.createFromParcel(carried));
        // Opened on the second of two pictures, the counter reads 2/2; one delete leaves 1/1, and
        // the second delete finishes the preview.
        assertTrue(shown(preview), shown(preview).contains("2/2"));
        Host.view(preview.getWindow().getDecorView(), "btn_del").performClick();
        Host.idle();
        assertTrue(shown(preview), shown(preview).contains("1/1"));
        Host.view(preview.getWindow().getDecorView(), "btn_del").performClick();
        assertTrue(preview.isFinishing());
        Host.idle();
        assertEquals(1, all(grid, "sdv_photo").size()); // the add tile only
    }

    @Test
    public void viewAPictureFullScreenAndSaveItToTheGallery() {
        DeviceGallery.install();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The backend serves these bytes at the files url below, so the viewer downloads a known
        // 30 x 30 PNG.
        backend.store.files.put("photo_9.png", png.toByteArray());
        Activity main = Launch.boot();
        java.util.ArrayList<com.cyrofen.base.entity.AttachesEntity> photos = new java.util.ArrayList<>();
        com.cyrofen.base.entity.AttachesEntity photo = new com.cyrofen.base.entity.AttachesEntity();
        photo.setUrl("http://127.0.0.1:18080/files/photo_9.png");
        photo.setBig_url("http://127.0.0.1:18080/files/photo_9.png");
        photos.add(photo);
        Activity viewer = Host.start(new Intent(main, Router.getTargetClass(QfRouterClass.PhotoSeeAndSaveActivity)).putExtra("photo_list", photos));
        assertTrue(shown(viewer), shown(viewer).contains("1/1"));
        Host.view(viewer.getWindow().getDecorView(), "btn_save").performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), Host.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // The save goes through insert, which puts the first item into the gallery just installed;
        // its file length must equal the bytes served.
        String[] saved = DeviceGallery.items.values().iterator().next();
        assertEquals(png.size(), new File(saved[2]).length());
    }

    @Test
    public void scanACodeFromAPictureOpensItsLink() throws Exception {
        DeviceGallery.install();
        // A 300 x 300 QR matrix is painted pixel by pixel, black for set and white for unset, into
        // a bitmap the gallery then offers.
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("http://127.0.0.1:18080/files/shop.html", com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
        Bitmap code = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) code.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        Uri picture = DeviceGallery.addPicture("code.png", code);
        Activity main = Launch.boot();
        UrlRouter.openUrl(main, "forum://scan", false);
        Activity scan = Host.start(Host.nextStarted(main));
        // The scan screen's "right" view opens a picture picker; answering it with the code
        // picture should start a screen carrying the decoded url and finish the scan screen.
        Host.view(scan.getWindow().getDecorView(), "right").performClick();
        Activity picker = Host.start(Host.nextStarted(scan));
        systemPickerAnswers(picker, picture);
        assertTrue(Host.waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null, 8000));
        Intent web = Host.nextStarted(scan);
        assertEquals("http://127.0.0.1:18080/files/shop.html", web.getStringExtra("url"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void arrangeCollectedExpressions() {
        // The expressions are seeded straight into alice's stored record before sign-in, with
        // face_id 1, 2 and 3 in that order.
        com.alibaba.fastjson.JSONObject alice = backend.store.find("users", "username", "alice");
        com.alibaba.fastjson.JSONArray smiles = new com.alibaba.fastjson.JSONArray();
        for (int i = 1; i <= 3; i++) {
            smiles.add(com.alibaba.fastjson.JSON.parseObject("{\"face_id\":" + i + ",\"url\":\"http://127.0.0.1:18080/files/face_" + i + ".gif\",\"width\":60,\"height\":60}"));
        }
        alice.put("smiles", smiles);
        Activity main = Launch.signIn(Launch.boot(), "alice", "alice123");
        router.ActivityLauncher.ExpressionCategoryLauncher.INSTANCE.launch(main, "0", data -> { });
        Activity sort = Host.start(Host.nextStarted(main));
        View root = sort.getWindow().getDecorView();
        assertTrue(shown(sort), Host.waitFor(() -> shown(sort).contains("添加的表情(3)"), 5000));

        tapText(root, "整理");
        Host.pass(1000);
        // Cells are [add, 1, 2, 3], so index 3 is face 2; remove puts it first, giving the stored
        // order [3, 1, 2].
        all(root, "iv_pic").get(3).performClick(); // the third expression (the first cell adds one)
        Host.view(root, "tv_remove").performClick();
        Host.waitFor(() -> "3".equals(String.valueOf(alice.getJSONArray("smiles").getJSONObject(0).get("face_id"))), 5000);
        assertEquals("[3, 1, 2]", ids(alice));

        // Adapter data index 1 holding face 3 means the list has redrawn in the new order.
        Host.waitFor(() -> ((com.brivatix.forum.activity.expression.ExpressionSortActivity) sort).adapter.getData().get(1).getFace_id() == 3, 5000);
        Host.pass(1000);
        // Cells are now [add, 3, 1, 2]; index 2 is face 1, and deleting it after confirming leaves
        // [3, 2].
        all(root, "iv_pic").get(2).performClick();
        Host.view(root, "tv_delete").performClick();
        tapText(Host.latestDialog().getWindow().getDecorView(), "确定");
        assertTrue(Host.waitFor(() -> alice.getJSONArray("smiles").size() == 2, 5000));
        assertEquals("[3, 2]", ids(alice));
        Host.waitFor(() -> shown(sort).contains("添加的表情(2)"), 5000);
    }

    /**
     * The face_id values in stored order, as a list string such as "[3, 1, 2]".
     */
    static String ids(com.alibaba.fastjson.JSONObject user) {
        List<Object> out = new java.util.ArrayList<>();
        for (Object f : user.getJSONArray("smiles")) out.add(((com.alibaba.fastjson.JSONObject) f).get("face_id"));
        return out.toString();
    }

    @Test
    public void pickALocationWithoutALocationProviderSaysLocatingFailed() {
        Activity main = Launch.boot();
        // Permissions are granted but no provider is enabled and no fix is set, so locating has
        // nothing to return.
        shadowOf(Host.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        com.brivatix.forum.activity.Pai.MapLauncher.chooseLocationWithCallback(main, "", "", "", data -> { });
        Activity map = Host.start(Host.nextStarted(main));
        Host.pass(6000); // the provider is waited for 5 s
        String dialog = Host.texts(Host.latestDialog().getWindow().getDecorView()).toString();
        assertTrue(dialog, dialog.contains("定位失败，请检查是否打开定位权限"));
        // Confirming the failure dialog finishes the map screen.
        tapText(Host.latestDialog().getWindow().getDecorView(), "确定");
        assertTrue(map.isFinishing());
    }

    @Test
    public void navigateToASharedPlaceWithoutMapAppsAsksToInstallOne() {
        Activity main = Launch.boot();
        router.ActivityLauncher.FreeMapLauncher.launch(main, "30.25", "120.16", "西湖", true, "", data -> { });
        Activity map = Host.start(Host.nextStarted(main));
        // With the shared place's coordinates, this view opens the list of navigation apps.
        Host.view(map.getWindow().getDecorView(), "image_selected").performClick();
        android.app.Dialog apps = Host.latestDialog();
        android.widget.ListView list = Host.view(apps.getWindow().getDecorView(), "lv_content");
        assertEquals("百度地图", list.getAdapter().getItem(0));
        // No map app is installed, so the first row leads to an install prompt and the list dialog
        // is closed.
        list.performItemClick(null, 0, 0); // a tap on the first row
        Host.idle();
        String shown = Host.texts(Host.latestDialog().getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("请先安装百度地图"));
        assertTrue(!apps.isShowing());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = DeviceGeocoder.class)
    public void locatedPlacesAreListedInTheLocationRecords() {
        Activity main = Launch.boot();
        deviceIsAt(30.25, 120.16, "杭州市");
        Activity search = startRouted(main, QfRouterClass.SearchCityActivity);
        assertTrue(shown(search), Host.waitFor(() -> shown(search).contains("杭州市"), 5000));
        // The records screen is opened right after the search screen shows the located city,
        // expecting the fix's latitude 30.25 to be listed.
        Activity records = Host.start(new Intent(main, com.brivatix.forum.activity.Setting.LocationRecordListActivity.class));
        String shown = shown(records);
        assertTrue(shown, !shown.contains("暂无收集记录") && shown.contains("30.25"));
    }

    @Test
    public void weatherOfACityThenItsFifteenDays() {
        // The city comes in as the city_name extra; the asserts then expect the backend's forecast
        // texts for it.
        Activity weather = startRouted(Launch.boot(), QfRouterClass.WeatherDetailActivity, "city_name", "杭州市");
        Host.waitFor(() -> shown(weather).contains("杭州市"), 5000);
        String shown = shown(weather);
        assertTrue(shown, shown.contains("8") && shown.contains("晴") && shown.contains("今天") && shown.contains("3~12℃")
                && shown.contains("寒冷") && shown.contains("穿羽绒服"));

        Host.view(weather.getWindow().getDecorView(), "tv_see_15_day").performClick();
        Activity days = Host.start(Host.nextStarted(weather));
        View chart = Host.view(days.getWindow().getDecorView(), "weather15DayView");
        Host.waitFor(() -> chart.getContentDescription() != null && chart.getContentDescription().length() > 0, 5000);
        // The chart's drawn values are read from its content description, as they appear in no
        // text view.
        String drawn = String.valueOf(chart.getContentDescription());
        assertTrue(drawn, drawn.contains("12-18") && drawn.contains("小雨") && drawn.contains("东北风"));
    }

    @Test
    public void weatherOfACityTheServerLacksShowsLoadFailed() {
        Activity weather = startRouted(Launch.boot(), QfRouterClass.WeatherDetailActivity, "city_name", "火星");
        // A city the backend has no data for gives the load-failed text with (1), and no day
        // labels.
        assertTrue(shown(weather), Host.waitFor(() -> shown(weather).contains("加载失败(1)"), 5000));
        assertTrue(!shown(weather).contains("今天"));
    }

    @Test
    public void changeWeatherCityBySearch() {
        // The is_asked_location extra is passed, with an arbitrary value.
        Activity search = startRouted(Launch.boot(), QfRouterClass.SearchCityActivity, "is_asked_location", "x");
        View root = search.getWindow().getDecorView();
        EditText input = Host.view(root, "et_input_city");
        input.requestFocus();
        // Typing one character is enough for the list to offer the matching city; the first row is
        // tapped.
        input.setText("杭");
        RecyclerView found = Host.view(root, "rv_city");
        Host.waitFor(() -> Host.texts(found).toString().contains("杭州市"), 5000);
        found.getChildAt(0).performClick();
        Intent next = Host.nextStarted(search);
        // The tap starts the weather screen with the chosen city as city_name and finishes the
        // search screen.
        assertEquals("杭州市", next.getStringExtra("city_name"));
        Activity weather = Host.start(next);
        Host.waitFor(() -> shown(weather).contains("杭州市"), 5000);
        assertTrue(search.isFinishing());
    }
}

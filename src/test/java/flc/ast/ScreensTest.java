/*
 * Drives three screens end to end on Robolectric: the photo grid, the colour picker it opens, and
 * the drawing records. Photos go into the shadow media store, and drawings into the app's external
 * folder, as a small two-colour PNG. RxJava's io work runs on one background thread so that
 * settle() can wait for it, and each tap is spaced by a second of main-looper time. The checks
 * read back the adapters' data, view visibility, toasts, started intents, dialogs, broadcasts and
 * the stored records.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore.Images.Media;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.activity.PaintRecordActivity;
import flc.ast.activity.PhotoColorActivity;
import flc.ast.activity.SelectPhotoActivity;
import flc.ast.bean.ImageBean;
import flc.ast.dialog.PaintDetailDialog;

import g.PathUtils;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import lwrb.hlyu.zsp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stark.common.basic.utils.FastClickUtil;

/** The screens as a user runs them, on a host that plays the device and its media store. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The day given to c.png, matched against the record screen's day labels.
     */
    private static final String OLD = "2026-01-02";
    /**
     * It has one thread, so a task submitted here runs only after all io work queued before it.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The pattern the record screen's day labels are compared in; today is formatted once, at
     * construction, in the default time zone.
     */
    private final SimpleDateFormat days = new SimpleDateFormat("yyyy-MM-dd");
    private final String today = days.format(System.currentTimeMillis());
    private File folder;
    /**
     * The screen last opened by open(), which every lookup helper reads.
     */
    private Activity activity;

    @Before
    public void startApp() {
        // utilcode's external paths need the storage to report that it is mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(UtilsFileProvider.class);
        // All io-scheduler work goes to the single background thread, where settle() can wait for
        // it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(background));
        // a new process has had no click; Robolectric resets its clock but not this field
        ReflectionHelpers.setStaticField(FastClickUtil.class, "sLastClickTime", -500L);
    }

    private void open(Class<? extends Activity> screen, Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume up to a visible screen.
        activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
    }

    private void settle() throws Exception {
        // Each round waits for the background queue and then runs the main looper; three rounds
        // let a result handed to the main thread start more background work and still be waited
        // for.
        for (int i = 0; i < 3; i++) {
            background.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A 40x20 picture, red on the left, blue on the right. */
    private static void write(OutputStream out) throws Exception {
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                image.setRGB(x, y, x < 20 ? 0xFF0000 : 0x0000FF);
            }
        }
        ImageIO.write(image, "png", out);
        // Closing the stream completes the file before anything reads it.
        out.close();
    }

    private void addPhoto() throws Exception {
        ContentValues values = new ContentValues();
        values.put(Media.DISPLAY_NAME, "photo.png");
        // Each call inserts a new media row and writes the same PNG to the stream the resolver
        // opens for it.
        write(app.getContentResolver().openOutputStream(app.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values)));
    }

    private static void pause() {
        // Advances the main looper's clock by a second, running whatever falls due, so taps are a
        // second apart on the clock that SystemClock reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A user's tap, with a second before and after it. */
    private static void tap(View view) {
        pause();
        view.performClick();
        pause();
    }

    private void tap(int id) {
        tap(activity.findViewById(id));
    }

    private View cell(int list, int position) {
        // The child index equals the list position only while the list is unscrolled and all its
        // rows are laid out, as in these short lists.
        return ((RecyclerView) activity.findViewById(list)).getChildAt(position);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> items(int list) {
        // Returns the adapter's own data list, so the beans read here are the ones the screen
        // changes.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) activity.findViewById(list)).getAdapter()).getData();
    }

    private boolean visible(int id) {
        // INVISIBLE and GONE both count as not visible.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private boolean shows(int id, int text) {
        return ((TextView) activity.findViewById(id)).getText().equals(app.getString(text));
    }

    private boolean toasted(int text) {
        // The app's toasts are matched as custom toasts whose android.R.id.message view holds the
        // text.
        return ShadowToast.showedCustomToast(app.getString(text), android.R.id.message);
    }

    @Test
    public void theGridShowsThePhotosInFourColumns() throws Exception {
        addPhoto();
        addPhoto();
        open(SelectPhotoActivity.class, null);

        RecyclerView grid = activity.findViewById(R.id.rvPhoto);
        // Both photos are the same picture, so the second cell's top-left pixel is opaque red,
        // from the picture's left half.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getChildCount());
        assertEquals(0xFFFF0000, ((BitmapDrawable) ((ImageView) grid.getChildAt(1)).getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void tappingAPhotoOpensTheColourScreenWithItAndCloses() throws Exception {
        addPhoto();
        addPhoto();
        open(SelectPhotoActivity.class, null);

        // The second cell, whose file the next intent must carry as its path extra.
        tap(cell(R.id.rvPhoto, 1));

        // Robolectric records started activities instead of starting them.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoColorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(this.<File>items(R.id.rvPhoto).get(1).getPath(), next.getStringExtra("path"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutPhotosTheGridShowsTheEmptyViewAndBackCloses() throws Exception {
        open(SelectPhotoActivity.class, null);
        assertTrue(visible(R.id.tvEmpty) && !visible(R.id.rvPhoto));

        tap(R.id.ivBack);

        assertTrue(activity.isFinishing());
    }

    // The colour picker, reached from the grid; it shows the photo 8 times larger, red left of x 160

    private void openColours() throws Exception {
        open(SelectPhotoActivity.class, null);
        // A second passes before the tap, as in tap(), but none passes after it.
        pause();
        // the picker's own first pick comes right after this tap, as after a user's
        cell(R.id.rvPhoto, 0).performClick();
        // Starts the colour screen by hand, with the intent the grid sent.
        open(PhotoColorActivity.class, shadowOf(activity).getNextStartedActivity());
    }

    private void touch(int x) {
        View picker = activity.findViewById(R.id.colorPickerView);
        pause();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and place make one pick at (x, 90). With the photo
        // drawn 8 times larger, x 80 falls on photo column 10, which is red, and x 240 falls on
        // column 30, which is blue.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 90, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 90, 0));
        // Runs what the picker posts for the touch.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String records() {
        // The raw JSON that CollectManagers keeps, or empty text if nothing was ever stored; mode
        // 0 is MODE_PRIVATE.
        return app.getSharedPreferences("collect", 0).getString("photo_color_records", "");
    }

    @Test
    public void touchingThePhotoPicksTheColourUnderTheFingerUpToSix() throws Exception {
        addPhoto();
        openColours();

        touch(80);
        touch(240);
        // Picks are listed in the order of the touches.
        assertEquals(List.of("#FF0000", "#0000FF"), items(R.id.rvColor));
        // Of five more red touches, four fill the list to six, repeats included, and the fifth is
        // refused with the toast.
        for (int i = 0; i < 5; i++) {
            touch(80);
        }
        assertEquals(6, items(R.id.rvColor).size());
        assertTrue(toasted(R.string.max_add_six_color_tips));
    }

    @Test
    public void theDominantColoursShowOrNoneForAPhotoThatDoesNotDecode() throws Exception {
        addPhoto();
        openColours();
        // Two squares, the blue one first; their values are not the #FF0000 and #0000FF that
        // touches pick.
        assertEquals(List.of("#0000F8", "#F80000"), items(R.id.rvSquare));

        // Reopens the colour screen on a path with no file, so nothing decodes; even after a
        // touch, no squares show.
        open(PhotoColorActivity.class, activity.getIntent().putExtra("path", "/none.png"));
        touch(80);

        assertTrue(items(R.id.rvSquare).isEmpty());
    }

    @Test
    public void leavingStoresARecordAndTellsListenersOnlyAfterPicks() throws Exception {
        addPhoto();
        openColours();
        activity.onBackPressed();
        assertEquals("", records());

        openColours();
        touch(80);
        touch(240);
        tap(R.id.ivBack);

        assertTrue(activity.isFinishing());
        // One record: the photo's path, then the colours in pick order, then the time.
        assertTrue(records().startsWith("[{\"path\":\"" + activity.getIntent().getStringExtra("path")
                + "\",\"colors\":[\"#FF0000\",\"#0000FF\"],\"time\":"));
        // These are the broadcasts of the whole test; exactly one means the first leave, made
        // without picks, sent none.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("java.1379.broadcast.color.record.data.change", sent.get(0).getAction());
        assertTrue(sent.size() == 1 && sent.get(0).getBooleanExtra("content", false));
    }

    // The drawing records: a.png and b.png modified today, c.png on 2 January 2026, notes.txt

    private void openRecords() throws Exception {
        // The folder the record screen reads, under the app's external files path.
        folder = new File(PathUtils.getExternalPath(), "MyProduct");
        folder.mkdirs();
        // notes.txt gets the same PNG bytes, so its absence from the rows shows that pictures are
        // chosen by name, not by content.
        for (String name : new String[]{"a.png", "b.png", "c.png", "notes.txt"}) {
            write(new java.io.FileOutputStream(new File(folder, name)));
        }
        // Noon of that day: 43,200,000 ms is 12 hours, which keeps the date the same when it is
        // formatted in the same time zone.
        new File(folder, "c.png").setLastModified(days.parse(OLD).getTime() + 43200000);
        open(PaintRecordActivity.class, null);
    }

    private ImageBean day(String day) {
        // Throws NoSuchElementException if no row carries that day.
        return this.<ImageBean>items(R.id.rvRecord).stream().filter(bean -> bean.getDay().equals(day)).findFirst().get();
    }

    private boolean selected(String day, int picture) {
        return day(day).getPhotoList().get(picture).isSelected();
    }

    /** Taps the mark of that day, or with an index, that picture of it. */
    private void tapDay(String day, int... picture) {
        // Finds the row's view by the bean's place in the data.
        View row = cell(R.id.rvRecord, items(R.id.rvRecord).indexOf(day(day)));
        tap(picture.length == 0 ? row.findViewById(R.id.ivEdit) : ((RecyclerView) row.findViewById(R.id.rvImage)).getChildAt(picture[0]));
    }

    @Test
    public void theRecordsListThePicturesByDayAndATapShowsOne() throws Exception {
        openRecords();
        assertFalse(visible(R.id.tvEmpty));
        // Two rows: today with a.png and b.png, and the old day with c.png.
        assertEquals(2, items(R.id.rvRecord).size());
        assertEquals(2, day(today).getPhotoList().size());

        // The first picture of the old day, which is c.png.
        tapDay(OLD, 0);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(new File(folder, "c.png").getPath(), ((PaintDetailDialog) ShadowDialog.getLatestDialog()).imgPath);
    }

    @Test
    public void editModeSelectsByDayPictureOrAllAndLeavingItClearsTheSelection() throws Exception {
        openRecords();
        tap(R.id.tvEdit);
        // Edit mode shows the action bar and turns the edit text into cancel.
        assertTrue(visible(R.id.llEdit) && shows(R.id.tvEdit, R.string.cancel_text));

        // A day's mark selects the day and every picture in it; tapping it again clears both.
        tapDay(today);
        assertTrue(day(today).isSelected() && selected(today, 1));
        tapDay(today);
        assertFalse(day(today).isSelected() || selected(today, 1));

        // a day is marked once all its pictures are; select-all's text follows
        tapDay(today, 0);
        assertTrue(selected(today, 0) && !day(today).isSelected());
        tapDay(today, 1);
        // With every picture selected, select-all offers to cancel.
        tapDay(OLD, 0);
        assertTrue(day(today).isSelected() && shows(R.id.tvSelectAll, R.string.cancel_select_all_text));
        // Select-all in its cancel state clears every day and every picture.
        tap(R.id.tvSelectAll);
        assertFalse(selected(today, 1) || day(OLD).isSelected() || shows(R.id.tvSelectAll, R.string.cancel_select_all_text));
        // Tapped again, it selects them all.
        tap(R.id.tvSelectAll);
        assertTrue(selected(OLD, 0) && day(today).isSelected());

        // Leaving edit mode clears every mark and resets both texts.
        tap(R.id.tvEdit);
        assertFalse(visible(R.id.llEdit) || day(today).isSelected() || selected(OLD, 0));
        assertTrue(shows(R.id.tvEdit, R.string.edit_text) && shows(R.id.tvSelectAll, R.string.select_all_text));
    }

    @Test
    public void shareSendsTheSelectedPicturesInOneChooser() throws Exception {
        openRecords();
        tap(R.id.tvEdit);
        // Sharing with nothing selected shows a toast and starts nothing.
        tap(R.id.tvShare);
        assertTrue(toasted(R.string.no_select_share_photo_tips));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Selecting the old day selects c.png, its only picture.
        tapDay(OLD);
        tap(R.id.tvShare);

        // The chooser carries the send intent in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // One content URI, for c.png in the records folder.
        assertTrue(send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).toString().matches("\\[content://.*/MyProduct/c.png]"));
    }

    @Test
    public void deleteRemovesTheSelectedPicturesOnConfirm() throws Exception {
        openRecords();
        tap(R.id.tvEdit);
        // Deleting with nothing selected shows a toast and opens no dialog.
        tap(R.id.tvDelete);
        assertTrue(toasted(R.string.no_select_delete_photo_tips));
        assertNull(ShadowDialog.getLatestDialog());

        tap(R.id.tvSelectAll);
        tap(R.id.tvDelete);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Waits for the background work that confirming starts, and for the screen's refresh.
        settle();

        // Only the text file is left; it was never a row.
        assertEquals(List.of("notes.txt"), List.of(folder.list()));
        assertTrue(toasted(R.string.delete_success_tips) && visible(R.id.tvEmpty) && !visible(R.id.llEdit));
        tap(R.id.tvEdit);
        // With no rows left, edit mode is refused with a toast.
        assertTrue(toasted(R.string.not_data_modify_tips));
    }
}

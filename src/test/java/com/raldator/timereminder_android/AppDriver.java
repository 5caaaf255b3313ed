package com.raldator.timereminder_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part of Android under Robolectric: starts the launcher activity, lets the main looper
 * (and its timers) run, starts each activity a screen asks for, closes finished ones, and hands the
 * user's input (clicks, text, drags, taps, back, a permission granted, a shake) to the screen on top.
 * The device has an accelerometer and a system calendar. It does no screen's work.
 */
public class AppDriver {
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final List<String> screens = new ArrayList<>();
    /** The system calendar the app writes its reminders into. */
    public final CalendarProvider calendar = Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
    private final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    private int shots, toasts, shakes;

    public AppDriver() {
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    /** Starts the app from its icon; a running one is closed first, as a new process would be. */
    public AppDriver launch() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).get().finish();
            if (i == stack.size() - 1) stack.get(i).pause().stop();
            stack.remove(i).destroy();
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        start(intent);
        return run(6000);
    }

    /** Lets the looper run for up to ms of app time, starting and closing activities as asked. */
    public AppDriver run(long ms) {
        long end = SystemClock.uptimeMillis() + ms;
        while (SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
            // a frame: scrollers and drawers move on when they are drawn
            if (!stack.isEmpty()) current().getWindow().getDecorView().draw(new android.graphics.Canvas());
        }
        return this;
    }

    private void settle() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    System.out.println("[intent] " + next.getAction() + " " + next.getDataString());
                    continue;
                }
                start(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    stack.remove(i);
                    c.pause().stop().destroy();
                    if (i == stack.size() && i > 0 && !stack.get(i - 1).get().isFinishing()) stack.get(i - 1).restart().resume();
                    changed = true;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty() && !top().get().isFinishing()) top().pause().stop();
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            shadowOf(Looper.getMainLooper()).idle();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity current() {
        return stack.isEmpty() ? null : top().get();
    }

    /** The root views a user sees: the open dialog's window, else the activity's. */
    public View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        return current().getWindow().getDecorView();
    }

    public View find(String idName, int nth) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        List<View> found = new ArrayList<>();
        collect(root(), v -> v.getId() == id && v.isShown(), found);
        if (found.size() <= Math.max(nth, -nth - 1)) throw new AssertionError("no view " + idName + "#" + nth + " on " + current());
        return found.get(nth < 0 ? found.size() + nth : nth);
    }

    public View findText(String text) {
        List<View> found = new ArrayList<>();
        collect(root(), v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()), found);
        if (found.isEmpty()) throw new AssertionError("no text " + text + " on " + current());
        return found.get(found.size() - 1);
    }

    interface Match { boolean test(View v); }

    private static void collect(View v, Match m, List<View> out) {
        if (m.test(v)) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), m, out);
        }
    }

    public AppDriver click(String idName) {
        return click(idName, 0);
    }

    public AppDriver click(String idName, int nth) {
        View v = find(idName, nth);
        pace();
        if (!v.performClick()) ((View) clickableParent(v)).performClick();
        return run(500);
    }

    /** A user's pace: the screens drop taps closer than 500 ms of wall-clock time. */
    private static void pace() {
        sleep(550);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The user waits: app time goes on with the wall clock, so the app's own threads get their time too. */
    public AppDriver await(long ms) {
        for (long t = 0; t < ms; t += 100) {
            sleep(100);
            run(100);
        }
        return this;
    }

    private static View clickableParent(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    public AppDriver clickText(String text) {
        pace();
        clickableParent(findText(text)).performClick();
        return run(500);
    }

    public AppDriver type(String idName, String text) {
        ((EditText) find(idName, 0)).setText(text);
        return run(300);
    }

    /** A vertical finger drag of dy pixels over the view. */
    public AppDriver drag(String idName, float dy) {
        View v = find(idName, 0);
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        return run(500);
    }

    /** A finger's touch down and up at (x, y), in pixels from the view's top left. */
    public AppDriver tap(String idName, float x, float y) {
        View v = find(idName, 0);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        return run(500);
    }

    /** The user taps allow on Android's permission dialog: the last request is granted and its result handed back. */
    public AppDriver allow() {
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        return run(500);
    }

    /** The phone shaken: one strong reading of the accelerometer, each the other way from the last. */
    public AppDriver shake() {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{shakes++ % 2 == 0 ? 20f : -20f, 0f, 0f}).build());
        return run(500);
    }

    public AppDriver back() {
        current().onBackPressed();
        return run(500);
    }

    /** Home, then back to the app from the recents list a moment later (app.java times it on the wall clock). */
    public AppDriver background() {
        top().pause().stop();
        run(1000);
        sleep(800);
        top().restart().resume();
        return run(500);
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return ShadowToast.getTextOfLatestToast();
        List<View> found = new ArrayList<>();
        collect(t.getView(), v -> v instanceof TextView, found);
        return found.isEmpty() ? null : ((TextView) found.get(0)).getText().toString();
    }

    /** A first run from the icon: agree to the notice, keep the default birthday, skip the rest. */
    public AppDriver firstRun() {
        return launch().click("btn_know").click("tv_next").click("tv_change").click("tv_change");
    }

    /** The visible texts of the screen on top, dialogs included. */
    public String texts() {
        Dialog d = ShadowDialog.getLatestDialog();
        String dialog = d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
        return texts(current().getWindow().getDecorView()) + (dialog.isEmpty() ? "" : " | " + dialog);
    }

    /** The visible texts under the view with this id. */
    public String texts(String idName) {
        return texts(find(idName, 0));
    }

    private static String texts(View root) {
        List<View> found = new ArrayList<>();
        collect(root, v -> v instanceof TextView && v.isShown(), found);
        StringBuilder sb = new StringBuilder();
        for (View v : found) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() > 0) sb.append(sb.length() > 0 ? " | " : "").append(t);
        }
        return sb.toString();
    }

    /** Prints the screen on top with its texts and, where native graphics run, saves a PNG of it under target/screens. */
    public String print() {
        String line = current() == null ? "(app closed)" : current().getClass().getSimpleName() + ": " + texts();
        if (ShadowToast.shownToastCount() > toasts) line += " [toast: " + toast() + "]";
        toasts = ShadowToast.shownToastCount();
        System.out.println("[screen] " + line);
        screens.add(line);
        if (current() != null && ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            View decor = current().getWindow().getDecorView();
            if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new android.graphics.Canvas(b));
                File dir = new File("target/screens");
                dir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(new File(dir,
                        String.format("%02d-%s.png", ++shots, current().getClass().getSimpleName())))) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return line;
    }

    /** The system calendar: keeps the rows inserted, per table, prints each and answers queries with a table's rows. */
    public static class CalendarProvider extends ContentProvider {
        public final Map<String, List<ContentValues>> rows = new HashMap<>();
        private long ids;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            String table = uri.getPathSegments().get(0);
            values.put("_id", ++ids);
            rows.computeIfAbsent(table, k -> new ArrayList<>()).add(values);
            Long start = values.getAsLong(CalendarContract.Events.DTSTART);
            System.out.println("[calendar] " + table + " " + (start == null ? values
                    : values.getAsString(CalendarContract.Events.TITLE) + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(start)));
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), ids);
        }

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows.getOrDefault(uri.getPathSegments().get(0), new ArrayList<>())) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < values.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

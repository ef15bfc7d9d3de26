package com.hd.islamicwallpaper.allahwallpaper.nicewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts the app's screens and sets the remote config record. */
class Screens {
    static final String PATH = "islamicwallpaper/settings";

    /**
     * Runs every task queued on the main looper. Without this, posted listener callbacks stay
     * pending and their results are not yet visible.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the private preferences file under the name passed here; tests can read or reset
     * stored values through it.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("dalajit", Context.MODE_PRIVATE);
    }

    /**
     * setup() takes the activity through create, start and resume. The controller is returned so a
     * test can drive later lifecycle steps.
     */
    static ActivityController<mags> launch() {
        ActivityController<mags> controller = Robolectric.buildActivity(mags.class).setup();
        idle();
        return controller;
    }

    static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    static DatabaseReference remote() {
        return FirebaseDatabase.getInstance().getReference(PATH);
    }

    /** A remote record of the given version; buddies are buddy21, buddy22, buddy31, buddy32, buddy41. */
    static void remote(long version, long legs, String relates, String... buddies) {
        // Every field other than legs, relates and the buddies gets the same fixed value on each
        // call, so tests vary only those three.
        AdRecord config = new AdRecord();
        config.legs = legs;
        config.timestamp = 10;
        config.backgammon = 8;
        config.bates = 3;
        config.arivuchelvan = "yes";
        config.cessation = "page";
        config.nithilan = "islamic+wallpapers";
        config.relates = relates;
        // Unfilled slots stay null. For example, two buddies set buddy21 and buddy22 and leave the
        // other three null. More than five buddies throws ArrayIndexOutOfBoundsException from
        // arraycopy.
        String[] slots = new String[5];
        System.arraycopy(buddies, 0, slots, 0, buddies.length);
        config.buddy21 = slots[0];
        config.buddy22 = slots[1];
        config.buddy31 = slots[2];
        config.buddy32 = slots[3];
        config.buddy41 = slots[4];
        VersionedAdRecord record = new VersionedAdRecord();
        record.himself = version;
        record.avkash = config;
        remote().setValue(record);
    }

    /** What the realtime database holds at the config path, read as the app reads it. */
    static VersionedAdRecord remoteRecord() {
        // A one-slot array lets the anonymous listener hand its result back, since a local
        // variable it captures must be effectively final.
        final VersionedAdRecord[] found = new VersionedAdRecord[1];
        remote().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                found[0] = dataSnapshot.getValue(VersionedAdRecord.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The snapshot is delivered by a post to the main looper, so found[0] stays null until
        // this idle runs it. It is still null afterwards when nothing is stored at the path.
        idle();
        return found[0];
    }

    /** Installs a store app that takes the store link of the given package. */
    static void storeApp(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.android.vending";
        info.activityInfo.packageName = "com.android.vending";
        // The package manager shadow matches this exact intent, so only a view of this same market
        // URI resolves to the store activity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(link, info);
    }

    static long toxins(Activity activity, String placement) {
        return AdManager.readToxins(activity, placement);
    }
}

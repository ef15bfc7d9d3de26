/*
 * An Activity that shows a strip of bundled wallpaper thumbnails, decodes the selected full-size
 * image in the background for a large preview, and lets the user set it as the wallpaper, copy it
 * into the public Downloads folder, or share it through a FileProvider URI. At start-up it loads a
 * bundled, encoded resource into the "dalajit" preferences, and those preferences then supply most
 * strings, keys and limits used elsewhere. An ad configuration record is cached there as JSON.
 * When the device is online, that record's version is compared with a Firebase value, refreshed if
 * needed, and passed to applyConfig, which decides whether AdManager loads or preloads
 * interstitials. Gallery getView calls and onResume later decide when a preloaded offer is shown
 * or re-preloaded.
 */
package com.hd.islamicwallpaper.allahwallpaper.nicewallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class mags extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Full-size wallpaper resource ids resolved from the sophie array, indexed by gallery position
     * in applyWallpaper, saveWallpaper, shareWallpaper and DecodeTask.
     */
    private ArrayList<Integer> criteria;
    /**
     * Thumbnail resource ids resolved from the disney array; its size is the gallery's item count,
     * so a position is only valid in criteria while both lists have the same length and order.
     */
    private ArrayList<Integer> flesh;

    /**
     * Gallery whose selected position chooses the wallpaper for each button and for the permission
     * callback.
     */
    private Gallery phil;
    private ImageView mccarthy;
    /**
     * Bitmap currently shown in the preview; DecodeTask recycles it before installing a newer one.
     */
    private Bitmap drink;

    // Async decoding of the selected wallpaper
    private DecodeTask treating;
    AdRecord mLocalConfig;
    /**
     * Handle to the "dalajit" preferences; re-fetched after each apply so later reads in this
     * activity see the written values.
     */
    SharedPreferences frames;
    SharedPreferences.Editor informs;

    boolean exporters;


    /**
     * Prefix of the Firebase path; the "serials" preference is appended to it to form the node
     * that holds the versioned record.
     */
    String plausible;
    String gamecube;
    String iham;
    String somdev;
    String overcoming;
    String rich;
    String bother;
    String drum;
    String attracted;
    String predictive;
    String memoirs;
    String cooler;
    String devil;
    String udit;
    String maari;
    String nato;
    String viruses;
    String neutral;
    String payouts;
    String goldstein;
    String delta;
    String fender;
    String caused;
    String pixmania;


    /**
     * Resource name of the wallpaper last saved, set by saveWallpaper and reused in
     * onWallpaperSaved to build the "comprising" value.
     */
    String hush;

    String creativity;
    String hklm;
    String nausea;

    /**
     * Version of the cached config ("fraction"); stays 0 when no cached JSON exists, which makes
     * onCreate store the defaults.
     */
    Long pump;

    /**
     * Resource type passed to getIdentifier when names from the arrays are resolved to ids.
     */
    String lifestyles;

    int page;


    /**
     * Version number read from the Firebase "himself" child; null until the listener fires, and
     * replaced by ninth when the server has no value.
     */
    Long burbank;


    /**
     * Baseline version parsed from "arsenal"; a cached config is only applied without a server
     * match when its version is at least this value.
     */
    long ninth;
    long modeling;

    /**
     * Number of onResume calls since onCreate; the first resume, which follows onCreate, is
     * ignored.
     */
    long stunning;
    String congrats;


    /**
     * onItemSelected only starts a decode while this is false.
     */
    boolean baridbaran;
    /**
     * Count of offers triggered from getView; 0 makes getView use the timestamp threshold, and any
     * later count uses the backgammon threshold.
     */
    long zaahid;
    String idiots;
    String theory;
    /**
     * Action waiting for the storage permission result: 1 means save, 2 means share.
     */
    int subwoofer;
    String thistle;
    String keeps;
    String muddy;
    String grandma;
    /**
     * Request code passed with the permission request; default 0.
     */
    int kaaliya;
    /**
     * Random value in 1..page drawn once per onCreate and compared with the config's legs field in
     * applyConfig.
     */
    long souvenir;
    String giorgio;

    /**
     * Number of getView calls since the last offer attempt; reset to 0 whenever getView calls
     * showPreloadedOffer.
     */
    int balbir = 0;
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        stunning = 0L;
        zaahid = 0L;

        // The editor is created before loadBundledSettings runs, and that method reads frames, so
        // this handle must already be open.
        frames = getSharedPreferences("dalajit",MODE_PRIVATE);
        informs = frames.edit();


        // Must run before the reads below, since it writes the keys they read; without it every
        // read falls back to the empty default.
        loadBundledSettings();

        // Empty-string default shared by every getString here and elsewhere; an empty "raghunath"
        // value means no config is cached.
        gamecube="";
        iham= frames.getString("fleece", gamecube);
        somdev= frames.getString("universal", gamecube);
        overcoming= frames.getString("rally", gamecube);
        rich= frames.getString("landfill", gamecube);
        bother= frames.getString("tata", gamecube);
        drum= frames.getString("tidy", gamecube);
        attracted= frames.getString("reflection", gamecube);

        predictive= frames.getString("wyndham", gamecube);
        memoirs= frames.getString("fourth", gamecube);
        cooler= frames.getString("sidewalk", gamecube);
        devil= frames.getString("chandler", gamecube);
        udit= frames.getString("automobile", gamecube);
        maari= frames.getString("solids", gamecube);
        nato= frames.getString("conceived", gamecube);

        plausible= frames.getString("successful", gamecube);
        neutral= frames.getString("jarvis", gamecube);
        payouts= frames.getString("dasharath", gamecube);
        goldstein= frames.getString("strike", gamecube);
        delta=frames.getString("observe", gamecube);
        fender= frames.getString("mandy", gamecube);
        caused= frames.getString("jewish", gamecube);
        grandma= frames.getString("formally", gamecube);
        hklm= frames.getString("simulator", gamecube);
        creativity= frames.getString("eastman", gamecube);

        theory= frames.getString("languages", gamecube);
        thistle= frames.getString("tyne", gamecube);
        idiots= frames.getString("ontology", gamecube);

        nausea= frames.getString("smarajit", gamecube);
        viruses= frames.getString("sur", gamecube);
        keeps= frames.getString("entry", gamecube);
        congrats= frames.getString("marsh", gamecube);


        somdev=  frames.getString("universal", gamecube);
        giorgio= frames.getString("suction", gamecube);

        lifestyles = frames.getString("bakhtawar", gamecube);

        muddy=frames.getString("reed", gamecube);

        // Falls back to iham when "arsenal" is absent; Long.parseLong throws NumberFormatException
        // when neither value is numeric.
        ninth= Long.parseLong(frames.getString("arsenal", iham));
        modeling= Long.parseLong(frames.getString("selections", iham));

        // page bounds Random.nextInt, so it must be at least 1; souvenir and every "bliss" slot
        // fall in 1..page. page is also the PNG quality in shareWallpaper, so it must also be at most 100.
        page= Integer.parseInt(frames.getString("arsenal", iham));

        page= Integer.parseInt(frames.getString("arsenal", iham));

        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionNumber = pinfo.versionCode;}
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        balbir = 0;
        // AdManager is initialised before applyConfig, onResume or getView can ask it to load or
        // show ads.
        AdManager.init(this);
        // For example, page 10 gives nextInt(10) in 0..9, so souvenir lands in 1..10.
        souvenir= new Random().nextInt((int) page) + 1;

        // Session-start writes: "audi" (compared in onResume) takes drum, the launch counter
        // "aquarium" grows by one, and the per-session counters "hopeful", "pulastya" and
        // "lingerie" restart at 0.
        informs = frames.edit();
        informs.putString("audi", drum);
        informs.putLong("aquarium",1 + frames.getLong("aquarium", 0));
        informs.putLong("hopeful",0);
        informs.putLong("pulastya",0);
        informs.putLong("lingerie",0);

        // Each slot key is "bliss" plus a preference string; if two of those strings are equal,
        // the later put overwrites the earlier one in this batch.
        int randomPosition = new Random().nextInt((int) page) + 1;
        informs.putLong("bliss" + rich, randomPosition);
        int randomPosition1 = new Random().nextInt((int) page) + 1;
        informs.putLong("bliss" + bother, randomPosition1);

        int randomPosition2 = new Random().nextInt((int) page) + 1;
        informs.putLong("bliss" + attracted, randomPosition2);

        int randomPosition3 = new Random().nextInt((int) page) + 1;
        informs.putLong("bliss" + predictive, randomPosition3);

        int randomPosition4 = new Random().nextInt((int) page) + 1;
        informs.putLong("bliss" + cooler, randomPosition4);
        int randomPosition5 = new Random().nextInt((int) page) + 1;
        informs.putLong("bliss" + devil, randomPosition5);

        int randomPosition6 = new Random().nextInt((int) page) + 1;
        informs.putLong("bliss" + maari, randomPosition6);
        int randomPosition7 = new Random().nextInt((int) page) + 1;
        informs.putLong("bliss" + nato, randomPosition7);

        // "gordon" enables ads for this launch until applyConfig may clear it; "thirty" starts
        // false so error toasts stay hidden until applyConfig sets it.
        informs.putBoolean("gordon", true);
        informs.putBoolean("thirty", false);
        informs.putString("gradual", frames.getString("brake", gamecube));

        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // the reads that follow see these values.
        informs.apply();

        frames = getSharedPreferences("dalajit",MODE_PRIVATE);

        // The gallery is built before the config decision, so getView may already read "raghunath"
        // while the Firebase check is still pending.
        setUpGallery();



        Gson gson;
        gson = new Gson();
        String raghunath;
        raghunath = frames.getString("raghunath", gamecube);
        anchors =  new VersionedAdRecord();
        pump=  Long.valueOf(0);
        // Only a non-empty cached JSON is parsed; anchors then carries that record with the cached
        // version from "fraction".
        if (!raghunath.equals(gamecube)) {

            anchors.avkash=gson.fromJson(raghunath, AdRecord.class);


            pump = Long.valueOf(frames.getLong("fraction", 0));
            anchors.himself = pump;

        }


        // Zero means no usable cache: default values are stored locally and pump becomes ninth, so
        // the pump >= ninth checks below pass and the defaults get applied.
        if(pump == 0){

            storeDefaultConfig();
            pump= ninth;
        }


        // Without an active network the cached config is applied only when its version is at least
        // the baseline.
        if(isOnline())
        {

            try {
                if(isPlayServicesAvailable(this)){



                    burbank = null;
                    helium = FirebaseDatabase.getInstance();

                    // Only the small "himself" version child is read first; the full record is
                    // downloaded only when versions disagree.
                    lineage = helium.getReference(plausible + frames.getString("serials",gamecube)).child("himself");

                    // Marks whether a Firebase callback has run; both callbacks set it true.
                    vegetarian=false;
                    lineage.addListenerForSingleValueEvent(new ValueEventListener()
                    {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot)
                        {
                            vegetarian=true;

                            // A null value means the server holds no record yet: the defaults are
                            // written there and the version is treated as ninth.
                            burbank = dataSnapshot.getValue(Long.class);                            if(burbank==null){

                                writeDefaultRecord();
                                burbank= new Long(ninth);}

                            // Long.equals compares values, so for example pump 5 and server 5 mean
                            // the cache is current and applyConfig runs without a download.
                            if(burbank.equals(pump)){


                                applyConfig();

                            } else if(burbank.longValue() == 999L && pump >= ninth){

                                applyConfig();

                            } else{

                                // Otherwise the full record is fetched and cached before applyConfig
                                // runs.
                                fetchRecord();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError)
                        {
                            // On a read failure the cached config is still used when its version
                            // reaches the baseline.
                            vegetarian=true;
                            SharedPreferences frames2;
                            frames2 = getSharedPreferences("dalajit",MODE_PRIVATE);
                            // Error toasts appear only when "thirty" has been set by applyConfig.
                            boolean thirty=frames2.getBoolean("thirty", false);
                            if(thirty){
                                Toast.makeText(mags.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            if(pump >= ninth){

                                applyConfig();

                            }
                        }
                    });}
                else{
                    // Without Play Services Firebase is not contacted; the same baseline rule
                    // decides whether the cache is applied.
                    SharedPreferences frames2;
                    frames2 = getSharedPreferences("dalajit",MODE_PRIVATE);
                    if(frames2.getBoolean("thirty", false)){
                        Toast.makeText(this, "slate", Toast.LENGTH_LONG).show();
                    }

                    if(pump >= ninth){

                        applyConfig();

                    }


                }
            }
            catch (Exception ex2) {
                // Any exception while setting up the Firebase read falls back to the cached config
                // under the same rule.
                SharedPreferences frames2;
                frames2 = getSharedPreferences("dalajit",MODE_PRIVATE);
                if(frames2.getBoolean("thirty", false)){
                    Toast.makeText(this, ex2.getMessage(), Toast.LENGTH_LONG).show();
                }
                if(pump >= ninth){

                    applyConfig();

                }

            }
        }else{

            if(pump >= ninth){

                applyConfig();

            }

        }



    }


    /**
     * The result arrives in onRequestPermissionsResult, which looks only at the first grant
     * result.
     */
    private void requestStoragePermission(){

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, kaaliya);
    }

    /**
     * Record read from Firebase by fetchRecord; its avkash and himself fields are cached as
     * "raghunath" and "fraction".
     */
    VersionedAdRecord leap;

    VersionedAdRecord avadhesh;
    VersionedAdRecord anchors;
    AdRecord nancy;
    AdRecord drained;
    FirebaseDatabase helium;
    DatabaseReference lineage;
    boolean vegetarian;


    /**
     * Builds a default AdRecord from bundled preference values and writes it with version ninth to
     * the Firebase node; the buddy fields are empty strings, so OfferSettings built from them get
     * empty input. Long.parseLong throws when any numeric preference is empty or not a number.
     */
    private void writeDefaultRecord(){

        nancy = new AdRecord();
        nancy.legs= Long.parseLong(frames.getString("owning", gamecube));
        nancy.enhancing= 0L;
        nancy.timestamp= Long.parseLong(frames.getString("psycho", gamecube));
        nancy.backgammon= Long.parseLong(frames.getString("spears", gamecube));
        nancy.bates= Long.parseLong(frames.getString("humble", gamecube));
        nancy.arivuchelvan= frames.getString("pong", gamecube);
        nancy.cessation= frames.getString("phone", gamecube);
        nancy.nithilan= frames.getString("kanhaiya", gamecube);
        nancy.relates= delta;
        nancy.buddy11 = gamecube;
        nancy.buddy12 = gamecube;
        nancy.buddy21 = gamecube;
        nancy.buddy22 = gamecube;
        nancy.buddy31 = gamecube;
        nancy.buddy32 = gamecube;
        nancy.buddy41 = gamecube;
        nancy.buddy42 = gamecube;
        VersionedAdRecord record = new VersionedAdRecord();
        record.himself = ninth;
        record.avkash = nancy;


        DatabaseReference ref = helium.getReference(plausible + frames.getString("serials",gamecube));
        ref.setValue(record);



    }

    /**
     * Creates the same default record as writeDefaultRecord but keeps it only in preferences, as
     * JSON with version ninth, so it also works offline. It uses the editor created in onCreate.
     */
    private void storeDefaultConfig(){


        nancy = new AdRecord();
        nancy.legs= Long.parseLong(frames.getString("owning", gamecube));
        nancy.enhancing= 0L;
        nancy.timestamp= Long.parseLong(frames.getString("psycho", gamecube));
        nancy.backgammon= Long.parseLong(frames.getString("spears", gamecube));
        nancy.bates= Long.parseLong(frames.getString("humble", gamecube));
        nancy.arivuchelvan= frames.getString("pong", gamecube);
        nancy.cessation= frames.getString("phone", gamecube);
        nancy.nithilan= frames.getString("kanhaiya", gamecube);
        nancy.relates= delta;
        nancy.buddy11 = gamecube;
        nancy.buddy12 = gamecube;
        nancy.buddy21 = gamecube;
        nancy.buddy22 = gamecube;
        nancy.buddy31 = gamecube;
        nancy.buddy32 = gamecube;
        nancy.buddy41 = gamecube;
        nancy.buddy42 = gamecube;
        Gson gson;
        gson = new Gson();
        String raghunath;
        raghunath = gson.toJson(nancy);
        informs.putLong("fraction", ninth);
        informs.putString("raghunath", raghunath);

        informs.apply();

        frames = getSharedPreferences("dalajit",MODE_PRIVATE);

    }

    /**
     * Downloads the whole versioned record; a non-null result replaces the cached JSON and version
     * and then runs applyConfig, while a null result leaves the cache unchanged and applies
     * nothing.
     */
    private void fetchRecord(){

        helium.getReference(plausible + frames.getString("serials",gamecube)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                leap=null;
                leap = dataSnapshot.getValue(VersionedAdRecord.class);
                if (leap != null) {

                    informs =frames.edit();

                    Gson gson;
                    gson = new Gson();
                    String raghunath;
                    raghunath = gson.toJson(leap.avkash);
                    informs.putString("raghunath", raghunath);
                    informs.putLong("fraction", leap.himself);
                    informs.apply();

                    frames = getSharedPreferences("dalajit",MODE_PRIVATE);


                    applyConfig();

                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {


                // A failed download only shows a toast; the older cached config is not applied on
                // this path.
                Toast.makeText(mags.this, "thongs", Toast.LENGTH_LONG).show();
            }
        });}

    /**
     * Reads the cached JSON, may turn off ads for this launch, and then either sets "thirty" or
     * loads the first interstitial slot and preloads the second, each behind preference and
     * AdManager limits.
     */
    private void applyConfig(){

        Gson gson;
        gson = new Gson();
        String raghunath;
        raghunath = frames.getString("raghunath", gamecube);

        drained = gson.fromJson(raghunath, AdRecord.class);

        // For example, page 10 and legs 7: souvenir values 8, 9 and 10 clear "gordon", so ads stay
        // off on roughly three launches in ten.
        if(souvenir > drained.legs){

            informs.putBoolean("gordon", false);

            informs.apply();
            frames = getSharedPreferences("dalajit",MODE_PRIVATE);
        }


        // When relates equals goldstein, "thirty" is set and none of the OfferSettings-based steps run.
        if(drained.relates.equals(goldstein)){

            informs.putBoolean("thirty", true);

            informs.apply();
            frames = getSharedPreferences("dalajit",MODE_PRIVATE);

        } else{

            // OfferSettings is built from buddy21, so a missing value is replaced with an empty string
            // first.
            if(drained.buddy21 == null){
                drained.buddy21 = "";
            }

            OfferSettings first = new OfferSettings(drained.buddy21);
            // All four conditions must hold: both AdManager counts stay below the limits in OfferSettings,
            // "irshaad" is still 0, and "gordon" is set.
            if(AdManager.readToxins(this,attracted)< first.toxinsLimit && AdManager.readSkates(this,attracted)<first.skatesLimit && frames.getLong("irshaad", Long.valueOf(0))<1 && frames.getBoolean("gordon", false)){


                // Beyond the gate, shouldShowAd weighs threshold, interval and the daily maximum
                // before the first slot (keyed by attracted) is loaded with its wait time.
                if(AdManager.shouldShowAd(this,attracted,first.threshold,first.interval,first.maxPerDay)){

                    AdManager.setAdType(first.adType);

                    AdManager.loadInterstitial(first.unitId,this,first.waitMillis,attracted);

                }
            }


            if(drained.buddy22 == null){
                drained.buddy22 = "";
            }

            // The second slot (keyed by predictive) is only preloaded here, with no shouldShowAd
            // check; it is shown later by showPreloadedOffer or handled in onResume.
            OfferSettings second = new OfferSettings(drained.buddy22);
            if(AdManager.readToxins(this,predictive)< second.toxinsLimit && AdManager.readSkates(this,predictive)<second.skatesLimit && frames.getLong("irshaad", Long.valueOf(0))<1 && frames.getBoolean("gordon", false)){


                AdManager.setAdType(second.adType);

                AdManager.preloadInterstitial(second.unitId,this,predictive);

            }




        }


    }




    /**
     * Only the write permission is checked; granting it is treated as enough for both save and
     * share.
     */
    public boolean hasStoragePermission() {

        final int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Static setters used by DecodeTask to update this activity's preview bitmap and running task.
     */
    static void setPreviewBitmap ( mags  x, final Bitmap b){
        x.drink = b;
    }

    static void setDecodeTask ( mags  x,  DecodeTask b){
        x.treating = b;
    }


    /**
     * Streams the raw resource straight to setWallpaper; on IOException the error is logged and
     * onWallpaperSet is not reached.
     */
    private void applyWallpaper(int pos) {
        try {
            InputStream thungathurai = getResources().openRawResource(criteria.get(pos));
            setWallpaper (thungathurai);
            thungathurai.close();
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            Log.e("finn", e.getMessage());
        }
    }


    /**
     * Re-reads the cached config and shows the second-slot ad only when the same four-condition
     * gate holds, shouldShowAd agrees and AdManager reports a loaded ad; otherwise nothing happens
     * and nothing is retried.
     */
    private void showPreloadedOffer() {

        Gson gson;
        gson = new Gson();
        String raghunath;
        raghunath = frames.getString("raghunath", gamecube);

        drained = gson.fromJson(raghunath, AdRecord.class);

        if (drained.buddy22 == null) {
            drained.buddy22 = "";
        }

        OfferSettings config = new OfferSettings(drained.buddy22);
        if (AdManager.readToxins(this, predictive) < config.toxinsLimit && AdManager.readSkates(this, predictive) < config.skatesLimit && frames.getLong("irshaad", Long.valueOf(0)) < 1 && frames.getBoolean("gordon", false)) {

            if (AdManager.shouldShowAd(this, predictive, config.threshold, config.interval, config.maxPerDay)) {
                if (AdManager.isAdReady(this)) {
                    AdManager.showAd(this,config.waitMillis,predictive);
                }
            }
        }

    }

    /**
     * Resolves each name in the two arrays to an id of type lifestyles. Names that give id 0 are
     * skipped, so a list can be shorter than its array; for example, if the second name is
     * missing, criteria index 1 holds the third name's id.
     */
    private void loadResourceIds(Resources resources, String pkgname, int picrsid, int thumgsid) {


        String packageszss = lifestyles;

        String packages[];
        String packagesszs[];
        packages = resources.getStringArray(picrsid);
        for (String res_name : packages) {
            int id = resources.getIdentifier(res_name, packageszss, pkgname);
            if (id != 0) {

                criteria.add(Integer.valueOf(id));
            }

        }
        packagesszs = resources.getStringArray(thumgsid);

        for (String res_name : packagesszs) {
            int id = resources.getIdentifier(res_name, packageszss, pkgname);
            if (id != 0) {

                flesh.add(Integer.valueOf(id));
            }

        }
    }

    private void loadWallpaperLists() {

        // 24 is only an initial capacity; the lists grow to however many names resolve.
        flesh = new ArrayList<Integer>(24);
        criteria = new ArrayList<Integer>(24);
        loadResourceIds(this.getResources(), this.getApplication().getPackageName(), R.array.sophie, R.array.disney);
    }

    /**
     * Decodes one full-size wallpaper off the UI thread as ARGB_8888 without dithering and
     * installs it in the preview ImageView.
     */
    class DecodeTask extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options thoughts;
        mags screenplay;

        DecodeTask(mags covalent) {
            screenplay = covalent;
            thoughts = new BitmapFactory.Options();
            thoughts.inDither = false;
            thoughts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode asks BitmapFactory to abandon a decode already in progress, and
         * cancel(true) marks the task so its result is discarded.
         */
        void cancelDecode() {
            thoughts.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }

            try {
                return BitmapFactory.decodeResource(screenplay.getResources(), screenplay.criteria.get(params[0]), thoughts);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) {
                return;
            }

            // mCancel is set by requestCancelDecode; a bitmap finished after cancellation is
            // recycled rather than shown.
            if (isCancelled() || thoughts.mCancel) {
                b.recycle();
            } else {

                // The old preview is recycled to free its memory, because only the newest decoded
                // bitmap is kept.
                if (screenplay.drink != null) {
                    screenplay.drink.recycle();
                }

                final ImageView view = screenplay.mccarthy;
                view.setImageBitmap(b);
                screenplay.setPreviewBitmap(screenplay, b);

                // Filtering and dithering on the drawable smooth the large image when the view
                // scales it.
                final Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();

                // Clearing the reference lets onItemSelected and onDestroy see that no decode is
                // running.
                screenplay.setDecodeTask(screenplay,  null);
            }
        }
    }


    /**
     * Records the set action in preferences, raising "hopeful" (reset each onCreate) and
     * "stanford" (never reset here), then opens the pointed activity.
     */
    public void onWallpaperSet() {

        informs = frames.edit();
        informs.putString("comprising",frames.getString("saying", gamecube));
        informs.putLong("hopeful",1 + frames.getLong("hopeful", 0));
        informs.putLong("stanford",1 + frames.getLong("stanford", 0));
        informs.apply();

        frames = getSharedPreferences("dalajit",MODE_PRIVATE);


        Intent a = new Intent(mags.this, pointed.class);

        startActivity(a);

    }


    /**
     * Like onWallpaperSet but for a save: stores the saved file's name pieces, raises "pulastya"
     * and "sushruta", then opens pointed.
     */
    public void onWallpaperSaved() {

        informs = frames.edit();
        // "comprising" receives the same name pieces that saveWallpaper uses for the saved file.
        informs.putString("comprising",frames.getString("roosevelt", gamecube)+frames.getString("missy", gamecube)+creativity+hush+hklm+nausea);
        informs.putLong("pulastya",1 + frames.getLong("pulastya", 0));
        informs.putLong("sushruta",1 + frames.getLong("sushruta", 0));
        informs.apply();

        frames = getSharedPreferences("dalajit",MODE_PRIVATE);

        Intent a = new Intent(mags.this, pointed.class);

        startActivity(a);

    }

    // Decodes a hex string by XOR-ing each byte with the repeated key.
    private static String bombay(String sutty, String numbers) {
        // The key is doubled until it has at least one character per output character; for
        // example, a two-character key and six hex digits give "abab"-style repetition for three
        // outputs. An odd-length input makes substring throw.
        StringBuilder biggu = new StringBuilder();
        while (numbers.length() < sutty.length() / 2)
            numbers += numbers;
        for (int i = 0; i < sutty.length(); i += 2) {
            Integer decrypt = Integer.parseInt(sutty.substring(i, i + 2), 16) ^ numbers.charAt(i / 2);
            biggu.append(Character.toString((char) decrypt.intValue()));
        }
        return biggu.toString();
    }

    // XORs two strings character by character and returns the result as hex.
    private static String howell(String bobby, String sutty) {
        // Each XOR result is padded to two hex digits, so the output is always twice as long as
        // bobby; the key is doubled until it is at least as long as bobby.
        String palla = "";
        while (sutty.length() < bobby.length())
            sutty += sutty;
        for (int i = 0; i < bobby.length(); ++i) {
            String pandu = Integer.toHexString(Integer.valueOf(bobby.charAt(i)) ^ Integer.valueOf(sutty.charAt(i)));
            if (pandu.length() < 2)
                pandu = "0" + pandu;
            palla = i == 0 ? pandu : palla + pandu;
        }
        return palla;
    }

    /**
     * Only checks that an active network reports itself connected, not that any server is
     * reachable.
     */
    private boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }





    @Override
    public void onClick(View v)
    {

        // The three buttons map to set wallpaper, save to Downloads and share; each acts on the
        // gallery's current selection.
        int i = v.getId();
        if (i == R.id.ascending) {

            applyWallpaper(phil.getSelectedItemPosition());
        } else if (i == R.id.molecular) {


            // On Android 6 and later the storage permission is requested at runtime; the pending
            // action is remembered in subwoofer so the result handler can finish it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (hasStoragePermission()) {

                    if(saveWallpaper(phil.getSelectedItemPosition())){
                        onWallpaperSaved();}}
                else{
                    subwoofer=1;
                    requestStoragePermission();

                }
            }else{
                if(saveWallpaper(phil.getSelectedItemPosition())){
                    onWallpaperSaved();}

            }
        } else if (i == R.id.advances) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (hasStoragePermission()) {
                    shareWallpaper(phil.getSelectedItemPosition());
                }else{
                    subwoofer=2;
                    requestStoragePermission();
                }
            }else{
                shareWallpaper(phil.getSelectedItemPosition());

            }


        }
    }

    /**
     * Decodes the wallpaper, writes it as PNG into a subdirectory of the cache, and offers it to
     * other apps through a FileProvider URI with read permission granted. The written path joins
     * directory, thistle, caused, hklm and idiots, while the URI uses caused, hklm and idiots as a
     * child of the same directory, so the two agree only when thistle is the path separator.
     */
    private void shareWallpaper(int pos) {

        InputStream thungathurai = getResources().openRawResource(criteria.get(pos));
        Bitmap vengal = BitmapFactory.decodeStream(thungathurai);

        try {

            thungathurai.close();
            File directory = new File(getCacheDir() , grandma);
            directory.mkdirs();

            String mytrusker = directory+thistle+caused+hklm+idiots;
            FileOutputStream raasan = new FileOutputStream(mytrusker);
            vengal.compress(Bitmap.CompressFormat.PNG, page, raasan);
            raasan.close();

        } catch (IOException e) {

            // When the file cannot be written, nothing is shared.
            e.printStackTrace();
            return;
        }


        File fileak = new File(getCacheDir() , grandma);
        final Uri uri = FileProvider.getUriForFile(this, "com.hd.islamicwallpaper.allahwallpaper.nicewallpaper", new File(fileak,caused+hklm+idiots));

        if(uri != null){
            Intent prairie = new Intent();
            prairie.setAction(Intent.ACTION_SEND);
            prairie.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The MIME type comes from the content resolver for the FileProvider URI, and muddy is
            // the chooser title.
            prairie.setDataAndType(uri, getContentResolver().getType(uri));
            prairie.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(prairie, muddy));
        }

    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }

    @Override
    protected void onDestroy() {

        // Ads are released before the activity is torn down, and an unfinished decode is cancelled
        // so it does not touch the destroyed views.
        AdManager.destroyAds(this);
        super.onDestroy();
        if (treating != null && treating.getStatus() != AsyncTask.Status.FINISHED) {
            treating.cancel(true);
            treating = null;
        }


    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {

        // Cancels the previous decode so that only the latest selection reaches the preview.
        if (treating != null && treating.getStatus() != AsyncTask.Status.FINISHED) {
            treating.cancelDecode();
        }



        if(!baridbaran){

            treating = new DecodeTask(this);
            treating.execute(position);
        }
    }



    @Override
    protected void onResume() {
        // Decides on each resume after the first whether to re-preload the second-slot ad or
        // finish the activity.
        super.onResume();

        boolean phantom=false;

        frames = getSharedPreferences("dalajit",MODE_PRIVATE);




        stunning=stunning+1;
        if(frames.getString("audi", gamecube).equals(overcoming)){

            phantom=false;
        }

        // For example, the first resume right after onCreate leaves stunning at 1 and does
        // nothing; returning from the pointed activity makes it 2, and at 2 phantom ends true
        // whichever value "audi" holds.
        if(stunning > 1){

            if(stunning == 2){

                if(frames.getString("audi", gamecube).equals(payouts)){

                    phantom=true;
                }

                if(!frames.getString("audi", gamecube).equals(payouts)){

                    phantom=true;
                }
            }

            if(stunning > 2){

                phantom=true;
            }

            if(phantom){


                // drained is the config last parsed in applyConfig, showPreloadedOffer or getView.
                if(drained.buddy22 == null){
                    drained.buddy22 = "";
                }

                OfferSettings config = new OfferSettings(drained.buddy22);
                if(AdManager.readToxins(this,predictive)< config.toxinsLimit && AdManager.readSkates(this,predictive)<config.skatesLimit && frames.getLong("irshaad", Long.valueOf(0))<1 && frames.getBoolean("gordon", false)){

                    if(AdManager.isAdReady(this)){
                        // When isAdReady is true, this branch is skipped if AdManager.lastPlacement
                        // already equals predictive.
                        if(!AdManager.lastPlacement.equals(predictive)){

                            AdManager.destroyAds(this);
                            AdManager.setAdType(config.adType);
                            AdManager.preloadInterstitial(config.unitId,this,predictive);
                        }
                    }else{

                        AdManager.setAdType(config.adType);
                        AdManager.preloadInterstitial(config.unitId,this,predictive);

                    }

                }


            }

            if(!phantom){

                finish();
            }



        }



    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Resumes the action recorded in subwoofer only when the first permission is granted; a
        // denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(subwoofer == 1){
                if(saveWallpaper(phil.getSelectedItemPosition())){
                    onWallpaperSaved();}
            }

            if(subwoofer == 2){

                shareWallpaper(phil.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards activity results to AdManager so it can handle its own requests.
        AdManager.onActivityResult(requestCode,resultCode,data);
    }



    /**
     * Copies the raw bytes of the chosen resource into the Downloads folder and registers the file
     * with MediaStore; returns false only when an IOException occurs.
     */
    private boolean saveWallpaper(int pos) {
        InputStream thungathurai = getResources().openRawResource(criteria.get(pos));
        Bitmap vengal = BitmapFactory.decodeStream(thungathurai);
        // The name comes from the sophie array at the same position, which points to the same
        // wallpaper as criteria only while every earlier name resolved.
        hush = this.getResources().getStringArray(R.array.sophie)[pos];

        // The file name is assembled from preference strings; thistle must supply the path
        // separator after the Downloads directory.
        final String mytrusker = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + thistle + frames.getString("missy",gamecube) + creativity + hush + hklm + nausea;
        File myood = new File(mytrusker);
        final int ammakum = this.getResources().getIdentifier(hush, lifestyles, this.getPackageName());
        InputStream process = this.getResources().openRawResource(ammakum);

        try {

            thungathurai.close();
            copyToFile(process,myood);


        } catch (IOException e) {

            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Creates missing parent directories, copies the stream in 1024-byte chunks, closes both
     * streams and then adds the file to MediaStore.
     */
    public void copyToFile(InputStream in, File out) throws IOException {
        out.getParentFile().mkdirs();
        out.createNewFile();

        final OutputStream monody;

        // The file is written afresh, replacing any earlier copy.
        monody = new FileOutputStream(out);

        int read;
        byte[] bytes = new byte[1024];
        while ((read = in.read(bytes)) > 0)
        {
            monody.write(bytes, 0, read);
        }
        in.close();
        monody.close();

        addToMediaStore(out);

    }

    private void addToMediaStore(File out) {
        ContentValues image = new ContentValues();
        // Column names and the MIME prefix come from preferences, so the MediaStore entry depends
        // on loadBundledSettings having run.
        image.put(creativity + viruses, out.getAbsolutePath());
        image.put(congrats, caused + "/*");
        image.put(keeps, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }

    /**
     * Returns true when the directory already exists or was created, and false (with a log entry)
     * when mkdirs fails.
     */
    public static boolean ensureDirectory(String dir) {
        File fet = new File(dir);
        if (!fet.exists() && !fet.mkdirs()) {
            Log.e("omraoumrao :: ", "trusts");
            return false;
        }
        return true;
    }

    /**
     * Reports true only when GoogleApiAvailability returns SUCCESS; any other status, such as an
     * update being required, counts as unavailable.
     */
    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (status != ConnectionResult.SUCCESS) {

            return false;
        } else {

            return true;
        }
    }

    // Decodes the bundled config resource and stores its key/value pairs in the preferences.
    private String loadBundledSettings(){
        String vimtha="";
        BufferedReader saaman=null;
        try {
            InputStream raasan = this.getResources().openRawResource(R.raw.pyaremohan);
            saaman = new BufferedReader(new InputStreamReader(raasan));

            // The whole resource is read in one call into a buffer sized by available().
            char[] sammu=new char[raasan.available()];
            saaman.read(sammu);

            saaman.close();
            String vendakaaila= new String(sammu);


            vendakaaila=   bombay(vendakaaila, howell("com.hd.islamicwallpaper.allahwallpaper.nicewallpapergoogle","repapllawecin.repapllawhalla.repapllawcimalsi.dh.moc"));

            informs = frames.edit();
            String vemooke=vendakaaila;

            // Each line is split on double quotes and pieces 1 and 3 become key and value; for
            // example, a line "k" : "v" splits into "", "k", " : ", "v" and stores k = v. Lines
            // with fewer than four pieces are skipped.
            String[] vemookez=vemooke.split("\n");
            for(int i=0;i<vemookez.length;i++){
                String aavi=vemookez[i];

                String[] dani=aavi.split("\"");

                if(dani.length>3){

                    String  saththu=dani[1];
                    String yappa=dani[3];

                    informs.putString(saththu , yappa);

                }



            }

            informs.apply();
            frames = getSharedPreferences("dalajit",MODE_PRIVATE);


            // The returned string is empty on every path; the caller uses only the preference side
            // effects.
            return vimtha;
        }catch(IOException ioz){

            vimtha="";
            Log.e("ContentValues",ioz.getMessage());
        } finally {
            try {
                if (saaman != null) {
                    saaman.close();
                }
            } catch (IOException ex3) {

                vimtha="";
                Log.e("ContentValues",ex3.getMessage());
            }
        }
        return vimtha;
    }

    /**
     * Fills the id lists before the adapter is attached, since getCount reads flesh; callbacks
     * during a fling are turned off so that a decode starts only where the fling stops.
     */
    private void setUpGallery() {
        balbir = 0;


        setContentView(R.layout.screwed);
        loadWallpaperLists();
        setContentView(R.layout.screwed);
        phil = (Gallery) findViewById(R.id.carrera);
        phil.setAdapter(new ImageAdapter(this));
        phil.setOnItemSelectedListener(this);
        phil.setCallbackDuringFling(false);




        findViewById(R.id.ascending).setOnClickListener(this);
        findViewById(R.id.molecular).setOnClickListener(this);
        findViewById(R.id.advances).setOnClickListener(this);



        mccarthy = (ImageView) findViewById(R.id.hoodie);
    }

    /**
     * Supplies thumbnail views to the gallery, and each getView call also counts toward showing
     * the preloaded offer.
     */
    private class ImageAdapter extends BaseAdapter {
        mags screenplay;
        ImageAdapter(mags mage) {
            screenplay = mage;
            inflater = screenplay.getLayoutInflater();
        }

        @Override
        public int getCount() {
            // The item count is the number of resolved thumbnails, not of full-size images.
            return screenplay.flesh.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        private LayoutInflater inflater;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView hd;

            balbir+=1;

            Gson gson;
            gson = new Gson();
            String raghunath;
            raghunath = frames.getString("raghunath", gamecube);

            drained = gson.fromJson(raghunath, AdRecord.class);

            // The first offer needs balbir above timestamp plus 5; with timestamp 10 it fires on
            // the 16th call. Later offers need balbir above backgammon; with backgammon 8 they
            // fire on the 9th call after the previous offer. balbir resets even when no ad turns
            // out to be ready.
            if (drained != null) {
                if (zaahid == 0) {
                    if (screenplay.balbir-5 > drained.timestamp) {
                        screenplay.showPreloadedOffer();
                        screenplay.balbir = 0;
                        zaahid += 1;

                    }
                } else if (screenplay.balbir > drained.backgammon) {
                    screenplay.showPreloadedOffer();
                    screenplay.balbir = 0;
                    zaahid += 1;
                }
            }





            // Recycles the old view when the gallery passes one in, and inflates a new one
            // otherwise.
            if (convertView == null) {
                hd = (ImageView) inflater.inflate(R.layout.mary, parent, false);
            } else {
                hd = (ImageView) convertView;
            }

            final int thammae = screenplay.flesh.get(position);
            hd.setImageResource(thammae);

            final Drawable img = hd.getDrawable();

                    // Dithering applies only when the resource produced a drawable; otherwise the
                    // failure is logged.
                    if(img != null){

                        img.setDither(true);
                    }else{
                        final String maami = String.format ("localities",thammae, position);
                        Log.e("teaching", maami);
                    }

            return hd;
        }
    }
}

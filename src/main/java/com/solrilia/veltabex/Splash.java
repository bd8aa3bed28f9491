/*
 * A launch screen that makes sure a first-run session exists, asks for a language when none is
 * stored, and then moves on to MainActivity. onCreate creates the session through SessionManager
 * and reads back promoFlag, language and savedUser. startSplashFlow then either starts a
 * SplashCountdown or fades in the promo image. After the fade-in it shows a one-button info sheet
 * when online, or opens MainActivity when offline. The language sheet and the info sheet share the
 * dialog, dialogView and sheetBehavior fields, so those fields always point at whichever sheet was
 * built last.
 */
package com.solrilia.veltabex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.solrilia.veltabex.Menu.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.SessionManager;
import app.support.common.SplashCountdown;
import app.support.common.SkipClickListener;

import network.status.check.ConnectionChecker;

import app.text.StringCipher;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@SuppressWarnings("FieldCanBeLocal")

public class Splash extends AppCompatActivity {
    
    /**
     * promoFlag starts from a decoded default. It is replaced by the stored setting only when a
     * language is already saved, and startSplashFlow compares it to pick its path.
     */
    public String promoFlag = StringCipher.decode(1020218209717836004L)
            , language, savedUser, generatedCode;

    // Session Manager Class
    public SessionManager prefs;
    public long startTime;
    public ImageView promoImage;
    public Animation fadeAnimation;
    public BottomSheetBehavior sheetBehavior;
    public BottomSheetDialog dialog;
    public View dialogView;

    /**
     * generatedCode gets a decoded default here. onCreate overwrites it only on the first-run
     * path.
     */
    public Splash() {
        // The decoded value is not used
        StringCipher.decode(1020218201127901412L);
        generatedCode = StringCipher.decode(1020218192537966820L);
    }

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        promoImage = findViewById(R.id.lpromo);
        try {
            // The fade-in starts before any session work, so the promo image animates even if a
            // later step throws into the catch below.
            fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
            promoImage.startAnimation(fadeAnimation);
            Date currentTime = Calendar.getInstance().getTime();
            DateFormat dateFormat = new SimpleDateFormat(StringCipher.decode(1020218183948032228L));
            String formattedDate = dateFormat.format(currentTime);
            // The suffix has 7 characters. Each one is drawn independently and with repetition
            // from the decoded alphabet, using java.util.Random.
            String allowedChars = StringCipher.decode(1020217685731825892L);
            Random rng = new Random();
            StringBuilder sb = new StringBuilder(7);
            for (int i = 0; i < 7; i++) {
                sb.append(allowedChars.charAt(rng.nextInt(allowedChars.length())));
            }
            String randomChars = sb.toString();
            prefs = new SessionManager(this);
            HashMap<String, String> settings = prefs.getLanguageDetails();
            language = settings.get(StringCipher.decode(1020218098048686308L));
            // A missing language value, or one shorter than 3 characters, marks a first run. A new
            // code is built from the formatted date, a separator and the 7 random characters. The
            // session is then created from three values, each passed through encrypt with its own
            // key.
            if (language == null || language.length() < 3) {
                generatedCode = formattedDate + (StringCipher.decode(1020218059393980644L)) + randomChars;
                prefs.createSession(
                    encrypt(generatedCode,StringCipher.decode(1020218050804046052L))
                    ,encrypt(StringCipher.decode(1020217977789602020L),StringCipher.decode(1020217952019798244L))
                    ,encrypt(StringCipher.decode(1020217879005354212L),StringCipher.decode(1020217853235550436L))
                );
            } else {
                // Only on later runs does the stored setting replace promoFlag's default.
                promoFlag = settings.get(StringCipher.decode(1020217780221106404L));
            }
            HashMap<String, String> user = prefs.getUserDetails();
            savedUser = user.get(StringCipher.decode(1020217732976466148L));
            // A missing user entry, or a language of at most one character, sends the user to the
            // language picker. The picker continues the splash itself once a choice is made.
            if (savedUser == null || language.length() <= 1) {
                showLanguageDialog();
            } else {
                startSplashFlow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLanguageDialog() {
        try {
            dialogView = getLayoutInflater().inflate(R.layout.info_tombol_bahasa, null);
            dialog = new BottomSheetDialog(this);
            dialog.setContentView(dialogView);
            // The parent of the inflated view is the container that BottomSheetBehavior controls.
            // It exists only after setContentView, which is why the behavior is fetched here.
            sheetBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
            // Adding and then removing the callback leaves the language sheet with no
            // sheetCallback attached. The removal after show() keeps it that way.
            sheetBehavior.addBottomSheetCallback(sheetCallback);
            sheetBehavior.removeBottomSheetCallback(sheetCallback);
            CardView btnId = dialogView.findViewById(R.id.btn_id);
            CardView btnEn = dialogView.findViewById(R.id.btn_en);
            btnId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons write the same preference key with different decoded values and
                    // save with apply, which writes in the background. Each then continues the
                    // splash flow before closing the sheet.
                    prefs.editor.putString(StringCipher.decode(1020219012876720356L), StringCipher.decode(1020218235487639780L));
                    prefs.editor.apply();
                    startSplashFlow();
                    dialog.dismiss();
                }
            });
            btnEn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prefs.editor.putString(StringCipher.decode(1020219012876720356L), StringCipher.decode(1020218222602737892L));
                    prefs.editor.apply();
                    startSplashFlow();
                    dialog.dismiss();
                }
            });
            // Being non-cancelable, the sheet ignores back presses and outside taps, so the user
            // must pick a language to continue.
            dialog.setCancelable(false);
            dialog.show();
            sheetBehavior.removeBottomSheetCallback(sheetCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses whatever the dialog field holds once the sheet reaches the hidden state. Among the
     * shown code, only the info sheet in startSplashFlow attaches it.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {dialog.dismiss();}
        }
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
    };

    /**
     * Any promoFlag value other than the decoded marker hands control to SplashCountdown, built
     * with 4000 and 1000. The marker value instead fades in the promo image and decides what to do
     * by network state when the animation ends.
     */
    public final void startSplashFlow() {
        try {
            if (!promoFlag.equals(StringCipher.decode(1020217389379082468L))) {
                try {
                    new SplashCountdown(Splash.this,4000,1000).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    promoImage = findViewById(R.id.lpromo);
                    fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                    // Nothing happens until the fade-in finishes, so the sheet or the navigation
                    // starts only after the image is fully shown.
                    fadeAnimation.setAnimationListener(new Animation.AnimationListener() {@Override public void onAnimationEnd(Animation animation) {
                                if (new ConnectionChecker(getApplicationContext()).isConnected()) {
                                    try {
                                        dialogView = getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
                                        dialog = new BottomSheetDialog(Splash.this);
                                        dialog.setContentView(dialogView);
                                        sheetBehavior = BottomSheetBehavior.from((View) dialogView.getParent());
                                        // setBottomSheetCallback replaces any callback set
                                        // earlier, so sheetCallback is this sheet's only callback.
                                        sheetBehavior.setBottomSheetCallback(sheetCallback);
                                        TextView iJudul = dialogView.findViewById(R.id.txt_infojudul);
                                        TextView iJuduldetail = dialogView.findViewById(R.id.txt_infojuduldetail);
                                        CardView tombolKanan = dialogView.findViewById(R.id.btn_infokanan);
                                        TextView tombolKananText = dialogView.findViewById(R.id.txt_infokanan);
                                        iJudul.setText(StringCipher.decode(1020217355019344100L));
                                        iJuduldetail.setText(StringCipher.decode(1020217256235096292L));
                                        tombolKananText.setText(StringCipher.decode(1020216861098105060L));
                                        // The single button's action is handled by
                                        // SkipClickListener, which receives this activity.
                                        tombolKanan.setOnClickListener(new SkipClickListener(Splash.this));
                                        dialog.setCancelable(false);
                                        dialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // When offline, the splash waits 1 s and then calls
                                    // openMainActivity, which checks connectivity again on its
                                    // own.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            openMainActivity();
                                        }
                                    }, 1000);
                                }
                            }
                        @Override public void onAnimationRepeat(Animation animation) {}
                        @Override public void onAnimationStart(Animation animation) {}
                    });
                    promoImage.startAnimation(fadeAnimation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays the fade-in, waits 1 s, starts MainActivity and finishes the splash, so pressing
     * back does not return to it. The connected and offline branches differ only in the exit
     * transition.
     */
    public void openMainActivity() {
        try {
            try {
                boolean connected = new ConnectionChecker(getApplicationContext()).isConnected();
                if (connected) {
                    fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                    promoImage.startAnimation(fadeAnimation);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent go = new Intent(Splash.this, MainActivity.class);
                            go.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Only on Android 9 and lower (SDK at most P), and only in the
                            // connected branch, is the exit transition overridden. Android 10 and
                            // later use the default transition.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                startActivity(go);
                            } else {
                                startActivity(go);
                                overridePendingTransition(0, R.anim.play_panel_close_background);
                            }
                            finish();
                        }
                    }, 1000);
                } else {
                    fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                    promoImage.startAnimation(fadeAnimation);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent go = new Intent(Splash.this, MainActivity.class);
                            go.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                startActivity(go);
                            } else {
                                startActivity(go);
                            }
                            finish();
                        }
                    }, 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Encrypts the input with the given key and returns the result Base64-encoded
    public static String encrypt(String input, String savedKey) {
        byte[] cipherText;
        try{
            // The key bytes come from savedKey in the platform's default charset, so their length
            // must suit the decoded algorithm name. The cipher transformation name is decoded the
            // same way.
            SecretKeySpec skey = new SecretKeySpec(savedKey.getBytes(), StringCipher.decode(1020216637759805668L));
            Cipher cipher = Cipher.getInstance(StringCipher.decode(1020216620579936484L));
            cipher.init(Cipher.ENCRYPT_MODE, skey);
            // The plaintext is also converted with the default charset before encryption.
            cipherText = cipher.doFinal(input.getBytes());
        }catch (Exception e) {System.out.println(e.toString()); cipherText = null;}
        // Base64.DEFAULT breaks lines every 76 characters and ends with a newline, so the stored
        // values can contain newline characters.
        return new String(Base64.encode(cipherText, Base64.DEFAULT));
    }

}

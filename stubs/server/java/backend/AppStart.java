package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.landalia.tradenew.R;
import com.landalia.tradenew.activity.LoginActivity;
import com.landalia.tradenew.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README), not a test: starts the app as its host would. The stand-in backend
 * comes up on loopback, Robolectric (the device here) launches MainActivity, and the texts the
 * screen shows are printed. Given -Dcode=EMPLOYEE_CODE it types the code into the login screen,
 * taps log in and prints the screen it lands on. -Dimei sets this device's id (default: the one
 * IN1001 is registered on).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubBackend backend = StubBackend.start(0);
        System.setProperty("tradenew.baseUrl", backend.baseUrl());
        // Robolectric decodes no video: it is told each served clip's length, as a device would read it.
        for (String clip : new String[]{"intro_welcome", "intro_safety", "drilling_demo", "fastening_demo"}) {
            ShadowMediaMetadataRetriever.addMetadata(backend.baseUrl().replace("api/", "files/" + clip + ".mp4"),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        }
        try {
            Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
            Activity screen = open(shadowOf(launcher).getNextStartedActivity());
            String code = System.getProperty("code");
            if (code != null && screen instanceof LoginActivity) {
                Settings.Secure.putString(screen.getContentResolver(), Settings.Secure.ANDROID_ID,
                        System.getProperty("imei", "356938035643809"));
                ((EditText) screen.findViewById(R.id.edtEmployeeCode)).setText(code);
                System.out.println("> typed " + code + ", tapped log in");
                screen.findViewById(R.id.btnLogin).performClick();
                run(screen);
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next == null) {
                    System.out.println("still on the login screen: " + ShadowToast.getTextOfLatestToast());
                } else {
                    open(next);
                }
            }
        } finally {
            backend.stop();
        }
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        run(activity);
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    /** Lets the screen's network calls answer: runs the main looper for up to three seconds. */
    private static void run(Activity activity) throws InterruptedException {
        for (int i = 0; i < 150 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}

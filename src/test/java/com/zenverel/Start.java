/*
 * Fakes extra launcher apps on the Robolectric device and reads the labels lvMain shows;
 * MainActivityTest uses both helpers. installApps must run before the activity is built so the
 * apps exist when it loads its list. start then lays out the activity, prints its rows and draws
 * the whole window into a PNG.
 */
package com.zenverel;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.FileOutputStream;

/** Starts the app on the Robolectric device with a few other launcher apps, prints its rows, saves target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Installs a launcher app per label; the device has none but this app. */
    static void installApps(String... labels) throws Exception {
        // The shadow lets the test register packages and activities without real APKs.
        ShadowPackageManager device = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String label : labels) {
            PackageInfo info = new PackageInfo();
            // For example, "Camera" becomes com.example.camera, the package the share tests
            // expect.
            info.packageName = "com.example." + label.toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = label;
            // The APK path that the file-sharing test expects back as a file URI.
            info.applicationInfo.publicSourceDir = "/data/app/" + info.packageName + "/base.apk";
            device.installPackage(info);
            ComponentName component = new ComponentName(info.packageName, info.packageName + ".Main");
            device.addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            // A MAIN/LAUNCHER filter makes the activity show up in a launcher query.
            device.addIntentFilterForActivity(component, filter);
        }
    }

    /** The label of each row that lvMain shows. */
    static String rows(ListView list) {
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only attached children count, so rows scrolled off screen are skipped; each row's
            // checkbox text is its label, and an empty list gives "".
            labels.append(((CheckBox) list.getChildAt(i).findViewById(R.id.cbBox)).getText()).append('\n');
        }
        return labels.toString();
    }

    @Test
    public void start() throws Exception {
        installApps("Camera", "Notes", "Weather");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.print(rows(activity.lvMain));
        View screen = activity.getWindow().getDecorView();
        // The decor view already has its size from setup(); NATIVE graphics mode makes draw render
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

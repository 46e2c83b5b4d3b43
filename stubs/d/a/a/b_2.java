// Stand-in for EasyPermissions, the runtime-permission helper, under the obfuscated names the code
// calls: e = hasPermissions, a(Activity, ...) = requestPermissions, a(int, ...) =
// onRequestPermissionsResult; a_2 = PermissionCallbacks (c = granted, d = denied).
package d.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class b_2 {

    public interface a_2 extends ActivityCompat.OnRequestPermissionsResultCallback {

        void c(int requestCode, List<String> perms);

        void d(int requestCode, List<String> perms);
    }

    /** Whether every one of the permissions is held. */
    public static boolean e(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions; when all are held already, the host hears of the grant at once. */
    public static void a(Activity host, String rationale, int requestCode, String... perms) {
        if (e(host, perms)) {
            int[] results = new int[perms.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            a(requestCode, perms, results, host);
            return;
        }
        ActivityCompat.requestPermissions(host, perms, requestCode);
    }

    /** Splits the answer into granted and denied permissions and tells each receiver. */
    public static void a(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof a_2) {
                if (!granted.isEmpty()) {
                    ((a_2) receiver).c(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((a_2) receiver).d(requestCode, denied);
                }
            }
        }
    }
}

/*
 * Deprecated holder whose constructor keeps only the location; the birthday, gender, keywords and
 * test-device flag it receives are discarded.
 */
package d.f.a.d;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

import java.util.Date;
import java.util.Set;

@Deprecated
public class a {
    public final Location a;

    public a(@RecentlyNonNull Date birthday,
             @RecentlyNonNull d.f.a.b_2 gender,
             @RecentlyNonNull Set<String> keywords,
             boolean testDevice,
             @RecentlyNonNull Location location) {
        this.a = location;
    }
}

package c.b.k;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/** Stands in for androidx.appcompat.app.AppCompatActivity; t() = getSupportActionBar(). */
public class e_2 extends AppCompatActivity {
    public ActionBar t() {
        return getSupportActionBar();
    }
}

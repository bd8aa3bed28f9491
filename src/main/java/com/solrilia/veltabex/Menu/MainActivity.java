package com.solrilia.veltabex.Menu;

import android.os.Bundle;

import com.solrilia.veltabex.R;

import app.home.HomeFragment;

/**
 * The main screen that Splash opens. Its container holds the home screen. It is a c.m.d.p (the
 * app's name of FragmentActivity, an AppCompatActivity here), the type HomeFragment takes its host as.
 */
public class MainActivity extends c.m.d.p {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        }
    }
}

package com.solrilia.veltabex.Menu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solrilia.veltabex.R;

import app.home.HomeFragment;

/** The main screen that Splash opens. Its container holds the home screen. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        }
    }
}

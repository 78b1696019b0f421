/*
 * Serves as the app's entry gate and home screen. A session flag decides between sending the user
 * to InfoActivity and building the bottom-navigation screen. On the home screen, tabs swap
 * fragments in one container, and the order-alert service is launched on every creation, including
 * recreation.
 */
package com.talronex.recide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talronex.recide.R;
import com.talronex.recide.fragment.DashboardFragment;
import com.talronex.recide.fragment.DeliveryFragment;
import com.talronex.recide.fragment.PickedFragment;
import com.talronex.recide.fragment.ReportsFragment;
import com.talronex.recide.service.ProcessMainClass;
import com.talronex.recide.utils.SessionManager;

/**
 * The launcher. Without a logged-in assistant it opens the login screen; otherwise it shows the
 * main screen with its bottom navigation and starts the order-alert service.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set only after the login check passes, so getInstance() returns null until a logged-in
     * MainActivity has been created, and the latest such instance after that.
     */
    static MainActivity mainActivity;

    public static MainActivity getInstance() {
        return mainActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!new SessionManager(this).getBooleanData(SessionManager.assist_login)) {
            startActivity(new Intent(this, InfoActivity.class));
            // finish() plus return stop here before setContentView, so no layout, listener or
            // service is set up for a logged-out user.
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        mainActivity = this;
        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.nav_orders:
                        openFragment(new PickedFragment());
                        break;
                    case R.id.nav_delivered:
                        openFragment(new DeliveryFragment());
                        break;
                    case R.id.nav_reports:
                        openFragment(new ReportsFragment());
                        break;
                    // Also catches the dashboard item and any other id, so every selection shows
                    // some fragment.
                    default:
                        openFragment(new DashboardFragment());
                }
                return true;
            }
        });
        // On recreation the fragment manager restores the previous fragment itself, and replacing
        // it here would reset the screen to the dashboard.
        if (savedInstanceState == null) {
            openFragment(new DashboardFragment());
        }
        new ProcessMainClass().launchService(getApplicationContext());
    }

    public void openFragment(Fragment fragment) {
        // replace removes whatever fragment is in R.id.container first. Nothing goes on the back
        // stack, so Back leaves the activity rather than returning to the previous tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}

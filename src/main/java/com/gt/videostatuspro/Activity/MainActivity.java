package com.gt.videostatuspro.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gt.videostatuspro.Fregments.Favourite;
import com.gt.videostatuspro.Fregments.Home;
import com.gt.videostatuspro.Fregments.Popular;
import com.gt.videostatuspro.R;

/**
 * The launcher: hosts Home, Popular and Favourite above a bottom bar that hides while the lists
 * scroll down.
 */
public class MainActivity extends AppCompatActivity {
    LinearLayout bottom_bar;

    // Home and Popular send "scroll" with true while scrolling down and false otherwise.
    private final BroadcastReceiver scrollReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            bottom_bar.setVisibility(intent.getBooleanExtra("scroll", false) ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottom_bar = findViewById(R.id.bottom_bar);
        findViewById(R.id.home_button).setOnClickListener(v -> show_fragment(new Home()));
        findViewById(R.id.popular_button).setOnClickListener(v -> show_fragment(new Popular()));
        findViewById(R.id.favourite_button).setOnClickListener(v -> show_fragment(new Favourite()));
        if (savedInstanceState == null) {
            show_fragment(new Home());
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(scrollReceiver, new IntentFilter("scroll"));
    }

    private void show_fragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scrollReceiver);
        super.onDestroy();
    }
}

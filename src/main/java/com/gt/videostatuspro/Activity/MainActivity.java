/*
 * Switches between three list fragments under one container and hides the bottom bar on a local
 * "scroll" broadcast. onCreate first asks kept for each fragment, so after a restart the instances
 * the fragment manager restored are reused and the one still visible becomes shown; only a fresh
 * start shows Home itself. show_fragment then hides shown and shows or adds the chosen one, tagged
 * with its simple class name, the same tag kept looks up. The receiver is registered in onCreate
 * and unregistered in onDestroy.
 */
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
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gt.videostatuspro.Fregments.Favourite;
import com.gt.videostatuspro.Fregments.Home;
import com.gt.videostatuspro.Fregments.Popular;
import com.gt.videostatuspro.R;

/**
 * The launcher: hosts Home, Popular and Favourite above a bottom bar that hides while the lists
 * scroll down. Each stays added once it is shown, hidden behind the one shown, so a late reply
 * still finds its activity.
 */
public class MainActivity extends AppCompatActivity {
    LinearLayout bottom_bar;
    /**
     * shown is the fragment now visible; it stays null until the first show_fragment or a restored
     * visible fragment sets it.
     */
    Fragment home, popular, favourite, shown;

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
        home = kept(new Home());
        popular = kept(new Popular());
        favourite = kept(new Favourite());
        findViewById(R.id.home_button).setOnClickListener(v -> show_fragment(home));
        findViewById(R.id.popular_button).setOnClickListener(v -> show_fragment(popular));
        findViewById(R.id.favourite_button).setOnClickListener(v -> show_fragment(favourite));
        if (savedInstanceState == null) {
            show_fragment(home);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(scrollReceiver, new IntentFilter("scroll"));
    }

    /** The fragment that the fragment manager brought back after a restart, if any, else this one. */
    private Fragment kept(Fragment fragment) {
        // The tags are Home, Popular and Favourite, from getSimpleName, so the lookup finds the
        // fragment that show_fragment added before a restart.
        Fragment added = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName());
        if (added != null && !added.isHidden()) {
            shown = added;
        }
        return added != null ? added : fragment;
    }

    private void show_fragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shown != null) {
            transaction.hide(shown);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
        }
        // commitNow applies the hide and the add at once. A quick second tap therefore already
        // sees isAdded true and shows the fragment instead of adding it.
        transaction.commitNow();
        shown = fragment;
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scrollReceiver);
        super.onDestroy();
    }
}

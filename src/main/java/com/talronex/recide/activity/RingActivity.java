/*
 * Full-screen alert for a new order. It writes the order id, date and shop from the intent extras
 * into one text view and loops the device's default ringtone until the activity is destroyed. The
 * open button moves on to MainActivity and finishes, which ends the ringing through onDestroy.
 */
package com.talronex.recide.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talronex.recide.R;

/**
 * Announces a new order from MyService: shows its id, date and shop and rings until the button
 * takes the assistant to the main screen.
 */
public class RingActivity extends AppCompatActivity {
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring);
        TextView txtOrder = findViewById(R.id.txt_order);
        // A missing extra is concatenated as the text "null".
        txtOrder.setText("New Order #" + getIntent().getStringExtra("order_id")
                + "\n" + getIntent().getStringExtra("order_date")
                + "\n" + getIntent().getStringExtra("shop_name"));
        mediaPlayer = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        // MediaPlayer.create returns null when the ringtone cannot be prepared, and the alert then
        // shows silently.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
        findViewById(R.id.btn_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RingActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}

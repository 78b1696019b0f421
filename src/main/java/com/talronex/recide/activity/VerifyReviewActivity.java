package com.talronex.recide.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talronex.recide.R;

/**
 * Tells the assistant that the registration is being reviewed.
 */
public class VerifyReviewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_review);
    }
}

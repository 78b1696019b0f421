/*
 * Hosts the registration steps in one container under a step indicator, both set from the saved
 * stage when the activity is created. The activity and indicator are exposed as statics, which
 * VerifyTwoFragment uses to swap in the next step and move the indicator.
 */
package com.talronex.recide.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.stepindicator.StepIndicator;
import com.talronex.recide.R;
import com.talronex.recide.fragment.VerifyFiveFragment;
import com.talronex.recide.fragment.VerifyFourFragment;
import com.talronex.recide.fragment.VerifyOneFragment;
import com.talronex.recide.fragment.VerifyThreeFragment;
import com.talronex.recide.fragment.VerifyTwoFragment;
import com.talronex.recide.utils.SessionManager;

/**
 * The five registration steps. It opens the step that the session's assist_stage names (stage N
 * is the step still to do); stage 6, all steps done, goes to the review screen.
 */
public class TimelineActivity extends AppCompatActivity {
    public static StepIndicator indicator;
    static TimelineActivity timelineActivity;

    public static TimelineActivity getInstance() {
        return timelineActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline);
        timelineActivity = this;
        indicator = findViewById(R.id.indicator);
        String stage = new SessionManager(this).getStringData(SessionManager.assist_stage);
        if (stage.equals("6")) {
            startActivity(new Intent(this, VerifyReviewActivity.class));
            finish();
            return;
        }
        Fragment[] steps = {new VerifyOneFragment(), new VerifyTwoFragment(), new VerifyThreeFragment(), new VerifyFourFragment(), new VerifyFiveFragment()};
        // Stage "1" to "5" maps to the zero-based index one lower; for example, "3" gives 2 and
        // opens VerifyThreeFragment. Any other value, such as "0", "" or "10", since the regex
        // matches one character only, starts at step one.
        int step = stage.matches("[1-5]") ? Integer.parseInt(stage) - 1 : 0;
        indicator.setCurrentStep(step);
        openFragment(steps[step]);
    }

    public void openFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }
}

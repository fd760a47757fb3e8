/*
 * Hosts a four-dot swipe tutorial: a ViewPager is filled by TutorialPageAdapter, and a page-change
 * listener turns the dot for the current position black and the others grey. The launching
 * intent's optional "origin" extra is kept in the public origin field, which the last page reads
 * to decide how the tutorial exits.
 */
package com.lanvivan.crm_android.Modules.Tutorial;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.lanvivan.crm_android.R;

public class Tutorial extends AppCompatActivity {

    ImageView ball1,ball2,ball3,ball4;
    /**
     * Starts as an empty string and is replaced only when the intent carries a non-null "origin"
     * extra, so after onCreate it is non-null unless assigned elsewhere.
     */
    public String origin = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        ViewPager viewPager = findViewById(R.id.tutorialPager);
        viewPager.setAdapter(new TutorialPageAdapter(getSupportFragmentManager()));

        ball1 = findViewById(R.id.ball1);
        ball2 = findViewById(R.id.ball2);
        ball3 = findViewById(R.id.ball3);
        ball4 = findViewById(R.id.ball4);

        if(getIntent().getExtras() != null){
            if(getIntent().getExtras().getString("origin") != null){
                origin = getIntent().getExtras().getString("origin");
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports as position the page at the left edge of the view, so when
                // swiping forward from index 1 to index 2 the position stays 1 while the offset
                // grows toward 1, and ball2 stays black until index 2 has settled at offset 0;
                // swiping backward from index 2 reports position 1 as soon as the drag begins, so
                // ball2 turns black at once.
                switch(position){
                    case 0:
                        ball1.setImageResource(R.drawable.ball_progress_black);
                        ball2.setImageResource(R.drawable.ball_progress_grey);
                        ball3.setImageResource(R.drawable.ball_progress_grey);
                        ball4.setImageResource(R.drawable.ball_progress_grey);
                        break;
                    case 1:
                        ball1.setImageResource(R.drawable.ball_progress_grey);
                        ball2.setImageResource(R.drawable.ball_progress_black);
                        ball3.setImageResource(R.drawable.ball_progress_grey);
                        ball4.setImageResource(R.drawable.ball_progress_grey);
                        break;
                    case 2:
                        ball1.setImageResource(R.drawable.ball_progress_grey);
                        ball2.setImageResource(R.drawable.ball_progress_grey);
                        ball3.setImageResource(R.drawable.ball_progress_black);
                        ball4.setImageResource(R.drawable.ball_progress_grey);
                        break;
                    case 3: ball1.setImageResource(R.drawable.ball_progress_grey);
                            ball2.setImageResource(R.drawable.ball_progress_grey);
                            ball3.setImageResource(R.drawable.ball_progress_grey);
                            ball4.setImageResource(R.drawable.ball_progress_black);
                        break;
                    // Any position outside 0 to 3 falls back to highlighting the first dot.
                    default:
                        ball1.setImageResource(R.drawable.ball_progress_black);
                        ball2.setImageResource(R.drawable.ball_progress_grey);
                        ball3.setImageResource(R.drawable.ball_progress_grey);
                        ball4.setImageResource(R.drawable.ball_progress_grey);
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}

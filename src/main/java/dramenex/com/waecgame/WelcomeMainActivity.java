/*
 * Shows a subject-selection screen. Tapping one of five image buttons shows a short toast and
 * starts WaecGameMainActivity with three string extras: a lower bound, an upper bound and a
 * subject key. A close button ends this screen and sends the whole task to the background. The end
 * of onCreate initializes the ads SDK and requests a banner ad. The inner listener classes hold no
 * state, and each builds its intent from WelcomeMainActivity.this, so they can only be created
 * from an instance of this activity.
 */
package dramenex.com.waecgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class WelcomeMainActivity extends Activity {

    /**
     * Assigned and loaded only in onCreate; nothing else here reads it afterwards.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call below, since the views only exist once the layout
        // is inflated.
        setContentView(R.layout.activity_welcome_main);

        // Each subject listener differs only in its toast text, its bounds and its subject key.
        // All of them open the same activity.
        // The layout must give these ids to ImageButtons, or the assignment throws
        // ClassCastException.
        ImageButton btnBiology = findViewById(R.id.imgBiology);
        btnBiology.setOnClickListener(new BiologyClickListener());

        ImageButton btnChem = findViewById(R.id.imgChemistry);
        btnChem.setOnClickListener(new ChemistryClickListener());

        ImageButton btnComputer = findViewById(R.id.imgComputer);
        btnComputer.setOnClickListener(new ComputerClickListener());

        ImageButton btnMaths = findViewById(R.id.imgMaths);
        btnMaths.setOnClickListener(new MathsClickListener());

        ImageButton btnPhysics = findViewById(R.id.imgPhysics);
        btnPhysics.setOnClickListener(new PhysicsClickListener());

        Button btnClose = findViewById(R.id.btnClose2);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // finish ends this activity. moveTaskToBack(true) then sends its task behind other
                // apps; true allows this even when this activity is not the task's root.
                finish();
                moveTaskToBack(true);
            }
        });

        // Runs before the ad request below is built and loaded. The second argument comes from the
        // add_unit string resource.
        MobileAds.initialize(this, getString(R.string.add_unit));

        // The layout must hold an AdView with this id, or the assignment or the loadAd call fails.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



    }

    public class MathsClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            Toast.makeText(view.getContext(),"Opening Maths",Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(WelcomeMainActivity.this,WaecGameMainActivity.class);
            // The bounds are stored as strings, so the receiving activity has to read them with
            // getStringExtra and parse them. Reading them as ints would fall back to the default
            // value.
            intent.putExtra("randomMin","301");
            intent.putExtra("randomMax","314");
            intent.putExtra("subject", "maths");
            startActivity(intent);

        }
    }

    public class PhysicsClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            Toast.makeText(view.getContext(),"Opening Physics",Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(WelcomeMainActivity.this,WaecGameMainActivity.class);
            intent.putExtra("randomMin","1");
            // Physics uses the same bounds, 1 to 65, as computer studies, so only the subject key
            // tells the two launches apart.
            intent.putExtra("randomMax","65");
            intent.putExtra("subject", "physics");
            startActivity(intent);

        }
    }

    public class ComputerClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            Toast.makeText(view.getContext(),"Opening Computer Studies",Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(WelcomeMainActivity.this,WaecGameMainActivity.class);
            intent.putExtra("randomMin","1");
            intent.putExtra("randomMax","65");
            // The receiver sees this key exactly as written, in camel case, unlike the other
            // lowercase single-word keys.
            intent.putExtra("subject", "computerStudies");
            startActivity(intent);

        }
    }

    public class ChemistryClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            Toast.makeText(view.getContext(),"Opening Chemistry",Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(WelcomeMainActivity.this,WaecGameMainActivity.class);
            // Chemistry's 201 to 214 sits between biology's 101 to 120 and maths' 301 to 314, so
            // the three ranges never overlap.
            intent.putExtra("randomMin","201");
            intent.putExtra("randomMax","214");
            intent.putExtra("subject", "chemistry");
            startActivity(intent);

        }
    }

    public class BiologyClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view){
            Toast.makeText(view.getContext(),"Opening Biology",Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(WelcomeMainActivity.this,WaecGameMainActivity.class);
            intent.putExtra("randomMin","101");
            intent.putExtra("randomMax","120");
            intent.putExtra("subject","biology");
            startActivity(intent);

        }
    }
}

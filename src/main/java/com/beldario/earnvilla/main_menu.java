/*
 * Main menu screen shown after sign-in. It sends anyone without a signed-in Firebase user back to
 * MainActivity. Otherwise it wires the game, redeem, profile, help and logout buttons, and the
 * navigation drawer, to their screens. Every button starts disabled, and a MenuUserDataListener is
 * registered on App_Details through AppUtils.listen and recorded in dataListeners; onDestroy hands
 * the same map to AppUtils.removeListeners. The buttons and the drawer items lead to the same
 * screens and log out in the same order: start MainActivity, then sign out.
 */
package com.beldario.earnvilla;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import app.game.DrawerSlideListener;
import app.game.DrawerToggleListener;
import app.game.MenuUserDataListener;
import app.util.AppUtils;

import d.b.a.b.e.n.r;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class main_menu extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    //Firebase Variables
    public FirebaseAuth auth;
    public DatabaseReference appDetailsRef;
    /**
     * The same map is passed to AppUtils.listen and to AppUtils.removeListeners. It stays empty
     * when onCreate returns early because no user is signed in.
     */
    public final Map<ValueEventListener, DatabaseReference> dataListeners = new HashMap<>();
    public String userId;

    /**
     * Both are filled from string resources in onCreate. Database events are delivered on the main
     * thread, so these are assigned before any App_Details callback can run, even though the
     * listener is registered first.
     */
    public String currentAppVersion;
    public String firebaseVersionCode;
    public String latestAppVersion;

    //Initializing the GIF Objects
    public GifImageView progressBar;
    public GifImageView splashTwo;

    //Initializing the Button Objects
    public Button quizButton;
    public Button hiloButton;
    public Button rouletteButton;
    public Button redeemButton;
    public Button profileButton;
    public Button faqsButton;
    public Button logoutButton;

    //Initializing Any Other Objects
    public ScrollView contentView;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ImageView navSlideButton;

    //Animations Object Initialization
    public Animation scaleUpAnimation;
    public Animation scaleDownAnimation;

    //Variables
    public boolean backPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_menu);

        auth = FirebaseAuth.getInstance();
        // Without a signed-in user the sign-in screen is started and this screen closes.
        if(auth.getCurrentUser() == null)
        {
            // finish() here still leads to onDestroy, which then receives an empty dataListeners
            // map.
            startActivity(new Intent(main_menu.this,MainActivity.class));
            finish();
            return;
        }

        // getCurrentUser() cannot be null at this point because of the check above.
        userId = FirebaseAuth.getInstance().getCurrentUser().getUid();

        //Initialize all The Objects.
        quizButton = (Button)findViewById(R.id.btnQuiz);
        hiloButton = (Button)findViewById(R.id.btnHilo);
        rouletteButton = (Button)findViewById(R.id.btnRoulette);
        redeemButton = (Button)findViewById(R.id.btnRedeem);
        profileButton = (Button)findViewById(R.id.btnProfile);
        faqsButton = (Button)findViewById(R.id.btnFaqs);
        logoutButton = (Button)findViewById(R.id.btnLogout);

        progressBar = (GifImageView)findViewById(R.id.progressBar);
        splashTwo = (GifImageView)findViewById(R.id.splashTwo);

        //Animation Initialization
        scaleUpAnimation = AnimationUtils.loadAnimation(this,R.anim.scale_up);
        scaleDownAnimation = AnimationUtils.loadAnimation(this,R.anim.scale_down);

        //Other Objects
        drawerLayout = (DrawerLayout)findViewById(R.id.drawerLayout);
        navigationView = (NavigationView)findViewById(R.id.navigation_view);
        navSlideButton = (ImageView)findViewById(R.id.nav_slide_btn);
        contentView = (ScrollView)findViewById(R.id.contentView);

        //Initialize Menu Data

        progressBar.setVisibility(View.VISIBLE);
        splashTwo.setVisibility(View.INVISIBLE);

        //Initialize Firebase Related Stuff
        appDetailsRef = FirebaseDatabase.getInstance()
                .getReference()
                .child("App_Details");
        AppUtils.listen(dataListeners, appDetailsRef, new MenuUserDataListener(this));


        //Disable Menu Buttons
        disableButtons();

        currentAppVersion = getString(R.string.Current_App_Version);
        firebaseVersionCode = getString(R.string.versionCodeFirebase);

        //Adding Touch Listeners

        quizButton.setOnTouchListener(new View.OnTouchListener()
        {
            // The screen opens on touch-down rather than on release. Returning true consumes the
            // whole gesture, so no click follows; every button listener below follows this
            // pattern.
            public boolean onTouch(View v, MotionEvent e)
            {
                if(e.getAction()== MotionEvent.ACTION_DOWN)
                {
                    quizButton.startAnimation(scaleUpAnimation);
                    Intent intent = new Intent(getApplicationContext(),quiz_main.class);
                    startActivity(intent);
                }
                else if(e.getAction()== MotionEvent.ACTION_UP)
                {
                    quizButton.startAnimation(scaleDownAnimation);
                }
                return true;
            }
        });

        hiloButton.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent e)
            {
                if(e.getAction()==MotionEvent.ACTION_DOWN)
                {
                    hiloButton.startAnimation(scaleUpAnimation);
                    Intent intent = new Intent(getApplicationContext(),hilo.class);
                    startActivity(intent);
                }
                else if(e.getAction()==MotionEvent.ACTION_UP)
                {
                    hiloButton.startAnimation(scaleDownAnimation);
                }
                return true;
            }
        });

        rouletteButton.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent e)
            {
                if(e.getAction()== MotionEvent.ACTION_DOWN)
                {
                    rouletteButton.startAnimation(scaleUpAnimation);
                    Intent intent = new Intent(getApplicationContext(),roulette.class);
                    startActivity(intent);
                }
                else if(e.getAction()==MotionEvent.ACTION_UP)
                {
                    rouletteButton.startAnimation(scaleDownAnimation);
                }
                return true;
            }
        });

        redeemButton.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent e)
            {
                if(e.getAction()== MotionEvent.ACTION_DOWN)
                {
                    redeemButton.startAnimation(scaleUpAnimation);
                    Intent intent = new Intent(getApplicationContext(),redeem.class);
                    startActivity(intent);
                }
                else if(e.getAction()==MotionEvent.ACTION_UP)
                {
                    redeemButton.startAnimation(scaleDownAnimation);
                }
                return true;
            }
        });

        profileButton.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent e)
            {
                if(e.getAction()== MotionEvent.ACTION_DOWN)
                {
                    profileButton.startAnimation(scaleUpAnimation);
                    Intent intent = new Intent(getApplicationContext(),profile.class);
                    startActivity(intent);
                }
                else if(e.getAction()==MotionEvent.ACTION_UP)
                {
                    profileButton.startAnimation(scaleDownAnimation);
                }
                return true;
            }
        });

        faqsButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if(e.getAction()==MotionEvent.ACTION_DOWN)
                {
                    faqsButton.startAnimation(scaleUpAnimation);
                    Intent intent = new Intent(getApplicationContext(),htu.class);
                    startActivity(intent);
                }
                else if(e.getAction()==MotionEvent.ACTION_UP)
                {
                    faqsButton.startAnimation(scaleDownAnimation);
                }
                return true;
            }
        });

        logoutButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if(e.getAction()==MotionEvent.ACTION_DOWN)
                {
                    logoutButton.startAnimation(scaleUpAnimation);
                    // The launch is only queued here, so signOut finishes before
                    // MainActivity.onStart checks for a current user. If the user were still
                    // signed in at that point, MainActivity would send them straight back to this
                    // menu.
                    startActivity(new Intent(main_menu.this,MainActivity.class));
                    auth.signOut();
                }
                else if(e.getAction()==MotionEvent.ACTION_UP)
                {
                    logoutButton.startAnimation(scaleDownAnimation);
                }
                return true;
            }
        });

        //Initialize NavigationView
        navigationView.bringToFront();
        navigationView.setNavigationItemSelectedListener(this);
        navSlideButton.setOnClickListener(new DrawerToggleListener(this));

        //Register the drawer listener
        DrawerSlideListener slideListener = new DrawerSlideListener(this);
        drawerLayout.addDrawerListener(slideListener);

    }

    /**
     * Turns off every menu button and the drawer toggle. Within this class it is called only from
     * onCreate.
     */
    public void disableButtons()
    {
        quizButton.setEnabled(false);
        hiloButton.setEnabled(false);
        rouletteButton.setEnabled(false);
        redeemButton.setEnabled(false);
        profileButton.setEnabled(false);
        faqsButton.setEnabled(false);
        logoutButton.setEnabled(false);
        navSlideButton.setEnabled(false);
    }

    @Override
    public void onBackPressed() {

        // Same two-press exit as the sign-in screen: a second press within 2000 ms of the first
        // calls finishAffinity, and otherwise the posted Runnable clears the flag.
        if (backPressedOnce) {
            finishAffinity();
            return;
        }

        backPressedOnce = true;
        r.a("Please click BACK again to exit", this);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs even when onCreate returned early; in that case there are no listeners to remove.
        AppUtils.removeListeners(dataListeners);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        Intent intent;
        // Every branch ends in returning true, which marks the item as handled. Only the
        // more-apps, share, rate and log-out branches close the drawer; the screen entries leave
        // it open behind the new screen.
        switch (item.getItemId())
        {
            case R.id.quiz_navBtn:
            {
                intent = new Intent(main_menu.this,quiz_main.class);
                startActivity(intent);
                break;
            }
            case R.id.hilo_navBtn:
            {
                intent = new Intent(main_menu.this,hilo.class);
                startActivity(intent);
                break;
            }
            case R.id.redeem_navBtn:
            {
                intent = new Intent(main_menu.this,redeem.class);
                startActivity(intent);
                break;
            }
            case R.id.roulette_navBtn:
            {
                intent = new Intent(main_menu.this,roulette.class);
                startActivity(intent);
                break;
            }
            case R.id.profile_navBtn:
            {
                intent = new Intent(main_menu.this,profile.class);
                startActivity(intent);
                break;
            }
            case R.id.faqs_navBtn:
            {
                intent = new Intent(main_menu.this,htu.class);
                startActivity(intent);
                break;
            }
            case R.id.moreApps_navBtn:
                {
                    intent = getPackageManager().getLaunchIntentForPackage("com.example.eazyquiz");
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // ACTION_VIEW on a web address lets the system choose a browser, and
                    // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                    browserIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
                    startActivity(browserIntent);
                    drawerLayout.closeDrawer(Gravity.START);
                    break;
            }
            case R.id.share_navBtn:
            {
                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Earn Villa");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey Download this amazing app: Earn Villa\n" +
                            "Earn Free Money just by answering some questions.\n" +
                            "Get money in your paytm wallet super fast.\n\n" +
                            "https://play.google.com/store/apps/details?id=com.example.earnvilla");
                    // createChooser shows an app picker every time, titled "choose one", instead
                    // of reusing a default share target.
                    startActivity(Intent.createChooser(sendIntent, "choose one"));

                    drawerLayout.closeDrawer(Gravity.START);
                } catch (Exception e) {

                }
                break;
            }
            case R.id.rateUs_navBtn:
            {
                intent = getPackageManager().getLaunchIntentForPackage("com.example.eazyquiz");
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The market: scheme asks the system for an app that handles store links rather
                // than a browser.
                browserIntent.setData(Uri.parse("market://details?id=com.example.earnvilla"));
                startActivity(browserIntent);
                drawerLayout.closeDrawer(Gravity.START);
                break;
            }
            case R.id.logOut_navBtn:
            {
                // Same order as the logout button: the launch is queued first, so signOut
                // completes before MainActivity checks the current user.
                startActivity(new Intent(this,MainActivity.class));
                auth.signOut();
                drawerLayout.closeDrawer(Gravity.START);
                break;
            }
        }
        return true;
    }
}

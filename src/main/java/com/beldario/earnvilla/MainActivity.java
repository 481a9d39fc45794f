/*
 * Signs the user in with a Google account and then into Firebase Auth. onCreate builds sign-in
 * options from the library defaults plus the app's web client id. A touch-down on the button
 * launches the sign-in intent, whose result returns in onActivityResult, is turned into a Task and
 * goes through handleSignInResult to firebaseAuthWithGoogle. When that sign-in completes, a
 * returning user goes to main_menu, and a new user gets a record under "User Details" before
 * profile opens. onStart sends a user who is already signed in straight to main_menu.
 */
package com.beldario.earnvilla;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AdditionalUserInfo;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;

import d.b.a.b.e.n.r;
import d.b.a.b.l.d0;
import d.b.a.b.l.s;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MainActivity extends AppCompatActivity {


    //Sign-In Request Code
    private final int RC_SIGN_IN = 1;

    //Animation Objects
    public Animation scaleUpAnimation;
    public Animation scaleDownAnimation;

    //Firebase Objects
    public FirebaseAuth firebaseAuth;
    /**
     * Reassigned inside the new-user flow, first to the user's node and then to that node's isNew
     * child.
     */
    public DatabaseReference userRef;

    //Google API Objects
    public d.b.a.b.b.a.e.b_2 googleSignInClient;

    public Button signInButton;
    /**
     * Set by the first back press and cleared 2000 ms later; a second press while it is set exits.
     */
    public boolean backPressedOnce = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        scaleUpAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_up);
        scaleDownAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_down);

        try
        {
            signInButton = findViewById(R.id.signInButton);
            signInButton.setEnabled(true);

            firebaseAuth = FirebaseAuth.getInstance();

            //Sign-in options based on the defaults, using the web client id
            GoogleSignInOptions defaultOptions = GoogleSignInOptions.s;
            new HashSet<>();
            new HashMap<>();
            r.b(defaultOptions);
            // Copying the default scopes into a HashSet collapses duplicates, so the list built
            // from it need not keep the defaults' order.
            ArrayList scopes = defaultOptions.e;
            Set scopeSet = new HashSet<>(scopes);
            boolean serverAuthCodeRequested = defaultOptions.h;
            boolean forceCodeForRefreshToken = defaultOptions.i;
            boolean idTokenRequested = defaultOptions.g;
            String serverClientId = defaultOptions.j;
            Account account = defaultOptions.f;
            String hostedDomain = defaultOptions.k;
            Map<Integer, d.b.a.b.b.a.e.d.a_2> extensions = GoogleSignInOptions.a(defaultOptions.l);
            String logSessionId = defaultOptions.m;
            String webClientId = getString(R.string.default_web_client_id);
            r.b(webClientId);
            // The condition holds only when the defaults carry no server client id or the same one
            // as the string resource, because webClientId is what goes into the new options.
            r.a(serverClientId == null || serverClientId.equals(webClientId), "two different server client ids provided");
            scopeSet.add(GoogleSignInOptions.o);
            if (scopeSet.contains(GoogleSignInOptions.r_2) && scopeSet.contains(GoogleSignInOptions.q)) {
                scopeSet.remove(GoogleSignInOptions.q);
            }
            // The set already holds o from the add above, so it is never empty here and p is
            // always added.
            if (account == null || !scopeSet.isEmpty()) {
                scopeSet.add(GoogleSignInOptions.p);
            }
            ArrayList scopeList = new ArrayList<>(scopeSet);
            // Version 3 comes first and the scopes come from scopeList; the remaining slots reuse
            // the defaults, except the server client id, which becomes webClientId.
            GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions(3, scopeList, account, true,
                    serverAuthCodeRequested, forceCodeForRefreshToken, webClientId, hostedDomain, extensions, logSessionId);
            r.b(googleSignInOptions);
            googleSignInClient = new d.b.a.b.b.a.e.b_2(this, googleSignInOptions);

            // Sign-in starts on touch-down, not on release. Returning true consumes every event,
            // so the button never gets a click of its own. A failure to build or start the intent
            // is caught inside the handler.
            signInButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        signInButton.startAnimation(scaleUpAnimation);

                        try
                        {
                            Intent intent = googleSignInClient.c();
                            startActivityForResult(intent, RC_SIGN_IN);
                        }
                        catch (Exception e)
                        {
                            r.a("There is some problem. Please Try Again Later", MainActivity.this);
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        signInButton.startAnimation(scaleDownAnimation);
                    }
                    return true;
                }
            });
        }
        catch (Exception e)
        {
            r.a("There is some problem. Please Try Again Later",MainActivity.this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not consulted; success or failure is read from data alone.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            try
            {
                d.b.a.b.b.a.e.c_2 signInResult = d.b.a.b.b.a.e.d.h.a(data);
                Task<GoogleSignInAccount> task;

                // There are three outcomes. A missing result and a result whose status d returns
                // false from o() both wrap a status through the same r.a call. Only a passing
                // status with a non-null account e yields the account task through r.c.
                if (signInResult == null) {
                    Status status = Status.i;
                    task = r.a(a.a.a.b.a_2.a(status));
                } else {
                    GoogleSignInAccount account;
                    if (signInResult.d.o() && (account = signInResult.e) != null) {
                        task = r.c(account);
                    } else {
                        Status status = signInResult.d;
                        task = r.a(a.a.a.b.a_2.a(status));
                    }
                }
                // handleSignInResult catches only d.b.a.b.e.m.b_2, so any other exception it
                // raises lands in the catch below.
                handleSignInResult(task);
            }
            catch (Exception e)
            {
                r.a("There is some problem. Please Try Again Later",MainActivity.this);
            }

        }
    }

    public final void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult(Class) rethrows the given type when the task failed with it; any other
            // failure comes out as a runtime exception that reaches the catch in onActivityResult.
            GoogleSignInAccount googleSignInAccount = completedTask.getResult(d.b.a.b.e.m.b_2.class);
            r.a("Login Successfull", MainActivity.this);
            firebaseAuthWithGoogle(googleSignInAccount);
        } catch (d.b.a.b.e.m.b_2 e) {
            Log.e("QUIZ_ERROR", "Exception: " + Log.getStackTraceString(e));
            r.a("Login Failed", MainActivity.this);
        }
    }

    public final void firebaseAuthWithGoogle(GoogleSignInAccount googleSignInAccount) {
        GoogleAuthCredential authCredential = new GoogleAuthCredential(googleSignInAccount.f, null);
        Task<AuthResult> authResultTask = firebaseAuth.signInWithCredential(authCredential);
        OnCompleteListener<AuthResult> onCompleteListener = new OnCompleteListener<AuthResult>()
        {
            @Override
            public void onComplete(Task<AuthResult> task)
            {
                try
                {

                    if (task.isSuccessful()) {

                        AdditionalUserInfo isNewUserResult = task.getResult().getAdditionalUserInfo();
                        // New users get a database record and the profile screen, while returning
                        // users go straight to main_menu.
                        if (isNewUserResult.isNewUser())
                        {
                            // This Handler binds to the current thread's looper, which is the main
                            // thread because the listener runs on TaskExecutors.MAIN_THREAD.
                            // Exceptions thrown inside these delayed Runnables are not caught by
                            // the surrounding try, since they run after onComplete returns.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //This is a NewUser
                                    final String userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                    final String eMailID = FirebaseAuth.getInstance().getCurrentUser().getEmail();
                                    final String Name = FirebaseAuth.getInstance().getCurrentUser().getDisplayName();


                                    // setValue on this node replaces all of its children, so the
                                    // isNew write is issued afterward to keep it from being
                                    // replaced.
                                    userRef = FirebaseDatabase.getInstance()
                                            .getReference()
                                            .child("User Details")
                                            .child(userId);
                                    Map<String, Object> userDetails = new HashMap<>();
                                    userDetails.put("eMail_ID", eMailID);
                                    userDetails.put("Name", Name);
                                    // Starting values: Total_Coins and Coins are 100, Lives is 5,
                                    // Current_Question is 1 and the other counters are 0;
                                    // Current_App_Version is stored as the string "0" rather than
                                    // a number.
                                    userDetails.put("Phone_Number", 0);
                                    userDetails.put("Reward_Ads_Viewed", 0);
                                    userDetails.put("Redeemed_Coins", 0);
                                    userDetails.put("Total_Coins", 100);
                                    userDetails.put("Lives", 5);
                                    userDetails.put("Current_Question", 1);
                                    userDetails.put("Redeemed_Rate", 0);
                                    userDetails.put("Answer_Left", 0);
                                    userDetails.put("Coins", 100);
                                    userDetails.put("Current_App_Version","0");

                                    userRef.setValue(userDetails);


                                    //Add a flag for newUser to get the newuser's info
                                    userRef = FirebaseDatabase.getInstance()
                                            .getReference()
                                            .child("User Details")
                                            .child(userId)
                                            .child("isNew");
                                    Map<String, Object> isNewDetails = new HashMap<>();
                                    isNewDetails.put("eMail_ID",eMailID);
                                    userRef.setValue(isNewDetails);

                                }
                            }, 2000);


                            r.a("Please Wait", MainActivity.this);

                            // profile opens at 4000 ms, 2000 ms after the record writes have been
                            // issued.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    Intent intent = new Intent(getApplicationContext(), profile.class);
                                    startActivity(intent);
                                    r.a("Please Add Your Mobile Number", MainActivity.this);
                                }
                            }, 4000);
                        }
                        else
                        {
                            Intent intent = new Intent(getApplicationContext(), main_menu.class);
                            startActivity(intent);
                        }
                    } else {
                        r.a("Login Failed", MainActivity.this);
                    }

                }
                catch (Exception e)
                {
                    r.a("There is some problem. Please Try Again Later", MainActivity.this);
                    Log.e("QUIZ_ERROR", "Exception: " + Log.getStackTraceString(e));
                }
            }
        };

        //Attach the listener and tie it to this activity's lifecycle
        d0 authResultTaskImpl = (d0) authResultTask;
        // Running onComplete on the main thread is what the Handler objects and startActivity
        // calls inside it depend on.
        s completionListener = new s<>(TaskExecutors.MAIN_THREAD, onCompleteListener);
        authResultTaskImpl.b.a(completionListener);
        d.b.a.b.e.m.m.i lifecycleFragment = LifecycleCallback.a(new d.b.a.b.e.m.m.h(this));
        // An existing callback registered under "TaskOnStopCallback" is reused; a new one is built
        // from the fragment only when none is found.
        d0.a_2 stopCallback = lifecycleFragment.a("TaskOnStopCallback", d0.a_2.class);
        (stopCallback == null ? new d0.a_2(lifecycleFragment) : stopCallback).a(completionListener);
        authResultTaskImpl.f();
    }

    @Override
    public void onStart() {
        super.onStart();
        //Skip sign-in when a user is already signed in
        if (firebaseAuth.getCurrentUser() != null) {
            // onStart also runs whenever this activity comes back to the foreground, so a
            // signed-in user returning here is forwarded again. It relies on firebaseAuth having
            // been set in onCreate.
            startActivity(new Intent(MainActivity.this, main_menu.class));
        }
    }
    @Override
    public void onBackPressed() {

        // Example: a press at 0 s sets the flag and a press at 1.5 s exits; a press at 2.5 s finds
        // the flag cleared and only shows the warning again.
        if (backPressedOnce) {
            // finishAffinity closes this activity and every activity below it in the task that
            // shares its affinity.
            finishAffinity();
            return;
        }

        backPressedOnce = true;
        r.a("Please click BACK again to exit", MainActivity.this);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }
}

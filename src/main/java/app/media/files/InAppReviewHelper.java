package app.media.files;

import android.app.Activity;
import android.content.Context;

import d7.o_2;

public class InAppReviewHelper {
    public s6.b_2 reviewManager;
    public s6.a_2 reviewInfo;
    public Activity activity;

    public InAppReviewHelper(Activity activity) {
        this.activity = activity;
        // Create the shared component once, preferring the application context
        s6.e_2 component;
        // Locking s6.d_2.class keeps two threads from both creating s6.d_2.q; the first context
        // passed is kept for every later helper.
        synchronized (s6.d_2.class) {
            if (s6.d_2.q == null) {
                Context applicationContext = activity.getApplicationContext();
                s6.h_2 contextHolder = new s6.h_2(applicationContext != null ? applicationContext : activity, 0);
                s6.d_2.q = new s6.e_2(contextHolder);
            }
            component = s6.d_2.q;
        }
        this.reviewManager = (s6.b_2) component.a.zza_2();
        o_2 infoTask = this.reviewManager.a();
        // reviewInfo stays null until IntentSenderListener runs.
        infoTask.c(d7.e_2.a, new IntentSenderListener(this));
    }
}

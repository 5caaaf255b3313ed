// Stand-in for the particle-smasher library: hands out a smash for a view of the activity (plain, see SmashBuilder).
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

import vendor.effect.smash.SmashBuilder;

public class ParticleSmasher {

    private final Activity activity;

    public ParticleSmasher(Activity activity) {
        this.activity = activity;
    }

    public SmashBuilder with(View view) {
        return new SmashBuilder(view);
    }
}

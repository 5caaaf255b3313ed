package com.raldator.timereminder_android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (README): launches SplashActivity and runs the user's steps,
 * given as -Dsteps="step;step;...", printing each screen reached. A step is click:ID[#N] (N from 0, or -1 for the topmost), text:TEXT,
 * type:ID=TEXT, drag:ID=DY, tap:ID=X,Y, allow (the last permission request), shake, back, background, wait:MS or launch
 * (start the app again from its icon). With -Drobolectric.graphicsMode=NATIVE (not on Arm) each screen is saved as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() {
        AppDriver app = new AppDriver().launch();
        app.print();
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isEmpty()) continue;
            String[] kv = step.split(":", 2);
            String arg = kv.length > 1 ? kv[1] : "";
            System.out.println("[step] " + step);
            switch (kv[0]) {
                case "click":
                    String[] id = arg.split("#");
                    app.click(id[0], id.length > 1 ? Integer.parseInt(id[1]) : 0);
                    break;
                case "text": app.clickText(arg); break;
                case "type": app.type(arg.split("=", 2)[0], arg.split("=", 2)[1]); break;
                case "drag": app.drag(arg.split("=")[0], Float.parseFloat(arg.split("=")[1])); break;
                case "tap":
                    String[] xy = arg.split("=")[1].split(",");
                    app.tap(arg.split("=")[0], Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                    break;
                case "allow": app.allow(); break;
                case "shake": app.shake(); break;
                case "back": app.back(); break;
                case "background": app.background(); break;
                case "wait": app.await(Long.parseLong(arg)); break;
                case "launch": app.launch(); break;
                default: throw new IllegalArgumentException(step);
            }
            app.print();
        }
    }
}

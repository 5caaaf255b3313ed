package com.raldator.timereminder_android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric (README): launches SplashActivity and runs the user's steps,
 * given as -Dsteps="step;step;...", printing each screen reached. A step is click:ID[#N] (N from 0, or -1 for the topmost), text:TEXT,
 * type:ID=TEXT, drag:ID=DY, back, background, wait:MS or launch (start the app again from its icon).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() {
        AppDriver app = new AppDriver().launch();
        new java.io.File("target/screens").mkdirs();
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
                case "back": app.back(); break;
                case "background": app.background(); break;
                case "wait": app.run(Long.parseLong(arg)); break;
                case "launch": app.launch(); break;
                default: throw new IllegalArgumentException(step);
            }
            app.print();
        }
    }
}

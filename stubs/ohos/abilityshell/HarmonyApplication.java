// Stand-in for the HarmonyOS host's HarmonyApplication (the HarmonyOS host is not rebuilt here).
package ohos.abilityshell;

import android.app.Application;

public class HarmonyApplication extends Application {
}

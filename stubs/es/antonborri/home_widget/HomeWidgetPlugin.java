// Stand-in for the home_widget Flutter plugin's Android class (its Dart side and the engine are a host).
// getData gives the plugin's SharedPreferences file, where the Dart side writes the widgets' data.
package es.antonborri.home_widget;

import android.content.Context;
import android.content.SharedPreferences;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class HomeWidgetPlugin implements FlutterPlugin {
    public static SharedPreferences getData(Context context) {
        return context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE);
    }
}
